/*
 * A sort spinner's selection listener: the selected entry, a ListItem, goes to listener; clearing
 * the selection does nothing.
 */
package widget

import android.view.View
import android.widget.AdapterView
import app.ranking2.ListItem
import app.ranking2.ListItemListener

class SpinnerItemSelectedListener(private val listener: ListItemListener) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        (parent.getItemAtPosition(position) as? ListItem)?.let { listener.onItemSelected(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
