/*
 * View binding of the karaoke player (fragment_karaoke): the root, which holds the ReX player
 * (rex_player_view), and the play button.
 */
package databinding

import android.view.View
import jp.co.renbezo.karaokeplus.R

class FragmentKaraokeBinding(val root: View) {
    @JvmField val playButton: View = root.findViewById(R.id.karaoke_play_button)
}
