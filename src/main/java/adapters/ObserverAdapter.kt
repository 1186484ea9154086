/*
 * LiveData observer that hands every value it receives to a callback. id names the observer kind;
 * the only one used is 24, the ranking list of a search home tab.
 */
package adapters

import androidx.lifecycle.Observer

class ObserverAdapter(val id: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
