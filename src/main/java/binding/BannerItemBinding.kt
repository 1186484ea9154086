/*
 * Binding of the search bar (view_search): the search field and its clear button.
 */
package binding

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import jp.co.renbezo.karaokeplus.R

class BannerItemBinding(
    val root: View,
    val searchEdit: AppCompatEditText,
    val clearButton: AppCompatTextView,
) {
    companion object {
        @JvmStatic
        fun bindSearch(view: View) = BannerItemBinding(
            view,
            view.findViewById(R.id.search_edit),
            view.findViewById(R.id.search_clear_button),
        )
    }
}
