/*
 * Shows a two-entry history menu inside a BottomSheetDialog. onCreateView inflates the layout, binds
 * the cancel and remove rows and fills each row from the matching HistoryMenuItem constant. If
 * either row is missing it throws, naming that row's ID.
 */
package app.playlist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.renbezo.karaokeplus.databinding.FragmentHistoryMenuBinding
import app.ranking.MenuItemBinding
import app.ranking2.ClickHandler
import app.history.PickerCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings
import jp.co.renbezo.karaokeplus.R

class HistoryMenuDialog : BottomSheetDialogFragment() {

    /** The history row the menu was opened for; set before the dialog is shown. */
    @JvmField var selectionCallback: PickerCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_history_menu, container, false)
        // The ID starts as the cancel row's and changes to the remove row's only when cancel was
        // found but remove was not.
        var missingId = R.id.history_menu_item_cancel
        val cancelView = ViewBindings.findChildViewById<View>(view, R.id.history_menu_item_cancel)
        if (cancelView != null) {
            val cancel = MenuItemBinding.bind(cancelView)
            val removeView = ViewBindings.findChildViewById<View>(view, R.id.history_menu_item_remove)
            if (removeView != null) {
                val remove = MenuItemBinding.bind(removeView)
                val binding = FragmentHistoryMenuBinding.bind(view)
                // Rows are paired with HistoryMenuItem.values() by index, so the first constant
                // fills the remove row and the second the cancel row; a third constant would
                // overrun this two-element list.
                val items = listOf(remove, cancel)

                // メニュー項目の順に表示内容とクリック処理を設定する
                HistoryMenuItem.values().forEachIndexed { index, menuItem ->
                    val item = items[index]
                    item.icon.setImageResource(menuItem.iconRes)
                    item.text.setText(menuItem.labelRes)
                    item.root.setOnClickListener(ClickHandler(this, 8, menuItem))
                }

                return binding.root
            }
            missingId = R.id.history_menu_item_remove
        }
        // Reached only when a row lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** The remove entry deletes the history row the menu was opened for; every entry closes it. */
    fun onMenuItemClick(menuItem: HistoryMenuItem) {
        if (menuItem == HistoryMenuItem.REMOVE) {
            selectionCallback?.let { it.fragment.removeHistory(it.position) }
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
