/*
 * View binding of the karaoke player (fragment_karaoke): the root, which holds the ReX player
 * (rex_player_view), the play button, the seek bar and its time text, the setting button, and the
 * player layout's progress area, controls, control row, play image, technique count texts and the
 * level indicator (its images for levels 1 to 10 in the fields c, e, f, g, h, i, j, k, l and d),
 * and the pitch-hit badge (pitchHitLayout: its root, the judgement's image and the count).
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ranking.RankingInfo
import binding.ControlsBinding
import com.google.android.gms.internal.ads.q7_2
import jp.co.renbezo.karaokeplus.R

class FragmentKaraokeBinding(val root: View) {
    @JvmField val playButton: View = root.findViewById(R.id.karaoke_play_button)
    @JvmField val seekBar: View = root.findViewById(R.id.karaoke_seek_bar)
    @JvmField val timeText: TextView = root.findViewById(R.id.karaoke_time_text)
    @JvmField val settingButton: View = root.findViewById(R.id.karaoke_setting_button)
    @JvmField val playerLayout: ConstraintLayout = root.findViewById(R.id.karaoke_player_layout)
    @JvmField val progressArea: View = root.findViewById(R.id.karaoke_progress_area)
    @JvmField val controls: ControlsBinding = ControlsBinding(root.findViewById(R.id.karaoke_controls))
    @JvmField val controlRow: LinearLayoutCompat = root.findViewById(R.id.karaoke_control_row)
    @JvmField val playImageView: ImageView = root.findViewById(R.id.karaoke_play_image)
    @JvmField val shakuriCountText: TextView = root.findViewById(R.id.karaoke_shakuri_count_text)
    @JvmField val vibratoCountText: TextView = root.findViewById(R.id.karaoke_vibrato_count_text)
    @JvmField val kobushiCountText: TextView = root.findViewById(R.id.karaoke_kobushi_count_text)
    @JvmField val levelIndicator: q7_2 = q7_2(
        root.findViewById(R.id.karaoke_level_indicator), root.findViewById(R.id.karaoke_level_1),
        root.findViewById(R.id.karaoke_level_10), root.findViewById(R.id.karaoke_level_2),
        root.findViewById(R.id.karaoke_level_3), root.findViewById(R.id.karaoke_level_4),
        root.findViewById(R.id.karaoke_level_5), root.findViewById(R.id.karaoke_level_6),
        root.findViewById(R.id.karaoke_level_7), root.findViewById(R.id.karaoke_level_8),
        root.findViewById(R.id.karaoke_level_9), 1
    )
    @JvmField val pitchHitLayout: RankingInfo = RankingInfo(
        root.findViewById<ConstraintLayout>(R.id.karaoke_pitch_hit), root.findViewById<AppCompatImageView>(R.id.karaoke_pitch_hit_image),
        root.findViewById<AppCompatTextView>(R.id.karaoke_pitch_hit_count), 0
    )
}
