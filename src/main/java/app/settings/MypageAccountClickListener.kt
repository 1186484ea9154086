/*
 * Handles clicks on the account settings screen, choosing its behaviour from the action code fixed
 * at construction. Action 0 navigates up through BitmapScaler.findNavController, and any other
 * value switches the PIN field in or out of editing. When the field is disabled, it is cleared,
 * enabled and focused, the soft keyboard is shown, and the edit button takes the cancel label.
 * When it is already enabled, populateAccountViews on the fragment restores the saved views.
 */
package app.settings

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageAccountFragment
import androidx.navigation.fragment.NavHostFragment

internal class MypageAccountClickListener(
    private val fragment: SettingsMypageAccountFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            // Any other action toggles the password field between editing and its saved state
            else -> {
                // The enabled state of the PIN field is the only record of whether editing is under
                // way, so a second click on the same control acts as cancel.
                if (fragment.binding!!.mypagePasswordText.isEnabled) {
                    fragment.populateAccountViews()
                } else {
                    fragment.binding!!.mypagePasswordText.setText("")
                    fragment.binding!!.mypagePasswordText.setEnabled(true)
                    fragment.binding!!.passwordEditButton.setText(fragment.getResources().getString(R.string.cancel))
                    fragment.binding!!.sendButton.setText(
                        fragment.getResources().getString(R.string.settings_mypege_account_change_password)
                    )
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the cancel label is drawn at 10dp.
                    fragment.binding!!.passwordEditButton.setTextSize(1, 10.0f)
                    // Focus is requested first because showSoftInput targets the focused view;
                    // flag 1 is SHOW_IMPLICIT.
                    fragment.binding!!.mypagePasswordText.requestFocus()
                    (fragment.requireActivity()
                        .getSystemService("input_method") as InputMethodManager).showSoftInput(
                        fragment.binding!!.mypagePasswordText as View,
                        1
                    )
                }
            }
        }
    }
}
