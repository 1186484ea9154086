/*
 * Cancels the wrapped call whenever invoked, ignoring the cause and kind.
 */
package app.retrofit

import retrofit2.Call as i_2
class CancelOnCancel(val call: i_2<*>, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
