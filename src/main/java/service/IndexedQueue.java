/*
 * Message queue contract extended with an int-to-int lookup operation.
 */
package service;

public abstract interface IndexedQueue extends MessageQueue {
    int lookup(int value);
}
