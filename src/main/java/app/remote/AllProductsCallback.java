/*
 * Completes a continuation with the result of a product query: every map value, listed in the
 * LinkedHashMap's insertion order, goes into a SuccessResult, and a ServiceError goes into an
 * ErrorResult.
 */
package app.remote;

import java.util.LinkedHashMap;

import app.connection.ConnectionCallback;
import app.model.ErrorResult;
import app.model.SuccessResult;
import async.CancellableContinuation;
import async.CancellableContinuationImpl;
import jp.co.renbezo.karaokejoysound.entity.ServiceError;
import stdlib.Checks;
import stdlib.ListUtils;

public final class AllProductsCallback implements ConnectionCallback {
    public final CancellableContinuation continuation;

    public AllProductsCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(LinkedHashMap products) {
        // Only the values are kept; the map keys are dropped, and an empty map gives an empty
        // list.
        this.continuation.resumeWith(new SuccessResult(ListUtils.toList(products.values())));
    }

    @Override
    public final void onError(ServiceError error) {
        Checks.checkNotNullParameter(error, "error");
        this.continuation.resumeWith(new ErrorResult(error));
    }
}
