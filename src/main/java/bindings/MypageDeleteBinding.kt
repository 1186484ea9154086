/*
 * The views of the delete-account screen (fragment_settings_mypage_delete) that
 * SettingsMypageDeleteFragment looks up.
 */
package bindings

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding

/**
 * Stores the views of the delete-account screen as they are passed in. These are the delete
 * button, the about and info texts with two messages each, a progress overlay, the scrolling
 * contents and the nested title header binding.
 */
class MypageDeleteBinding(
    val root: ConstraintLayout,
    val deleteButton: Button,
    val aboutText: TextView,
    val aboutMessage1: TextView,
    val aboutMessage2: TextView,
    val infoText: TextView,
    val infoMessage1: TextView,
    val infoMessage2: TextView,
    val progressView: FrameLayout,
    val contents: ScrollView,
    val header: ViewTitleHeaderBinding,
)
