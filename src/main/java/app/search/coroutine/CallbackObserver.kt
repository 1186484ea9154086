/*
 * Adapts a screen's callback into a LiveData observer; kind names the merged callback role it was
 * built for (8: the suggestion list's query and suggestions), and every value goes to callback.
 */
package app.search.coroutine

import androidx.lifecycle.Observer

class CallbackObserver(val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
