/*
 * Cancels the wrapped call whenever invoked, ignoring the cause and kind.
 */
package app.retrofit

import retrofit2.Call
class CancelOnCancel(val call: Call<*>, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
