/*
 * Adapts a ScoringResultCallback into a LiveData observer; equality and hash follow the wrapped
 * callback, so two wrappers around one callback count as the same observer.
 */
package app.mypage.scoring

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback: ScoringResultCallback) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback
    override fun onChanged(o: Any?) = callback.invoke(o)
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && (callback == other.functionDelegate)

    override fun hashCode(): Int = callback.hashCode()
}
