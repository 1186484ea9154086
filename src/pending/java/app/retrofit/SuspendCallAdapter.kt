/*
 * Adapts a call into a suspending function. The adapter wraps the incoming call, and the caller's
 * continuation is taken from the last argument. When the result type is Unit, the call is enqueued
 * on a cancellable suspension. Otherwise the call and continuation go to g1_2.q.
 */
package app.retrofit

import app.retrofit.f0_2
import app.retrofit.i_2
import retrofit2.CallAdapter as k_2
import retrofit2.Converter as p_2
import retrofit2.RequestFactory as v0_2
import retrofit2.HttpServiceMethod as w_2
import app.retrofit.z_2
import n4.g1_2
import okhttp3.Call
import kotlinx.coroutines.CancellableContinuationImpl as h_2
import kotlin.coroutines.Continuation as e_2
class SuspendCallAdapter(responseType: v0_2, callFactory: Call.Factory, httpResponse: p_2,
                         val adapter: k_2, val isUnit: Boolean
) : w_2(responseType, callFactory, httpResponse) {

    override fun b(call: f0_2, args: Array<Any?>): Any? {
        val call = adapter.e(call) as i_2

        // A suspend function's continuation is always its final argument, so it is read from the
        // last slot.
        val continuation = args[args.size - 1] as e_2

        return try {
            if (isUnit) {
                // Suspends until the call finishes; cancelling the coroutine cancels the call
                val cancellable = h_2(1, r5.a_2.u(continuation))
                cancellable.t()
                cancellable.v(CancelOnCancel(call, 1))
                call.y(z_2(cancellable, 1))
                cancellable.s()
            } else {
                g1_2.q(call, continuation)
            }
        } catch (e: Throwable) {
            (e as? VirtualMachineError)?.let { e -> throw e }
            (e as? ThreadDeath)?.let { e -> throw e }
            (e as? LinkageError)?.let { e -> throw e }
            // Fatal JVM errors are rethrown above. Any other failure goes to g1_2.i0 with the
            // continuation, and the suspension marker is returned in place of a value.
            g1_2.i0(e, continuation)
            ui.a_2.COROUTINE_SUSPENDED
        }
    }
}
