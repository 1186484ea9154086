/*
 * Joins the indexed queue contract with Disposable and adds no methods.
 */
package service;

import io.reactivex.disposables.Disposable;
public abstract interface CompositeService extends IndexedQueue, Disposable {
    // (no additional methods)
}
