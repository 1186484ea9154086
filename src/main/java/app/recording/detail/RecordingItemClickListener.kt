/*
 * Handles taps on a recording row, with kind choosing between replaying the recording and deleting
 * it. Replay logs the tap, then either loads the song's score detail on IO, whose
 * ForNextPlayRecordingData result is posted to the view model's loadingState, or opens the detail
 * at once without a song. The menu icon opens the delete confirmation bound to the fragment and the
 * row's position.
 */
package app.recording.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import kotlinx.coroutines.launch
import app.playlist.AddSongType
import app.playlist.PlaylistDialogFragment
import app.remote.ContentService

/**
 * Click listener for a recording row.
 * [kind] 0 = karaoke play, otherwise = the delete confirmation.
 */
internal class RecordingItemClickListener(
    private val adapter: RecordingDataListAdapter,
    private val holder: RecordingDataViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The holder's layout position indexes the adapter's list, so it must be in range when
                // the click arrives.
                val recordingFileObject = adapter.recordingDataList[holder.layoutPosition]
                val recordingDetailFragment = adapter.listener.fragment
                val analyticsTracker = f3_2.w(recordingDetailFragment.requireActivity())
                analyticsTracker?.logScreenView(AnalyticsEvents.tapMypageRecPlay, null)
                val karaokeId = recordingFileObject.scoreId
                // A missing scoreId, song or song number falls through to opening the detail with
                // a null song.
                if (karaokeId != null) {
                    val mdSong = recordingDetailFragment.viewModel.song
                    val songNo = mdSong?.selSongNo
                    if (mdSong != null && songNo != null) {
                        val vm = recordingDetailFragment.viewModel
                        val contentService = (recordingDetailFragment.requireActivity().application as JoysoundPlusApp).userRepository as ContentService
                        // A scoreId that is not a decimal integer makes parseInt throw
                        // NumberFormatException before any loading starts.
                        val scoreId = Integer.parseInt(karaokeId)
                        vm.viewModelScope.launch {
                            loadSongDetailOnIo(
                                contentService, songNo, scoreId,
                                vm, recordingFileObject
                            )
                        }
                        // Returning here keeps the fallback detail from opening while the load is
                        // pending.
                        return
                    }
                }
                recordingDetailFragment.showRecordingDetail(recordingFileObject, null)
            }

            else -> {
                val layoutPosition = holder.layoutPosition
                val listener = adapter.listener.fragment
                val playlistDialog = PlaylistDialogFragment.createPlaylistMenu(AddSongType.DELETE_PLAYLIST, adapter.recordingDataList[layoutPosition].createdDate, null)
                val fragmentManager = listener.requireActivity().supportFragmentManager
                playlistDialog.showWithCallback(fragmentManager, FragmentIntPair(listener, layoutPosition))
            }
        }
    }
}
