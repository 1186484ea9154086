/*
 * The nickname register dialog's buttons other than submit: kind 0, "later", keeps the default
 * nickname and shows the panel that says so; kinds 1 and 2, the close marks of the two registered
 * panels, close the dialog.
 */
package playlist

import android.view.View
import jp.co.renbezo.karaokejoysound.ui.dialog.NicknameRegisterDialogFragment

class NicknameClickListener(private val dialog: NicknameRegisterDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> dialog.updateViewState(ScoreCurvePoint.REGISTERED_DEFAULT)
            else -> dialog.dismiss()
        }
    }
}
