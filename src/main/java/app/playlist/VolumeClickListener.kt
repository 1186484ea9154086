/*
 * A step button of the song detail's volume dialog: action 0 raises the channel's volume by one,
 * any other lowers it, within 0..100.
 */
package app.playlist

import android.view.View
import app.karaoke.model.VolumeChannel

class VolumeClickListener(
    private val fragment: VolumeSettingFragment,
    private val channel: VolumeChannel,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.stepVolume(channel, if (action == 0) 1 else -1)
    }
}
