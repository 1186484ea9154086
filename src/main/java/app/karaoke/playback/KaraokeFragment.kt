/*
 * The karaoke player that KaraokeActivity places in karaoke_view; the callers name it
 * karaokeplayer.PlayerFragment and app.karaoke.playback.KaraokeFragment, one class. It reads the
 * song and the status from the arguments the activity builds, hosts the ReX player
 * (RexPlayerFragment) and sets up the session's view model with the song, the status, the replay
 * track, the repository and the player view model; a sing with the song's ghost mode on loads its
 * newest recording's judgements for the piano roll (LaunchIoTask). The microphone permission comes first: with it
 * granted the listeners are registered at once, otherwise the activity asks for it (request code 1)
 * and registers them, or shows its denied dialog, when the answer comes. While its view is shown a
 * ringing call pauses singing (CallStateHandler): through CallStateCallback from Android 12 on
 * (with the phone state allowed), before it through IncomingCallReceiver's local broadcast. The
 * view model's values reach the screen through the first commit's KaraokeFragmentObserver; while a
 * playlist plays, the sheet at a song's end offers its next song, whose gate the observer's branch
 * 8 reads (the score result does the same for a scored song): a free user's next song within the
 * day's three songs waits for the rewarded ad the screen keeps loaded (DialogActionLambda), past
 * them the free-limit dialog offers the plans. A pitch hit sung with scoring shows its badge (4).
 */
package app.karaoke.playback

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.MainServiceHolder
import databinding.FragmentKaraokeBinding
import app.karaoke.model.GetCountRecordResponse
import app.karaoke.model.VolumeChannel
import app.lockstate.StartupAdFragment
import app.model.KaraokeStatus
import app.model.ProgressState
import app.model.RecordingMode
import app.model.ResultAction
import app.model.SaveResult
import app.playback.IncomingCallReceiver
import app.playback.PlaylistController
import app.playback.RecordingRepository
import app.playback.ReplayTrack
import app.playback.WavWriter
import app.remote.ContentService
import app.playlist.VolumeSettingDialogFragment
import app.score.showResult
import elrivik.ElriVikRenderer
import ghost.isGhostModeOn
import jp.co.obvovan.rex.rexplayer.RexPlayerFragment
import jp.co.obvovan.rex.rexplayer.RexPlayerViewModel
import jp.co.obvovan.rex.rexplayer.ViewportSettings
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokeplus.R
import ui.result.ActionCallback
import ui.result.ResultDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.PendingResults

class KaraokeFragment : StartupAdFragment() {

    val viewModel3: KaraokeScoreViewModel by viewModels()

    val karaokeInfo: KaraokeInfo
        get() = requireArguments().getSerializable("karaoke_info") as KaraokeInfo

    val karaokeStatus: KaraokeStatus
        get() = requireArguments().getSerializable("karaoke_status") as KaraokeStatus

    lateinit var binding: FragmentKaraokeBinding

    /** Set when a dialog opened the plan screen from the player. */
    @JvmField var planModalLaunched = false

    /** Whether the action sheet's choice starts the song again. */
    @JvmField var restartPending = false

    /** The last angle `AutoRotateListener` applied. */
    @JvmField var lastOrientation = 0

    /** The badge's job that hides it again (PitchHitBadgeTask); the next hit cancels it. */
    var pitchHitJob: Job? = null

    /** The song's record count as the session's end last had it (KaraokeFragmentObserver 5). */
    var karaokeResult: GetCountRecordResponse? = null

    private val callStateHandler = CallStateHandler(this)
    private val callStateCallback by lazy { CallStateCallback(callStateHandler) }
    private val incomingCallReceiver by lazy { IncomingCallReceiver() }
    private val ringingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = callStateHandler(TelephonyManager.CALL_STATE_RINGING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKaraokeBinding(inflater.inflate(R.layout.fragment_karaoke, container, false))
        val view = binding.root
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.rex_player_view, RexPlayerFragment.newInstance()).commit()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        viewModel3.run {
            _karaokeInfo = karaokeInfo
            _karaokeStatus = karaokeStatus
            // The session's events (pitch hits, techniques, a replay's events) reach the view model
            // through its listener.
            _karaokeEventManager = ReplayTrack(karaokeStatus, karaokeInfo.guideOff == true).also { it.listener = KaraokeEventListener(this) }
            val app = activity.application as JoysoundPlusApp
            _karaokeRepositoryWrapper = RecordingRepository(app.playbackRepository, app.userRepository,
                app.scoreRankingRepository, app.searchRepository, app.userRepository)
            _rexPlayerViewModel = ViewModelProvider(activity)[RexPlayerViewModel::class.java]
            _elriVikViewRenderer = ElriVikRenderer(activity)
            wavWriter = WavWriter(activity)
        }
        if (karaokeStatus == KaraokeStatus.RECORDING && isGhostModeOn(karaokeInfo.selSongNo)) {
            val repository = (activity.application as JoysoundPlusApp).playbackRepository
            viewLifecycleOwner.lifecycleScope.launch { LaunchIoTask(repository, karaokeInfo.selSongNo, viewModel3, requireContext()).run() }
        }
        val telephony = activity.getSystemService(TelephonyManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephony.registerTelephonyCallback(activity.mainExecutor, callStateCallback)
            }
        } else {
            incomingCallReceiver.context = activity
            LocalBroadcastManager.getInstance(activity).registerReceiver(ringingReceiver, IntentFilter("jp.co.renbezo.karaokeplus.ACTION_CALL_STATE_RINGING"))
            telephony.listen(incomingCallReceiver, PhoneStateListener.LISTEN_CALL_STATE)
        }
        loadInterstitialAd()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            registerListeners()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val telephony = requireContext().getSystemService(TelephonyManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephony.unregisterTelephonyCallback(callStateCallback)
        } else {
            telephony.listen(incomingCallReceiver, PhoneStateListener.LISTEN_NONE)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(ringingReceiver)
        }
    }

    /**
     * Starts the session once the microphone may be used: the ReX player reports to the grader
     * listener; the view model's values reach KaraokeFragmentObserver: loading, playing and play-end
     * (9, 12, 13: UiUpdateRunnable's start, play icon, end), an error (7) ends the session; then the
     * song's contents info and GetFME are fetched and the engines start (EngineStartTask) while the
     * loading indicator shows. The seek bar follows the song's length and position (10, 11:
     * SeekBarTask) and seeks it (SeekBarListener).
     */
    fun registerListeners() {
        viewModel3._rexPlayerViewModel.setup(arrayOf(), KaraokeGraderListener(viewModel3), ViewportSettings())
        viewModel3.karaokeResult.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 7))
        viewModel3.isLoading.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 9))
        viewModel3.isPlaying.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 12))
        viewModel3.isPlayEnded.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 13))
        // The seek bar (seconds): the song's length, the play position, and a drag seeks the song.
        viewModel3.duration.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 10))
        viewModel3.isRecording.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 11))
        viewModel3.micLevel.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 14))
        viewModel3.scoreImageRes.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 16))
        (binding.seekBar as SeekBar).setOnSeekBarChangeListener(SeekBarListener(this))
        binding.settingButton.setOnClickListener(ClickHandler(this, 2))
        // A song that ends unscored (UiUpdateRunnable) asks for the record count; its answer opens
        // the sheet (5), the save's outcome ends the session (6), a playlist's next song goes on
        // through its gate (8).
        viewModel3.replayLiveData.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 5))
        viewModel3.eventLiveData.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 6))
        viewModel3.state.asLiveData().observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 8))
        viewModel3.vibratoLiveData.observe(viewLifecycleOwner, KaraokeFragmentObserver(this, 4))
        (activity as KaraokeActivity?)?.setMode(View.VISIBLE)
        val info = karaokeInfo
        viewLifecycleOwner.lifecycleScope.launch {
            val service = MainServiceHolder.getMainService()
            val contents = runCatching { service.getContentsInfo(info.selSongNo, "", "").body() }.getOrNull()
            viewModel3.contentsResponse = ContentsInfoResponse(contents == null, contents)
            val fme = runCatching {
                service.getFme(info.selSongNo, info.serviceType, "", "", "", "", "", "", "", "", "", "").body()
            }.getOrNull()
            EngineStartTask(GetFMEResponse(fme == null, fme), this@KaraokeFragment).run()
        }
    }

    /** The back key and the back and stop buttons: the session stops and the screen closes. */
    fun onBackRequested() {
        viewModel3.stopKaraoke()
        val activity = activity as KaraokeActivity?
        if (activity != null) {
            showResult(activity, SaveResult.CANCEL)
        }
    }

    /**
     * The sheet of what to do with the song just sung (RECORDING, RATING: save it, or finish
     * without saving) or replayed (REPLAY, HISTORY: finish), in the result dialog. While a
     * playlist's song is sung, the finish is the next song or the playlist's end.
     */
    fun showActionSheet(mode: RecordingMode, restart: Boolean) {
        restartPending = restart
        val continuous = karaokeStatus == KaraokeStatus.RECORDING && PlaylistController.instance?.isContinuous == true
        val sheet = ResultDialogFragment()
        sheet.arguments = Bundle().apply {
            putSerializable("BUTTONS", when {
                mode != RecordingMode.RECORDING && mode != RecordingMode.RATING ->
                    if (continuous) arrayListOf(ResultAction.NEXT_SONG, ResultAction.FINISH_CONTINUOUS) else arrayListOf(ResultAction.FINISH)
                continuous -> arrayListOf(ResultAction.SAVE_SONG, ResultAction.NEXT_SONG_WITHOUT_SAVE, ResultAction.FINISH_CONTINUOUS_WITHOUT_SAVE)
                else -> arrayListOf(ResultAction.SAVE_SONG, ResultAction.FINISH_WITHOUT_SAVE)
            })
        }
        sheet.listener = ActionCallback { action, _ ->
            sheet.dismiss()
            val activity = activity as KaraokeActivity?
            when (action) {
                ResultAction.SAVE_SONG -> viewModel3.saveRecording(requireContext())
                ResultAction.NEXT_SONG, ResultAction.NEXT_SONG_WITHOUT_SAVE -> viewModel3.loadNextSong(requireActivity().application as JoysoundPlusApp)
                ResultAction.CANCEL -> {}
                else -> if (activity != null) showResult(activity, SaveResult.NONE)
            }
        }
        sheet.show(childFragmentManager, "action_sheet")
    }

    /**
     * The setting button: the key, tempo, volume and mic-offset dialog, starting from the key and
     * tempo last chosen (the song's own at first).
     */
    fun showKaraokeDialog() {
        val info = karaokeInfo
        val status = karaokeStatus
        VolumeSettingDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("KEY", PendingResults.songSetKey ?: info.key)
                putInt("TEMPO", PendingResults.songSetTempo ?: info.tempo)
                putSerializable("KARAOKE_INFO", info)
                putSerializable("KARAOKE_STATUS", status)
            }
        }.show(parentFragmentManager, "karaoke_setting")
    }

    /** The dialog's volumes (0 to 100) to the engine: guide, echo, microphone, accompaniment. */
    fun updateVolumes(volumes: Map<VolumeChannel, Int>) {
        val engine = viewModel3.playbackSession ?: return
        volumes[VolumeChannel.GUIDE]?.let { engine.setGuideMelodyVolume(it / 100.0f) }
        volumes[VolumeChannel.ECHO]?.let { viewModel3.setReverbLevel(it) }
        volumes[VolumeChannel.MIC]?.let { engine.setMicrophoneVolume(it / 100.0f) }
        volumes[VolumeChannel.ACCOMPANIMENT]?.let { viewModel3.setMusicVolume(it) }
    }

    /** Shows ([show]) or hides the controls (play button, seek bar and time) after [delay] ms. */
    fun animateControls(delay: Long, show: Boolean) {
        binding.root.postDelayed({
            for (view in arrayOf(binding.playButton, binding.seekBar, binding.timeText)) {
                view.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
        }, delay)
    }

    /** While the next song's info loads, the loading indicator shows. */
    fun prepareUi() = (activity as KaraokeActivity?)?.setMode(View.VISIBLE)

    /** Where the session's plays and voice range are posted. */
    fun getUploadTarget() = (requireActivity().application as JoysoundPlusApp).userRepository as ContentService

    /** The next song's ad was not there (DialogActionLambda 1): the ad-not-loaded notice (idle), and another ad is asked for. */
    fun proceedWithoutAd() {
        viewModel3.state.value = ProgressState.idle
        loadInterstitialAd()
    }

    /** Moves [view] by [translationX] and [translationY] px; [x] and [y], when given, place it there first. */
    fun adjustTextPosition(view: View, x: Float?, translationX: Float, translationY: Float, y: Float?) {
        x?.let { view.x = it }
        y?.let { view.y = it }
        view.translationX = translationX
        view.translationY = translationY
    }

    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    companion object {
        const val ZERO = 0

        /** How long a pitch hit's badge shows. */
        const val PITCH_HIT_MILLIS = 1000L

        /** The seek bar's time: position and length, in minutes and seconds. */
        @JvmStatic
        fun updateTimeText(fragment: KaraokeFragment, progress: Int, max: Int) {
            fragment.binding.timeText.text = "%d:%02d / %d:%02d".format(progress / 60, progress % 60, max / 60, max % 60)
        }
    }
}
