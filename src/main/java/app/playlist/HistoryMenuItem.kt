/*
 * Entries of the play history row menu (HistoryMenuDialog), in the order of its rows: remove the
 * entry from the history, or close the menu.
 */
package app.playlist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R

enum class HistoryMenuItem(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    REMOVE(R.drawable.icon_menu_remove, R.string.my_page_history_menu_remove),
    CANCEL(R.drawable.icon_menu_cancel, R.string.cancel),
}
