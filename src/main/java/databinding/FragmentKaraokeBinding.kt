/*
 * View binding of the karaoke player (fragment_karaoke): the root, which holds the ReX player
 * (rex_player_view), the play button, the seek bar and its time text, the setting button.
 */
package databinding

import android.view.View
import android.widget.TextView
import jp.co.renbezo.karaokeplus.R

class FragmentKaraokeBinding(val root: View) {
    @JvmField val playButton: View = root.findViewById(R.id.karaoke_play_button)
    @JvmField val seekBar: View = root.findViewById(R.id.karaoke_seek_bar)
    @JvmField val timeText: TextView = root.findViewById(R.id.karaoke_time_text)
    @JvmField val settingButton: View = root.findViewById(R.id.karaoke_setting_button)
}
