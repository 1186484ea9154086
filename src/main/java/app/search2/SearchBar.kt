/*
 * Wraps the search field and clear button of an inflated binding so callers can read, empty and
 * watch the query and hide the soft keyboard. setListeners should run once the view exists: it
 * routes focus, editor-action, text-change and clear-button events to the screen's Listeners, then
 * empties the field.
 */
package app.search2

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import binding.BannerItemBinding
import ui.menu.BaseParcelable

class SearchBar(val binding: BannerItemBinding) : BaseParcelable() {

    /** What the screen does on the bar's events; a screen overrides the ones it uses. */
    interface Listeners {
        fun onStartSearch(text: String) {}
        fun onClear() {}
        fun onSearchFocusChanges(isSearchFocused: Boolean, text: String) {}
        fun onTextChange(text: String) {}
        fun onCancel() {}
    }

    override fun getView(): View = binding.root

    fun clearText() {
        binding.searchEdit.setText(null)
    }
    fun getQuery() = binding.searchEdit.text.toString()
    fun hideKeyboard(activity: FragmentActivity?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun setQuery(text: String) {
        binding.searchEdit.setText(text)
    }
    fun requestFocus() = binding.searchEdit.requestFocus()

    fun setListeners(callback: Listeners) {
        binding.searchEdit.setOnFocusChangeListener { _, hasFocus -> callback.onSearchFocusChanges(hasFocus, getQuery()) }
        // The keyboard's search key starts the search with the text as typed.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) callback.onStartSearch(getQuery()) }
        }
        binding.searchEdit.doAfterTextChanged { callback.onTextChange(getQuery()) }
        binding.clearButton.setOnClickListener {
            clearText()
            callback.onClear()
        }
        // Clearing after the watcher is attached means the watcher also sees the empty starting
        // text.
        clearText()
    }

    fun isEmpty(): Boolean {
        // A null Editable counts as empty, so true means nothing has been typed.
        return binding.searchEdit.text.let { it == null || it.isEmpty() }
    }

    fun isSearchFocused() = binding.searchEdit.isFocused

    fun setClearVisible(visible: Boolean){
        // GONE rather than INVISIBLE, so the hidden button gives up its layout space.
        binding.clearButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
