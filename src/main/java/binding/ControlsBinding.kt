/*
 * View binding of the karaoke screen's controls (karaoke_controls in fragment_karaoke): the root,
 * whose window position the progress area ends before.
 */
package binding

import android.view.View
import androidx.viewbinding.ViewBinding

class ControlsBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
