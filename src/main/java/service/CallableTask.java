/*
 * Raw-typed Callable subtype that adds no methods of its own.
 */
package service;

import java.util.concurrent.Callable;

public abstract interface CallableTask extends Callable {
    // (no additional methods)
}
