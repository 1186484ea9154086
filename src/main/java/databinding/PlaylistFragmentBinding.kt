/*
 * View binding of the playlist edit screen (fragment_playlist_edit), with the views that
 * PlaylistEditFragment binds by hand, in the order it passes them.
 */
package databinding

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ranking.CommunicationErrorBinding
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding

class PlaylistFragmentBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val communicationError: RelativeLayout,
    @JvmField val playlistCancelButton: AppCompatTextView,
    @JvmField val playlistCompleteButton: Button,
    @JvmField val playlistEditContainer: LinearLayout,
    @JvmField val playlistNameEdittext: EditText,
    @JvmField val playlistSongCountText: AppCompatTextView,
    @JvmField val playlistSongList: RecyclerView,
    @JvmField val viewCommunicationError: CommunicationErrorBinding,
    @JvmField val viewProgressCompat: ViewProgressCompatBinding,
)
