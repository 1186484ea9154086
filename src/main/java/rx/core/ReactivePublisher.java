/*
 * Marker type that extends org.reactivestreams.Subscriber and declares no members of its own.
 */
package rx.core;

public interface ReactivePublisher<T> extends org.reactivestreams.Subscriber {
}
