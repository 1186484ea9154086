/*
 * Joins the indexed queue contract with ServiceSpec and adds no methods.
 */
package service;

import app.disposable.ServiceSpec;

public abstract interface CompositeService extends IndexedQueue, ServiceSpec {
    // (no additional methods)
}
