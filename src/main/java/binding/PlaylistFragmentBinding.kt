/*
 * View binding of the playlist's song search (fragment_playlist_search_song), in the role
 * PlaylistSearchSongFragment builds it for (kind 12): the header, the search bar's container, the
 * overlay with the result pager and the history or suggestions above it, and the bonus time.
 */
package binding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import jp.co.renbezo.karaokeplus.databinding.ViewBonusTimeBinding

class PlaylistFragmentBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val playlistHeader: ConstraintLayout,
    @JvmField val searchContents: ConstraintLayout,
    @JvmField val searchOverlayContentsLayout: ConstraintLayout,
    @JvmField val searchOverlayMainContents: FragmentContainerView,
    @JvmField val searchOverlaySubContents: FrameLayout,
    @JvmField val searchbarContainer: ConstraintLayout,
    @JvmField val titleHeaderBack: AppCompatImageView,
    @JvmField val titleHeaderTitle: AppCompatTextView,
    @JvmField val viewBonusTime: ViewBonusTimeBinding,
    @JvmField val kind: Int,
)
