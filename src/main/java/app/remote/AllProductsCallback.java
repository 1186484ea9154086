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
import kotlinx.coroutines.CancellableContinuation;
import jp.co.renbezo.karaokejoysound.entity.ServiceError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
public final class AllProductsCallback implements ConnectionCallback {
    public final CancellableContinuation continuation;

    public AllProductsCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(LinkedHashMap products) {
        // Only the values are kept; the map keys are dropped, and an empty map gives an empty
        // list.
        this.continuation.resumeWith(new SuccessResult(CollectionsKt.toList(products.values())));
    }

    @Override
    public final void onError(ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.continuation.resumeWith(new ErrorResult(error));
    }
}
