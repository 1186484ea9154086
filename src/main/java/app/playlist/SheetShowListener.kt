/*
 * When the volume-setting bottom sheet dialog is shown, this listener measures the default
 * display's width and height and the sheet's current height. It takes the largest of the three and
 * passes it to the sheet's BottomSheetBehavior as its peek height. It then asks the sheet container's
 * parent to lay out again.
 */
package app.playlist

import android.content.DialogInterface
import android.hardware.display.DisplayManager
import android.view.Display
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import jp.co.renbezo.karaokeplus.R

class SheetShowListener(private val fragment: VolumeSettingDialogFragment) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {

        val LAYOUT_WIDTH = 0
        val LAYOUT_HEIGHT = 1
        val BOTTOM_SHEET_HEIGHT = 2
        val connectEntity = VolumeSettingDialogFragment.DEFAULT
        val dialog = dialogInterface as BottomSheetDialog
        val scrimView =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val containerView = scrimView?.parent
        // BottomSheetBehavior.from throws IllegalArgumentException if the view's layout params do
        // not carry a BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(scrimView!!)

        // Slots 0, 1 and 2 hold the width, the height and the sheet height; a slot stays 0 if the
        // context or metrics are missing.
        val tempLocations = intArrayOf(0, 0, 0)
        val display = fragment.context
            ?.let { ContextCompat.getSystemService(it, DisplayManager::class.java) }
            ?.getDisplay(Display.DEFAULT_DISPLAY)
        // A display context makes the metrics describe the default display rather than this
        // dialog's window.
        val displayContext = fragment.context?.createDisplayContext(display!!)
        displayContext?.resources?.displayMetrics?.let {
            tempLocations[LAYOUT_WIDTH] = it.widthPixels
        }
        displayContext?.resources?.displayMetrics?.let {
            tempLocations[LAYOUT_HEIGHT] = it.heightPixels
        }
        tempLocations[BOTTOM_SHEET_HEIGHT] = scrimView.height
        // Use the largest of the screen width, screen height and sheet height.
        var animateToTocFragment = tempLocations[LAYOUT_WIDTH]
        // Example: a width of 1080, a height of 2340 and a sheet height of 900 give 2340.
        for (index in LAYOUT_HEIGHT..BOTTOM_SHEET_HEIGHT) {
            if (animateToTocFragment < tempLocations[index]) {
                animateToTocFragment =
                    tempLocations[index]
            }
        }
        behavior.setPeekHeight(animateToTocFragment)

        // Asks the sheet's grandparent to re-measure after the peek height is set.
        if (containerView != null) {
            (containerView.parent)?.requestLayout()
        }
    }
}
