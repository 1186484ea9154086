/*
 * Lock state of the main screen's side-menu drawer, with the DrawerLayout lock mode it applies:
 * free to open, or locked closed.
 */
package ui.menu

import androidx.drawerlayout.widget.DrawerLayout

enum class LockState(val lockMode: Int) {
    UNLOCKED(DrawerLayout.LOCK_MODE_UNLOCKED),
    LOCKED_CLOSED(DrawerLayout.LOCK_MODE_LOCKED_CLOSED),
}
