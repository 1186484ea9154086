/*
 * Entries of the main screen's side menu, each with the string resource of its title.
 */
package app.menu

import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R

enum class MypageMenuItem(@StringRes val stringRes: Int) {
    INQUIRY(R.string.side_menu_inquiry),
    APP_INFORMATION(R.string.side_menu_app_information),
}
