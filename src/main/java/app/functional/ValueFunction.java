/*
 * Single-method mapping from one untyped value to an untyped result.
 */
package app.functional;

public interface ValueFunction {
    Object apply(Object obj);
}
