/*
 * Joins the indexed queue contract with QueueSpec and adds no methods.
 */
package service;

import app.stream.QueueSpec;

public abstract interface QueueService extends IndexedQueue, QueueSpec {
    // (no additional methods)
}
