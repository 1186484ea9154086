/*
 * Queue contract on Object values: offer, poll, emptiness check and clear.
 */
package service;

public abstract interface MessageQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
