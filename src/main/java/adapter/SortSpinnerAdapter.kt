/*
 * Adapter of a sort spinner: one row per sort choice, shown by its ListItem title (any other item
 * by its string form), in the platform's spinner row layouts.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ranking2.ListItem

class SortSpinnerAdapter(context: Context, items: List<*>) :
    ArrayAdapter<Any?>(context, android.R.layout.simple_spinner_item, items.toList()) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        showTitle(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        showTitle(super.getDropDownView(position, convertView, parent), position)

    private fun showTitle(view: View, position: Int): View {
        (getItem(position) as? ListItem)?.let { (view as TextView).text = it.title }
        return view
    }
}
