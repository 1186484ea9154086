/*
 * Wraps the search field and clear button of an inflated binding so callers can read, empty and
 * watch the query and hide the soft keyboard. setListeners should run once the view exists: it
 * routes focus, editor-action, text-change, touch and clear-button events to one callback, then
 * empties the field.
 */
package app.search2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import binding.BannerItemBinding
import app.mypage.nav.BonusTimeCallback
import listeners.FocusChangeListener
import listeners.TouchListener
import app.ranking2.ClickHandler
import views.SearchBarBinding

class SearchBar(private val binding: BannerItemBinding) : SearchBarBinding() {

    override fun getView(): View = binding.root

    fun clearText() {
        binding.searchEdit.setText(null)
    }
    fun getQuery() = binding.searchEdit.text.toString()
    fun hideKeyboard(activity: FragmentActivity?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun setListeners(callback: BonusTimeCallback) {
        binding.searchEdit.onFocusChangeListener = FocusChangeListener(2, callback)
        binding.searchEdit.setOnEditorActionListener(EditorActionListener(callback))
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(this, callback))
        binding.searchEdit.setOnTouchListener(TouchListener(1, this))
        binding.clearButton.setOnClickListener(ClickHandler(this, 4, callback))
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
