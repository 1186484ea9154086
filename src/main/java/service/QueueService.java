/*
 * Joins the indexed queue contract with SimpleQueue and adds no methods.
 */
package service;

import io.reactivex.internal.fuseable.SimpleQueue;
public abstract interface QueueService extends IndexedQueue, SimpleQueue, org.reactivestreams.Subscription {
    // (no additional methods)
}
