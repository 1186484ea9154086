/*
 * The views of the nickname settings screen (fragment_settings_nickname) that
 * SettingsNicknameFragment looks up.
 */
package bindings

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding

class NicknameBinding(
    val root: ConstraintLayout,
    val nicknameText: EditText,
    val progressView: FrameLayout,
    val settingsNicknameContents: ScrollView,
    val updateNicknameButton: Button,
    val viewTitleHeader: ViewTitleHeaderBinding,
)
