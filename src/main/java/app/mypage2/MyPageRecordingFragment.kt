/*
 * Shows the user's recorded songs on the my-page screen, or a free-plan cover for free customers.
 * onCreateView looks up every required child, gathers them into a FragmentMyPageRecordingBinding, wires the
 * click listeners and the adapter, and starts with progress shown. onViewCreated shows the empty
 * state and attaches RecordingObserver instances to the view model's streams. onResume pushes the
 * current customer type, which drives loading. onDestroyView resets those streams and drops the
 * binding, so the binding is non-null only between onCreateView and onDestroyView.
 */
package app.mypage2

import android.os.Bundle
import jp.co.renbezo.karaokeplus.databinding.ViewFreePlanCoverBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import app.karaoke.model.CustomerType
import app.karaoke.model.ProductsResponse
import app.karaoke.model.RecSong2
import androidx.viewbinding.ViewBindings
import app.ranking.CommunicationErrorBinding
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import ui.delayedvisibility.ProgressIndicator
import jp.co.renbezo.karaokeplus.databinding.FragmentMyPageRecordingBinding

class MyPageRecordingFragment : Fragment() {
    private val pageViewModel: PageRecViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! elsewhere relies on the
     * view existing.
     */
    var binding: FragmentMyPageRecordingBinding? = null
    lateinit var progress: ProgressIndicator
    /**
     * Shared with the adapter and refilled in place by RecordingObserver, so this same list
     * instance must be kept.
     */
    val recordings = ArrayList<RecSong2>()

    companion object {
        // Lives on the companion so RecordingObserver can call it. It inserts the standard monthly
        // price string into the plan_free_standard_monthly text on the cover's f view.
        fun showPlanPrice(fragment: MyPageRecordingFragment) {
            val price = fragment.getString(R.string.standard_monthly_price)
            val binding = fragment.binding!!
            binding.viewFreePlanCover.freePlanCoverMonthly.text =
                fragment.resources.getString(R.string.plan_free_standard_monthly, price)
        }
    }

    fun getViewModel() = pageViewModel

    /**
     * Resets the saved count to 0 and shows only the free-plan cover, hiding both the list and the
     * empty message.
     */
    fun showEmptyState() {
        val b = binding!!
        b.myPageRecordingSaved.text = resources.getString(R.string.my_page_recording_saved, 0.toString())
        b.viewFreePlanCover.root.visibility = View.VISIBLE
        b.myPageRecordingList.visibility = View.GONE
        b.myPageRecordingEmpty.visibility = View.GONE
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The page starts in the cover-only state until a customer type arrives.
        showEmptyState()
        getViewModel().listingState.observe(viewLifecycleOwner, RecordingObserver(this, 0))
        getViewModel().customerType.observe(viewLifecycleOwner, RecordingObserver(this, 1))
        getViewModel().productsState.observe(viewLifecycleOwner, RecordingObserver(this, 2))
        (parentFragment as? MyPageFragment)?.let {
            it.bonusTimeNotesVisible.observe(viewLifecycleOwner, RecordingObserver(this, 3))
        }
    }

    override fun onResume() {
        super.onResume()
        val subscriptionManager = (requireActivity().application as JoysoundPlusApp).billingRepository
        // Re-reading the plan on every resume lets a plan change made elsewhere switch the page
        // between cover and list through observer type 1.
        getViewModel().customerType.setValue(CustomerType.fromPlan(subscriptionManager.getCurrentPlan()))
        f3_2.w(requireActivity())
            ?.trackScreen(ScreenType.mypageRecording, MyPageRecordingFragment::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_page_recording, container, false)

        // Fails the same way a generated view binding does when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each child is looked up by ID and cast. A missing one throws at once, so a layout
        // mismatch fails during inflation rather than later.
        val communicationError = ViewBindings.findChildViewById(view, R.id.my_page_recording_communication_error) as RelativeLayout?
            ?: missingView(R.id.my_page_recording_communication_error)
        val contents = ViewBindings.findChildViewById(view, R.id.my_page_recording_contents) as ConstraintLayout?
            ?: missingView(R.id.my_page_recording_contents)
        val empty = ViewBindings.findChildViewById(view, R.id.my_page_recording_empty) as ConstraintLayout?
            ?: missingView(R.id.my_page_recording_empty)
        val header = ViewBindings.findChildViewById(view, R.id.my_page_recording_header) as ConstraintLayout?
            ?: missingView(R.id.my_page_recording_header)
        val list = ViewBindings.findChildViewById(view, R.id.my_page_recording_list) as RecyclerView?
            ?: missingView(R.id.my_page_recording_list)
        val saved = ViewBindings.findChildViewById(view, R.id.my_page_recording_saved) as AppCompatTextView?
            ?: missingView(R.id.my_page_recording_saved)
        val savedNotes = ViewBindings.findChildViewById(view, R.id.my_page_recording_saved_notes) as AppCompatTextView?
            ?: missingView(R.id.my_page_recording_saved_notes)
        // Typed as View because it is only used to receive a click listener.
        val savedNotesLink: View = ViewBindings.findChildViewById(view, R.id.my_page_recording_saved_notes_link) as AppCompatTextView?
            ?: missingView(R.id.my_page_recording_saved_notes_link)
        val communicationErrorView = ViewBindings.findChildViewById<View>(view, R.id.view_communication_error)
            ?: missingView(R.id.view_communication_error)
        val communicationErrorBinding = CommunicationErrorBinding.bind(communicationErrorView)
        val freePlanCoverView = ViewBindings.findChildViewById<View>(view, R.id.view_free_plan_cover)
            ?: missingView(R.id.view_free_plan_cover)
        // The cover's message, monthly price, trial and bonus-time notes views are set up below.
        val freePlanCover = ViewFreePlanCoverBinding.bind(freePlanCoverView)
        val progressView = ViewBindings.findChildViewById<View>(view, R.id.view_progress_compat)
            ?: missingView(R.id.view_progress_compat)
        val progressLayout = progressView as ConstraintLayout
        val progressBinding = ViewProgressCompatBinding.bind(progressLayout)
        val root = view as ConstraintLayout

        // The fields are assigned one by one, and the binding is published only after all of them
        // are set.
        val recordingBinding = FragmentMyPageRecordingBinding.bind(root)
        binding = recordingBinding

        savedNotesLink.setOnClickListener(RecordingClickListener(this, 0))
        // The adapter holds the shared recordings list, so observer type 0 can refill it without
        // replacing the adapter.
        recordingBinding.myPageRecordingList.adapter =
            RecordingAdapter(viewLifecycleOwner, recordings, RecordingItemCallback(this))
        val cover = recordingBinding.viewFreePlanCover
        // Type 1 on the cover's trial button opens purchase. Type 2 on the retry button re-pushes the
        // customer type, following the same path as onResume.
        cover.root.setBackgroundResource(R.color.smoke_white)
        cover.freePlanCoverMessage.text = resources.getString(R.string.plan_free_recording_message)
        cover.freePlanCoverBonusTimeNotes.text = resources.getString(R.string.plan_free_recording_bonus_time_notes)
        cover.freePlanCoverTrial.setOnClickListener(RecordingClickListener(this, 1))
        binding!!.viewCommunicationError.reloadButton.setOnClickListener(RecordingClickListener(this, 2))
        // Progress starts visible. The observers hide it once a listing or free-plan state
        // arrives.
        progress = ProgressIndicator(recordingBinding.viewProgressCompat, R.color.smoke_white).apply { setShown(true) }
        return recordingBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to new observers, so these streams are reset to empty
        // values to keep a recreated view from showing stale results. The null customer type is
        // skipped by observer type 1.
        getViewModel().listingState.setValue(ListingPage())
        val b = getViewModel()
        b.customerType.setValue(null)
        b.productsState.setValue(ProductsResponse(false, null, null))
        // The adapter is detached before the binding is dropped, which cuts the RecyclerView's
        // link to the adapter and its shared list.
        binding!!.myPageRecordingList.adapter = null
        binding = null
    }
}
