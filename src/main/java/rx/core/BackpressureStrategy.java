/*
 * Names five backpressure modes as plain constants without fields or methods.
 */
package rx.core;

public enum BackpressureStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
