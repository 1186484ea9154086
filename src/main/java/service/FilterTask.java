/*
 * Reactive publisher contract that adds a per-value matching test.
 */
package service;

import rx.core.ReactivePublisher;

public abstract interface FilterTask extends ReactivePublisher {
    boolean matches(Object value);
}
