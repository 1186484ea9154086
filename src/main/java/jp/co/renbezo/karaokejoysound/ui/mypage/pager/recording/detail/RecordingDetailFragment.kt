/*
 * Shows the recording detail screen for one song: a header and song card, a list of recordings,
 * and a reload action, all fed by a view model shared with the parent fragment. The song from the
 * navigation arguments goes into that view model's saved state, and the view reads it back from
 * there. RecordingDetailObservers set in onViewCreated fill the adapter's list, remove a deleted
 * row and start a replay. onResume sets the customer state, whose observer goes back for a free
 * user or lists the song's recordings, and onDestroyView resets every shared state so a new view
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
import app.heartbeat.ImageLoader
import app.recording.RecListInfo
import app.recording.detail.ForNextPlayRecordingData
import app.recording.detail.FragmentRef
import app.recording.detail.RecordingDataListAdapter
import app.recording.detail.RecordingDetailClickListener
import app.recording.detail.RecordingDetailFragmentArgs
import app.recording.detail.RecordingDetailViewModel
import app.recording.detail.RecordingDataResponse
import app.recording.detail.RecordingDetailObserver
import app.recording.detail.launchOnIo
import app.karaoke.model.CustomerType
import app.karaoke.model.DeleteResponse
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
    val viewModel by viewModels<RecordingDetailViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: AdsInitializer? = null

    lateinit var progress: ProgressIndicator

    /**
     * The adapter holds this same list instance, so the listData observer changes it in place and
     * never replaces it.
     */
    val recordingDataList = ArrayList<RecListInfo>()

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
        binding.titleHeader.titleHeaderTitle.text = viewModel.song?.songName
        binding.titleHeader.titleHeaderSubTitle.setText(R.string.my_page_recording)
        binding.titleHeader.titleHeaderBack.setOnClickListener(RecordingDetailClickListener(this, 0))

        with(binding.musicDetail) {
            ImageLoader.loadImage(
                viewLifecycleOwner,
                jacketImage,
                viewModel.song?.outsideUrlInfo?.amazonInfo?.songImageUrl ?: "",
                R.drawable.jacket_empty
            )

            musicTitle.text = viewModel.song?.songName
            artist.text = viewModel.song?.artistName

            // Tapping the song card opens the song's detail.
            this.root.setOnClickListener(RecordingDetailClickListener(this@RecordingDetailFragment, 1))
        }

        binding.recyclerView.adapter = RecordingDataListAdapter(recordingDataList, FragmentRef(this))

        // Reload shows the progress and sets the customer state again, which lists the recordings.
        binding.communicationError.reloadButton.setOnClickListener(RecordingDetailClickListener(this, 2))

        progress = ProgressIndicator(
            binding.progressCompat,
            R.color.smoke_white
        ).apply {
            // The indicator is visible from the start; the list observer hides it.
            isShown = true
        }

        return binding.root
    }

    /**
     * Nothing is launched when there is no song or it has no selSongNo. isExist is true only when
     * the song's result is non-null. The context is read before the launch because the coroutine
     * runs in the view model's scope, not the view's.
     */
    fun showRecordingDetail(recordingItem: RecListInfo, song: MDSong?) {
        val currentSong = viewModel.song ?: return
        val context = requireContext()
        val keyCode = currentSong.selSongNo ?: return
        val isExist = song?.result != null
        viewModel.viewModelScope.launch {
            launchOnIo(recordingItem, context, keyCode, currentSong, isExist, this@RecordingDetailFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Resetting here keeps the next view's observers from getting stale list, result, loading
        // or customer values back.
        viewModel.listData.value = RecordingDataResponse(false, false, null, 7)
        viewModel.resultState.value = DeleteResponse(false, null, null, null, 15)
        viewModel.loadingState.value = ForNextPlayRecordingData(null, null)
        viewModel.songState.value = null
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.listData.observe(viewLifecycleOwner, RecordingDetailObserver(this, 0))
        viewModel.resultState.observe(viewLifecycleOwner, RecordingDetailObserver(this, 1))
        viewModel.loadingState.observe(viewLifecycleOwner, RecordingDetailObserver(this, 2))
        viewModel.songState.observe(viewLifecycleOwner, RecordingDetailObserver(this, 3))
    }

    /**
     * Setting songState fires the customer-type observer from onViewCreated. The cast throws if the
     * application is not a JoysoundPlusApp.
     */
    fun loadData() {
        val activity = requireActivity()
        val query = activity.application as JoysoundPlusApp
        CustomerType.fromPlan(query.billingRepository.currentPlan).let { customer ->
            viewModel.songState.value = customer
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
        // The call can return null, and then no screen is tracked.
        f3_2.w(requireActivity())
            ?.trackScreen(ScreenType.mypageRecDetail, RecordingDetailFragment::class.java.getSimpleName())
    }

    companion object {

        const val REQUEST_CODE = 0
    }
}
