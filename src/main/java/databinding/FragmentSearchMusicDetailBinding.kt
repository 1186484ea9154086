/*
 * View binding of the song detail screen (fragment_search_music_detail): the root and the bindings
 * of its bonus-time banner, footer, header, ranking block and song settings.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import app.ranking.SongSetViewBinding
import bonustime.BonusTimeBinding
import com.google.android.gms.internal.ads.y90
import ranking.RankingBinding

class FragmentSearchMusicDetailBinding(
    val root: ConstraintLayout,
    val viewBonusTimeMusicDetail: BonusTimeBinding,
    val viewMusicDetailFooter: FooterBinding,
    val viewMusicDetailHeader: y90,
    val viewRankingScoring: RankingBinding,
    val viewSongSet: SongSetViewBinding,
)
