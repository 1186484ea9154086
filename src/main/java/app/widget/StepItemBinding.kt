/*
 * Binds a key or tempo row of the karaoke dialog (view_step_item): its title, its value and the
 * raise and lower buttons.
 */
package app.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.renbezo.karaokeplus.R

class StepItemBinding(val root: ConstraintLayout) {
    val title: View = root.findViewById(R.id.step_item_title)
    val valueText: View = root.findViewById(R.id.step_item_value)
    val raiseButton: View = root.findViewById(R.id.step_item_raise)
    val lowerButton: View = root.findViewById(R.id.step_item_lower)
}
