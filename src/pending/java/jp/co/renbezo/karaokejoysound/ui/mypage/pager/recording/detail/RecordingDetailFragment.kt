/*
 * Shows the recording detail screen for one song: a header and song card, a list of recordings,
 * and a reload action, all fed by a view model shared with the parent fragment. The song from the
 * navigation arguments goes into that view model's saved state, and the view reads it back from
 * there. Observers set in onViewCreated copy list data into the adapter's list, drive the progress
 * indicator and reload data after a result arrives. onResume sets the customer state, which makes
 * its observer call userManageJoySound, and onDestroyView resets every shared state so a new view
 * starts empty.
 */
package jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.heartbeat.AndroidHelpers
import app.recording.RecListInfo
import app.recording.detail.LoadingState
import app.recording.detail.RecordingDataListAdapter
import app.recording.detail.RecordingDetailClickListener
import app.recording.detail.RecordingDetailFragmentArgs
import app.recording.detail.RecordingDetailViewModel
import app.recording.detail.RecordingListState
import app.karaoke.model.CustomerType as CustomerState
import app.state.RecordingResultState
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import tc.AdsInitializer
import ui.delayedvisibility.ProgressIndicator

class RecordingDetailFragment : Fragment() {

    /**
     * The parent fragment owns this view model, so its LiveData values outlive this fragment's
     * view and must be reset in onDestroyView.
     */
    private val viewModel by viewModels<RecordingDetailViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AdsInitializer? = null

    private var progressIndicator: ProgressIndicator? = null

    /**
     * The adapter holds this same list instance, so the listData observer changes it in place and
     * never replaces it.
     */
    private val recordingDataList: MutableList<RecListInfo> = ArrayList<RecListInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_recording_detail, container, false)
        val binding = AdsInitializer.bind(root)
        this.binding = binding

        // Hand the song passed in the navigation arguments over to the view model
        val args = navArgs<RecordingDetailFragmentArgs>().value
        // This runs before anything below reads viewModel.song.
        viewModel.savedStateHandle.set("SONG", args.song)
        binding.titleHeader.title.text = viewModel.song?.songName
        binding.titleHeader.subTitle.setText(R.string.my_page_recording)
        binding.titleHeader.back.setOnClickListener {
            findNavController().navigateUp()
        }

        with(binding.musicDetail) {
            AndroidHelpers.loadImage(
                viewLifecycleOwner,
                jacketImage,
                viewModel.song?.outsideUrlInfo?.amazonInfo?.songImageUrl ?: "",
                R.drawable.jacket_empty
            )

            title.text = viewModel.song?.songName
            artist.text = viewModel.song?.artistName

            // Tapping the song card starts playback from the view model's next-play top item and
            // next item.
            this.root.setOnClickListener {
                launchRecordingCoroutine(
                    viewModel.nextPlay.topItem,
                    viewModel.nextPlay.nextItem
                )
            }
        }

        binding.recyclerView.adapter = RecordingDataListAdapter(recordingDataList, RecordingDetailClickListener(this))

        // Reload repeats both fetches and reapplies the customer state only when one is already
        // set.
        binding.communicationError.reloadButton.setOnClickListener {
            viewModel.apply {
                getRecordingDetail()
                getAllRecordingData()
                songState.value?.let {
                    userManageJoySound(it, false)
                }
            }
        }

        progressIndicator = ProgressIndicator(
            binding.progressCompat,
            R.color.smoke_white
        ).apply {
            // The indicator is visible from the start. Any resultState emission hides it, and
            // loadingState sets it to isLoading.
            isShown = true
        }

        return binding.root
    }

    /**
     * Nothing is launched when there is no song or it has no selSongNo. isExist is true only when
     * the song's result is non-null. The context is read before the launch because the coroutine
     * runs in the view model's scope, not the view's.
     */
    fun launchRecordingCoroutine(recordingItem: RecListInfo?, song: MDSong?) {
        val currentSong = viewModel.song ?: return
        val context = requireContext()
        val keyCode = currentSong.selSongNo ?: return
        val isExist = song?.result != null
        viewModel.viewModelScope.launch {
            startBackGroundSongCounterDownConfirmDialog(
                playInfo = recordingItem,
                activity = context,
                accessKeyCode = keyCode,
                mdSong = currentSong,
                isExist = isExist,
                parent = this@RecordingDetailFragment
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Resetting here keeps the next view's observers from getting stale list, result, loading
        // or customer values back.
        viewModel.listData.value = RecordingListState()
        viewModel.resultState.value = RecordingResultState()
        viewModel.loadingState.value = LoadingState(null, null)
        viewModel.songState.value = null
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.listData.observe(viewLifecycleOwner) { data ->
            recordingDataList.clear()
            data?.list?.let { recordingDataList.addAll(it) }
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }

        viewModel.resultState.observe(viewLifecycleOwner) { state ->
            progressIndicator?.isShown = false
            // Every emission hides the indicator, but only a non-null result reloads the recording
            // list.
            state?.result ?: return@observe
            viewModel.getAllRecordingData()
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { loadingData ->
            progressIndicator?.isShown = loadingData?.isLoading == true
        }

        viewModel.songState.observe(viewLifecycleOwner) { singModelData ->
            singModelData?.let { viewModel.userManageJoySound(it, false) }
        }
    }

    /**
     * Setting songState fires the observer from onViewCreated, which calls userManageJoySound with
     * false. The cast throws if the application is not a JoysoundPlusApp.
     */
    fun loadCustomerType() {
        val activity = requireActivity()
        val query = activity.application as JoysoundPlusApp
        CustomerState.fromPlan(query.billingRepository.currentPlan).let { customer ->
            viewModel.songState.value = customer
        }
    }

    override fun onResume() {
        super.onResume()
        loadCustomerType()
        // The call can return null, and then no screen is tracked.
        f3_2.w(requireActivity())
            ?.trackScreen(ScreenType.mypageRecDetail, RecordingDetailFragment::class.java.getSimpleName())
    }

    companion object {

        const val INITIAL_INDEX = 0
    }
}
