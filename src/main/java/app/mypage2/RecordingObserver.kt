/*
 * One observer class handles four streams of MyPageRecordingFragment, chosen by type. Type 0
 * renders the listing state, 1 reacts to the customer type, 2 to the products state, and 3 to the
 * bonus-time notes visibility. Each branch casts the emitted value to its stream's type and writes
 * straight into the fragment's binding. These observers therefore depend on being attached with
 * viewLifecycleOwner, so that they only run while the view exists.
 */
package app.mypage2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import app.karaoke.model.CustomerType
import app.karaoke.model.ProductsResponse

class RecordingObserver(val fragment: MyPageRecordingFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val e = it as ListingPage
                // An error shows only the communication-error panel. A state that is neither error
                // nor loaded changes nothing and leaves the progress indicator as it is.
                if (e.isError) {
                    val b = fragment.binding!!
                    b.myPageRecordingCommunicationError.visibility = View.VISIBLE
                    b.myPageRecordingList.visibility = View.GONE
                    b.myPageRecordingEmpty.visibility = View.GONE
                    fragment.progress.setShown(false)
                } else if (e.isLoaded) {
                    val b = fragment.binding!!
                    b.myPageRecordingSaved.text =
                        fragment.resources.getString(R.string.my_page_recording_saved, e.savedCount.toString())
                    // The fragment's list is shared with the adapter, so it is refilled in place.
                    // Only songs with at least one recording are kept; for example, counts 2, 0, 1
                    // leave two rows.
                    val song = fragment.recordings
                    song.clear()
                    e.songs!!.filter { it.recCountInDB > 0 }.forEach(song::add)
                    fragment.binding!!.apply {
                        myPageRecordingList.adapter?.notifyDataSetChanged()
                        if (song.isNotEmpty()) {
                            myPageRecordingList.visibility = View.VISIBLE
                            myPageRecordingEmpty.visibility = View.GONE
                        } else {
                            myPageRecordingEmpty.visibility = View.VISIBLE
                            myPageRecordingList.visibility = View.GONE
                        }
                        myPageRecordingCommunicationError.visibility = View.GONE
                    }
                    fragment.progress.setShown(false)
                }
            }
            1 -> {
                // A null customer type, which onDestroyView posts, is ignored here.
                val t = it as CustomerType? ?: return
                // Only free customers get PageRecLaunchCoroutine launched in the view model scope
                // with the subscription manager.
                if (t === CustomerType.FREE) {
                    val viewModel = fragment.getViewModel()
                    val subscriptionManager =
                        (fragment.requireActivity().application as JoysoundPlusApp).billingRepository
                    viewModel.viewModelScope.launch { PageRecLoadRunner(subscriptionManager, viewModel).load() }
                }
                val b = fragment.binding!!
                if (t === CustomerType.FREE) {
                    // If the free-plan cover is not already visible, the empty state is shown,
                    // which reveals it. Progress is hidden either way, since no list is loaded for
                    // free customers.
                    b.viewFreePlanCover.root.takeIf { it.visibility == View.VISIBLE } ?: fragment.showEmptyState()
                    fragment.progress.setShown(false)
                } else {
                    // When the cover is still up for a paying customer, the list, empty view and
                    // cover are hidden and progress is shown while the songs load.
                    b.viewFreePlanCover.root.takeIf { it.visibility == View.VISIBLE }?.apply {
                        b.myPageRecordingList.visibility = View.GONE
                        b.myPageRecordingEmpty.visibility = View.GONE
                        b.viewFreePlanCover.root.visibility = View.GONE
                        fragment.progress.setShown(true)
                    }
                    val viewModel = fragment.getViewModel()
                    val repository =
                        (fragment.requireActivity().application as JoysoundPlusApp).recordingSongRepository
                    // Paying customers reload the recording songs on every customer-type emission,
                    // including each resume and retry.
                    viewModel.viewModelScope.launch(block = RecordingSongsLoadCoroutine(repository, viewModel))
                }
            }
            2 -> {
                // Any products state, error or not, refreshes the plan price text on the free-plan
                // cover.
                val b = (it as ProductsResponse).isError
                MyPageRecordingFragment.showPlanPrice(fragment)
            }
            else -> {
                // A null value is ignored. Otherwise it shows or hides the cover's c view.
                val visible = it as Boolean? ?: return
                fragment.binding!!.viewFreePlanCover.freePlanCoverBonusTimeNotes.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
