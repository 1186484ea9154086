/*
 * View binding of the song detail's footer: the volume setting and Sing buttons. kind is the number
 * the screen builds it with, the binding holders of this app being told apart by it.
 */
package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class FooterBinding(
    val root: ConstraintLayout,
    val musicDetailFooterSettingVolume: AppCompatTextView,
    val musicDetailFooterSingButton: AppCompatTextView,
    val kind: Int,
)
