/*
 * Marker type that extends lm.b_2 and declares no members of its own.
 */
package rx.core;

public interface ReactivePublisher<T> extends lm.b_2 {
}
