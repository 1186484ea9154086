/*
 * Reacts to LiveData results for the recording detail screen; the constructor's kind chooses which
 * cast and branch each incoming value takes. The list branch swaps the placeholder and the
 * recycler view and replaces the shared recordingDataList. The delete branch removes a row and
 * logs the deletion, and the next-play branch opens the detail with or without a song. The
 * customer-type branch either navigates back or starts a recording fetch on the view model's
 * scope. The branches that touch views read fragment.binding with !!, so such a value arriving
 * after the view is gone throws.
 */
package app.recording.detail

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.karaoke.model.CustomerType
import app.karaoke.model.DeleteResponse
import app.recording.RecListInfo
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment
import kotlinx.coroutines.launch

/**
 * Observer shared by the fragment's LiveData observers.
 * [kind]:
 *   0 → recording list result (RecordingDataResponse)
 *   1 → delete result (DeleteResponse)
 *   2 → next-play result (ForNextPlayRecordingData)
 *   else → customer type (CustomerType)
 */
internal class RecordingDetailObserver(
    private val fragment: RecordingDetailFragment,
    private val kind: Int
) : Observer<Any?> {

    /**
     * A value of the wrong type for this kind fails its cast with ClassCastException rather than
     * being skipped.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as RecordingDataResponse
                if (response.isError) {
                    val binding = fragment.binding!!
                    (binding.placeholderLayout as RelativeLayout).visibility = View.VISIBLE
                    (binding.recyclerView as RecyclerView).visibility = View.GONE
                    fragment.progress.isShown = false
                } else if (response.isListUpdated) {
                    // The list is replaced wholesale, not merged, before the adapter is told that
                    // everything changed.
                    fragment.recordingDataList.clear()
                    fragment.recordingDataList.addAll(response.recInfoList as List<RecListInfo>)
                    val binding = fragment.binding!!
                    (binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
                    (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                    (binding.placeholderLayout as RelativeLayout).visibility = View.GONE
                    fragment.progress.isShown = false
                }
            }

            1 -> {
                val response = value as DeleteResponse
                if (response.isError) {
                    response.serviceError?.showToast(fragment.requireContext())
                } else {
                    // A null position means no row is removed and no deletion is logged; otherwise
                    // it must be a valid index into recordingDataList or the lookup throws.
                    val position = response.position
                    if (position != null) {
                        val posInt = position.toInt()
                        fragment.recordingDataList.remove(fragment.recordingDataList[posInt])
                        val binding = fragment.binding!!
                        (binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
                        val analyticsTracker = f3_2.w(fragment.requireActivity())
                        // The safe call skips logging when the tracker lookup yields null, and the
                        // row has already been removed by then.
                        analyticsTracker?.logScreenView(
                            AnalyticsEvents.deleteItem,
                            mapOf("mymenu" to "録音")
                        )
                    }
                }
            }

            2 -> {
                val forNext = value as ForNextPlayRecordingData
                val response = forNext.response
                val recData  = forNext.recListInfo
                // If either part is missing, or the call succeeded but carried no song, the detail
                // is never opened.
                if (response != null && recData != null) {
                    if (!response.isError) {
                        val mdSong = response.mdSong
                        if (mdSong != null) {
                            fragment.showRecordingDetail(recData, mdSong)
                        }
                    } else {
                        // On error the details are shown without a song
                        fragment.showRecordingDetail(recData, null)
                    }
                }
            }

            else -> {
                // A null customer type stops here without touching navigation or the progress
                // indicator.
                val customerType = value as CustomerType? ?: return
                when (customerType) {
                    CustomerType.FREE -> {
                        NavHostFragment.findNavController(fragment).navigateUp()
                    }

                    else -> {
                        var handled = false
                        val selSongNo = fragment.viewModel.song?.selSongNo
                        if (selSongNo != null) {
                            val vm = fragment.viewModel
                            val recordingSongRepository = (fragment.requireActivity().application as JoysoundPlusApp).recordingSongRepository
                            val scope = vm.viewModelScope
                            // The fetch runs in viewModelScope, so it is cancelled with the view
                            // model rather than with the fragment's view, and this branch leaves
                            // the progress indicator shown.
                            scope.launch { fetchRecordingDetail(recordingSongRepository, selSongNo, vm) }
                            handled = true
                        }
                        // Only a missing song number hides the progress here, since no fetch was
                        // started.
                        if (!handled) {
                            fragment.progress.isShown = false
                        }
                    }
                }
            }
        }
    }
}
