/*
 * A sort spinner's selection listener: the selected entry goes to the callback when it is a
 * ListItem.
 */
package widget

import android.view.View
import android.widget.AdapterView
import app.ranking2.ListItem
import app.ranking2.ListItemListener

class SpinnerItemSelectedListener(private val callback: ListItemListener) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        (parent.getItemAtPosition(position) as? ListItem)?.let { callback.onItemSelected(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
