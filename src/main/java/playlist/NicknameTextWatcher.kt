/*
 * Watches the nickname register dialog's field, as the nickname settings screen watches its own:
 * kind 0 (owner the dialog) enables the submit button only while the field holds text, kind 3
 * (owner the field) clears an error shown on the field at each edit.
 */
package playlist

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import jp.co.renbezo.karaokejoysound.ui.dialog.NicknameRegisterDialogFragment

class NicknameTextWatcher(private val kind: Int, private val owner: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> ((owner as NicknameRegisterDialogFragment).binding.f as Button).isEnabled = !s.isNullOrEmpty()
            else -> (owner as EditText).error = null
        }
    }
}
