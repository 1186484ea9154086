/*
 * Shows a dialog that compares a song's key range with the user's vocal range and displays a
 * recommended key. onCreateView binds every required child view and stores the navigation
 * arguments in KeyRangeViewModel's saved state. onViewCreated then draws the song range, starts
 * the vocal-range fetch and registers the LiveData observers that redraw on later results. Whether
 * the optimal key is available depends on the plan type or the bonus-time flag. That check gates
 * both the fetch and each piano drawing.
 */
package jp.co.renbezo.karaokejoysound.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.WebPageDirections
import app.playback.AnalyticsEvents
import app.heartbeat.BestKey
import app.karaoke.model.CustomerType
import app.karaoke.model.SongKeyRange
import app.model.MyKeyInfo
import app.playlist.EnabledStateObserver
import app.playlist.KeyRangeResponse
import app.playlist.KeyRangeViewModel
import app.playlist.KeySettingHandler
import app.playlist.loadingToggleCoroutine
import app.playlist.SongSetFragmentArgs
import app.playlist.YourBestKeyClickListener
import app.search.actions.SearchMusicDetailViewModel
import ui.delayedvisibility.ProgressIndicator
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import com.google.android.gms.internal.ads.xx
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import adapters.ObserverAdapter
import piano.KeyDisplayMode
import piano.PianoKeyRenderer
import androidx.viewbinding.ViewBindings
class YourBestKeySettingFragment : DialogFragment() {

    /**
     * A plain Dialog with no theme or extra setup; the dialog's content comes from onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())
    /**
     * Non-null only between onCreateView and onDestroyView. The update methods dereference it with
     * !!, so they must only run while the view exists.
     */
    var binding: xx? = null

    /**
     * Scoped to this fragment, so its saved state and range data last only as long as the dialog.
     */
    val settingViewModel: KeyRangeViewModel by viewModels()

    /**
     * Scoped to the activity, so it shares the guide key ranges that other screens stored in its
     * saved state.
     */
    val guideViewModel: SearchMusicDetailViewModel by activityViewModels()

    /**
     * Set from the return value of drawKeyRange. This decides whether the current key name or the
     * no-value text is shown.
     */
    var soundRangeOk = false
    var vocalRangeOk = false
    /**
     * Updated only when the vocal range was drawn and all four keys were present. Otherwise it
     * keeps its earlier value.
     */
    var keyRangeResult: MyKeyInfo? = null

    /**
     * Created at the end of onCreateView and shown in onViewCreated; reading it earlier throws.
     */
    lateinit var progress: ProgressIndicator
    private lateinit var pianoImage: PianoKeyRenderer

    /**
     * Both ranges are assigned in onViewCreated before any observer can run.
     */
    lateinit var soundRange: SongKeyRange
    lateinit var vocalRange: SongKeyRange

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_your_best_key_setting, container, false)

        // 必須の子ビューを取得する。見つからない場合はレイアウトの不整合として例外を投げる
        fun requireChild(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Every requireChild call throws, naming the resource, if the layout lacks that ID. A
        // wrong widget type fails at the cast instead.
        val progressCompat = ViewProgressCompatBinding.bind(requireChild(R.id.view_progress_compat) as ConstraintLayout)
        val buttonClose = requireChild(R.id.your_best_key_setting_button_close) as AppCompatTextView
        val buttonLayout = requireChild(R.id.your_best_key_setting_button_layout) as ConstraintLayout
        val buttonPositive = requireChild(R.id.your_best_key_setting_button_positive) as FrameLayout
        val buttonSeePlan = requireChild(R.id.your_best_key_setting_button_see_plan) as AppCompatTextView
        val buttonToSet = requireChild(R.id.your_best_key_setting_button_to_set) as AppCompatTextView
        val description = requireChild(R.id.your_best_key_setting_description) as AppCompatTextView
        val descriptionError = requireChild(R.id.your_best_key_setting_description_error) as AppCompatTextView
        val descriptionFreeLite = requireChild(R.id.your_best_key_setting_description_free_lite) as AppCompatTextView
        val descriptionLayout = requireChild(R.id.your_best_key_setting_description_layout) as FrameLayout
        val errorLayout = requireChild(R.id.your_best_key_setting_error_layout) as ConstraintLayout
        val errorLessThanThree = requireChild(R.id.your_best_key_setting_error_less_than_three) as AppCompatTextView
        val errorMessageLayout = requireChild(R.id.your_best_key_setting_error_message_layout) as FrameLayout
        val errorNoSoundRange = requireChild(R.id.your_best_key_setting_error_no_sound_range) as AppCompatTextView
        val errorReacquire = requireChild(R.id.your_best_key_setting_error_reacquire) as AppCompatTextView
        val errorSoundRange = requireChild(R.id.your_best_key_setting_error_sound_range) as AppCompatTextView
        val errorVocalRange = requireChild(R.id.your_best_key_setting_error_vocal_range) as AppCompatTextView
        val keyText = requireChild(R.id.your_best_key_setting_key) as AppCompatTextView
        val note = requireChild(R.id.your_best_key_setting_note) as AppCompatTextView
        val soundRangeText = requireChild(R.id.your_best_key_setting_sound_range) as AppCompatTextView
        val soundRangeImage = requireChild(R.id.your_best_key_setting_sound_range_image) as AppCompatImageView
        val soundRangeLabel = requireChild(R.id.your_best_key_setting_sound_range_label) as AppCompatTextView
        val title = requireChild(R.id.your_best_key_setting_title) as AppCompatTextView
        val vocalRangeImage = requireChild(R.id.your_best_key_setting_vocal_range_image) as AppCompatImageView
        val vocalRangeLabel = requireChild(R.id.your_best_key_setting_vocal_range_label) as AppCompatTextView
        // The layout root must be a ConstraintLayout, or this cast fails before the binding is
        // created.
        binding = xx(
            view as ConstraintLayout, progressCompat, buttonClose, buttonLayout,
            buttonPositive, buttonSeePlan, buttonToSet, description, descriptionError,
            descriptionFreeLite, descriptionLayout, errorLayout, errorLessThanThree, errorMessageLayout,
            errorNoSoundRange, errorReacquire, errorSoundRange, errorVocalRange, keyText,
            note, soundRangeText, soundRangeImage, soundRangeLabel, title,
            vocalRangeImage, vocalRangeLabel
        )

        val args: SongSetFragmentArgs by navArgs()
        // These values are stored under the keys that onViewCreated, isOptimalKeyAvailable and
        // updateSoundRangeView read back. So this must happen before those reads.
        settingViewModel.savedStateHandle["SONG_SET_KEY"] = args.songSetKey
        settingViewModel.savedStateHandle["SONG_SET_GUIDE"] = args.songSetGuide
        settingViewModel.savedStateHandle["IS_BONUS_TIME"] = args.isBonusTime

        // Must be created before onViewCreated, because both update methods draw through it.
        pianoImage = PianoKeyRenderer(requireContext(), args.songSetKey)

        // A local non-null copy, so the listener setup below avoids repeating !!.
        val binding = this.binding!!
        (binding.x as AppCompatTextView).setOnTouchListener { _, event -> onTitleTouch(event) }

        (binding.c as AppCompatTextView).setOnClickListener(YourBestKeyClickListener(this, 0))

        (binding.g as AppCompatTextView).setOnClickListener(YourBestKeyClickListener(this, 1))

        (binding.f as AppCompatTextView).setOnClickListener(YourBestKeyClickListener(this, 2))

        (binding.p as AppCompatTextView).setOnClickListener(YourBestKeyClickListener(this, 3))

        // Built here so that onViewCreated can show it straight away.
        progress = ProgressIndicator(binding.b as ViewProgressCompatBinding, R.color.setting_key_bg)
        return binding.a as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown before any range is drawn or fetched.
        progress.isShown = true

        // A VOCAL guide uses the vocal range from the activity's saved state; any other guide,
        // including a missing one, uses the melody range. An empty SongKeyRange replaces a missing
        // entry, so the drawing always gets a value.
        soundRange =
            if (settingViewModel.savedStateHandle.get<SongSetGuide>("SONG_SET_GUIDE") == SongSetGuide.VOCAL) {
                guideViewModel.savedStateHandle.get("GUIDE_VOCAL_SONG_KEY_RANGE") ?: SongKeyRange()
            } else {
                guideViewModel.savedStateHandle.get("GUIDE_MELODY_SONG_KEY_RANGE") ?: SongKeyRange()
            }
        updateSoundRangeView(soundRange)

        // Seeded before observe, so the observer receives this initial value as soon as the view
        // lifecycle becomes active.
        settingViewModel.keyRangeData.value = KeyRangeResponse(soundRange, false)
        settingViewModel.keyRangeData.observe(viewLifecycleOwner, ObserverAdapter(7, KeySettingHandler(this, 0)))

        // The vocal range starts empty until the fetch result arrives through the observers.
        vocalRange = SongKeyRange()
        updateVocalRangeView(soundRange, vocalRange)
        // Does nothing when the optimal key is unavailable. In that case the dialog keeps only the
        // song range from above.
        fetchSoundRange()

        settingViewModel.keyRangeResponse.observe(viewLifecycleOwner, ObserverAdapter(7, KeySettingHandler(this, 1)))

        // Starts as false so its observer has a defined value before either source emits. The two
        // sources are only followed while this mediator has an active observer.
        val heartbeatEnabled = MediatorLiveData<Boolean>().apply { value = false }
        heartbeatEnabled.addSource(
            settingViewModel.guideEnabled,
            ObserverAdapter(8, EnabledStateObserver(heartbeatEnabled, settingViewModel, 0))
        )
        heartbeatEnabled.addSource(
            settingViewModel.echoEnabled,
            ObserverAdapter(8, EnabledStateObserver(heartbeatEnabled, settingViewModel, 1))
        )
        heartbeatEnabled.observe(viewLifecycleOwner, ObserverAdapter(7, KeySettingHandler(this, 2)))
    }

    private fun getNoValueText(): String {
        return resources.getString(R.string.default_no_value)
    }

    /**
     * 最適キーが利用可能な場合、適正音域の取得を開始する
     */
    fun fetchSoundRange() {
        // Launched in the ViewModel's scope rather than the view's, so the fetch keeps running if
        // the view is destroyed, until the ViewModel is cleared.
        if (isOptimalKeyAvailable()) {
            val userRepository = (requireActivity().application as JoysoundPlusApp).userRepository
            settingViewModel.viewModelScope.launch { loadingToggleCoroutine(userRepository, settingViewModel) }
        }
    }

    /**
     * 最適キーが利用可能かどうかを返す
     * 対象のプラン種別、またはボーナスタイム中であれば利用可とする
     * @return Boolean
     */
    fun isOptimalKeyAvailable(): Boolean {
        // Read again on every call, so a plan change shows up the next time a range is drawn.
        val plan = (requireActivity().application as JoysoundPlusApp).billingRepository.currentPlan
        // 序数 2, 3 のプラン種別は常に利用可
        val ordinal = CustomerType.fromPlan(plan).ordinal
        // Any other plan needs IS_BONUS_TIME to be true; a missing value counts as false. For
        // example, ordinal 0 without the flag gives false, ordinal 0 with true gives true, and
        // ordinal 3 gives true either way.
        if (ordinal != 2 && ordinal != 3) {
            val isBonusTime = settingViewModel.savedStateHandle.get<Boolean>("IS_BONUS_TIME")
            if (isBonusTime == null || !isBonusTime) {
                return false
            }
        }
        return true
    }

    fun updateSoundRangeView(range: SongKeyRange) {
        val binding = this.binding!!
        // drawKeyRange both draws the range and reports whether it succeeded. That result is kept
        // in soundRangeOk.
        soundRangeOk = pianoImage.drawKeyRange(
            view = binding.v as AppCompatImageView,
            mode = KeyDisplayMode.SOUND_RANGE,
            pianoKeyRange = range,
            isPianoEnabled = isOptimalKeyAvailable()
        )
        // The key name is shown only when the drawing succeeded and the song-set key is stored.
        // For example, a failed drawing or a missing key both show the default no-value text.
        val songSetKey = if (soundRangeOk) settingViewModel.savedStateHandle.get<SongSetKey>("SONG_SET_KEY") else null
        (binding.u as AppCompatTextView).text = songSetKey?.let {
            resources.getString(R.string.setting_key_sound_range_now, it.keyName)
        } ?: getNoValueText()
    }

    fun updateVocalRangeView(songRange: SongKeyRange, voiceRange: SongKeyRange) {
        val binding = this.binding!!
        // The vocal range is drawn on its own. The text below still compares the song range with
        // the vocal range.
        vocalRangeOk = pianoImage.drawKeyRange(
            view = binding.y as AppCompatImageView,
            mode = KeyDisplayMode.VOCAL_RANGE,
            pianoKeyRange = voiceRange,
            isPianoEnabled = isOptimalKeyAvailable()
        )

        (binding.s as AppCompatTextView).text = if (!vocalRangeOk) getNoValueText() else {
            // The pitch offset needs all four bounds. If any one is null, for example a vocal
            // range that has not been fetched yet, the text falls back to the no-value string and
            // keyRangeResult is left unchanged.
            val songLow = songRange.lowKey
            val songHigh = songRange.highKey
            val voiceLow = voiceRange.lowKey
            val voiceHigh = voiceRange.highKey
            val result =
                if (songLow != null && songHigh != null && voiceLow != null && voiceHigh != null) {
                    BestKey.computePitchOffset(songLow, songHigh, voiceLow, voiceHigh)
                        .also { keyRangeResult = it }
                } else {
                    null
                }
            // A computed result without a displayKey also falls back to the no-value text.
            result?.displayKey ?: getNoValueText()
        }
    }

    /**
     * A press on the title's trailing help mark opens the page about your best key (moved here out
     * of OptionTouchListener's best-key branch, which calls it). 0 is MotionEvent.ACTION_DOWN;
     * index 2 of compoundDrawablesRelative is the end drawable, which may be absent. Only that
     * press is consumed, so the title keeps its normal handling otherwise.
     */
    fun onTitleTouch(event: MotionEvent): Boolean {
        if (event.actionMasked == 0) {
            val targetView = binding!!.x as AppCompatTextView
            val drawable: Drawable? = targetView.compoundDrawablesRelative[2]
            // For example, a right edge of 500 with a 48-wide drawable makes any rawX of 452 or
            // more a hit. The event is logged only when the f3_2.w result is non-null.
            if (drawable != null && event.rawX >= targetView.right - drawable.bounds.width()) {
                f3_2.w(requireActivity())?.logEvent(AnalyticsEvents.helpOptimalKey, null)
                findNavController().navigate(
                    WebPageDirections.toWebPage(
                        resources.getString(R.string.setting_key_use_title),
                        resources.getString(R.string.url_about_your_best_key)
                    )
                )
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after the view is gone. Any update
        // method called after this would throw on !!.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, including a return from the background. It is skipped
        // when the call before trackScreen yields null.
        f3_2.w(requireActivity())?.trackScreen(AnalyticsHelper.ScreenType.optimalKey, "YourBestKeySettingFragment")
    }
}
