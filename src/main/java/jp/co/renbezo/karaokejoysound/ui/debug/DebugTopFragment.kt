/*
 * Builds a debug screen by inflating a fixed layout, looking up every required child and bundling
 * them into a FragmentDebugTopBinding. It then wires click and checked-change listeners, each
 * handed this fragment and usually an integer code. Data flows back the other way from
 * DebugTopViewModel: each state flow is collected into an updater object that also receives the
 * fragment. Listeners and updaters therefore meet at the public binding field, which is valid only
 * between onCreateView and onDestroyView. onResume asks the view model to refresh ad songs
 * whenever the screen returns, and showMessage displays a dialog with the given text.
 */
package jp.co.renbezo.karaokejoysound.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import api.ApiServiceHolder
import api.MusicSearchAltServiceHolder
import androidx.appcompat.app.AlertDialog.Builder
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import concurrent.CasHelper
import jp.co.renbezo.karaokeplus.databinding.FragmentDebugTopBinding
import app.debug.AdCountLabelUpdater
import app.debug.CrashTestClickListener
import app.debug.DebugClickListener
import app.debug.DebugEventMessageHandler
import app.debug.DebugOptionUpdater
import app.debug.DebugPlanButtonUpdater
import app.debug.DebugSwitchUpdater
import app.debug.DebugToggleListener
import app.debug.DebugTopActionHolder
import app.debug.DebugTopClickListener
import app.debug.DebugTopViewModel
import app.debug.SpcTargetButtonUpdater
import app.debug.StorageThresholdUpdater
import ra.AppSettingsRepository
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lockstate.LockedFragment
import app.network.BonusTimeApiHolder
import network.NetworkConstants
import app.remote.BonusTimeRepositoryImpl
import app.remote.RecordingRepository
import androidx.viewbinding.ViewBindings
class DebugTopFragment : LockedFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    @JvmField
    var binding: FragmentDebugTopBinding? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block
     * executes before casHelper, bonusTimeRepository and dateFormatter are created.
     */
    init {
        // constructed and read without keeping the results
        RecordingRepository(ApiServiceHolder.apiService, MusicSearchAltServiceHolder.musicSearchAltService)
        NetworkConstants.DEFAULT_VALUE
    }

    /**
     * These fields are built once per fragment instance at construction, so unlike binding they
     * persist across view recreation.
     */
    @JvmField
    val casHelper = CasHelper(null)

    @JvmField
    val bonusTimeRepository = BonusTimeRepositoryImpl(BonusTimeApiHolder.bonusTimeApi)

    @JvmField
    val dateFormatter = AppSettingsRepository()

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * configuration changes and view recreation; it is first touched when the collectors below are
     * set up.
     */
    val viewModel: DebugTopViewModel by viewModels()

    /* =====================================================================================================================================
    *   フラグメントコンポジション・メソッド
    * =====================================================================================================================================*/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // framework adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_debug_top, container, false)

        // the first missing view aborts with its resource name
        fun findRequiredView(id: Int): View =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id throws before binding is assigned, leaving binding null and no listener
        // attached. A view of the wrong type fails its cast with ClassCastException instead.
        val adProductionFlagButton = findRequiredView(R.id.debug_ad_production_flag) as ToggleButton
        val billingView = findRequiredView(R.id.debug_billing_view) as TextView
        val bonusTimeFiveMinutesButton = findRequiredView(R.id.debug_bonus_time_five_minutes) as Button
        val bonusTimeOneMinuteButton = findRequiredView(R.id.debug_bonus_time_one_minutes) as Button
        val bonusTimeTenMinutesButton = findRequiredView(R.id.debug_bonus_time_ten_minutes) as Button
        val bonusTimeText = findRequiredView(R.id.debug_bonus_time_text) as EditText
        val bonusTimeTextMinutesButton = findRequiredView(R.id.debug_bonus_time_text_minutes) as Button
        val changeStorageButton = findRequiredView(R.id.debug_change_storage_button) as Button
        val forceCrashView = findRequiredView(R.id.debug_force_crash_view) as LinearLayout
        val debugModeToggle = findRequiredView(R.id.debug_mode_toggle) as ToggleButton
        val planGroup = findRequiredView(R.id.debug_plan_group) as MaterialButtonToggleGroup
        val planToggle = findRequiredView(R.id.debug_plan_toggle) as ToggleButton
        val resetAdCountView = findRequiredView(R.id.debug_reset_ad_count) as LinearLayout
        val resetAdCountText = findRequiredView(R.id.debug_reset_ad_count_text) as TextView
        val resetEarphoneDialogView = findRequiredView(R.id.debug_reset_earphone_dialog) as LinearLayout
        val resetFirstBonusTimeTargetView = findRequiredView(R.id.debug_reset_first_bonustime_target) as LinearLayout
        val scoreRankingView = findRequiredView(R.id.debug_score_ranking_view) as TextView
        // The SPC group is not kept, yet the lookup and cast still make it a required view of the
        // layout.
        findRequiredView(R.id.debug_spc_group) as MaterialButtonToggleGroup
        val storageText = findRequiredView(R.id.debug_storage_text) as EditText
        val debugView = findRequiredView(R.id.debug_view) as LinearLayout
        val voiceRangeView = findRequiredView(R.id.debug_voice_range_view) as TextView
        val planFreeButton = findRequiredView(R.id.plan_free_button) as MaterialButton
        val planLiteButton = findRequiredView(R.id.plan_lite_button) as MaterialButton
        val planStandardMonthButton = findRequiredView(R.id.plan_standard_month_button) as MaterialButton
        val planStandardYearButton = findRequiredView(R.id.plan_standard_year_button) as MaterialButton
        val spcDevButton = findRequiredView(R.id.spc_dev) as MaterialButton
        val spcStgButton = findRequiredView(R.id.spc_stg) as MaterialButton
        // The layout's top-level view must be a FrameLayout, or this cast throws.
        val root = view as FrameLayout

        binding = FragmentDebugTopBinding.bind(root).also { binding ->
            binding.debugModeToggle.setOnCheckedChangeListener(DebugToggleListener(this, 0))
            // Codes are distinct only within their own listener class. DebugToggleListener uses 0
            // to 2 and DebugTopActionHolder 0 to 3 for the four plan buttons.
            // DebugTopClickListener uses 0 to 10, where 0 belongs to the ten-minute button and 9
            // to the one-minute one.
            binding.debugPlanToggle.setOnCheckedChangeListener(DebugToggleListener(this, 2))
            // MaterialButton.addOnCheckedChangeListener adds to a list of listeners rather than
            // replacing a single one, unlike the ToggleButton setters above.
            binding.planFreeButton.addOnCheckedChangeListener(DebugTopActionHolder(this, 0))
            binding.planLiteButton.addOnCheckedChangeListener(DebugTopActionHolder(this, 1))
            binding.planStandardMonthButton.addOnCheckedChangeListener(DebugTopActionHolder(this, 2))
            binding.planStandardYearButton.addOnCheckedChangeListener(DebugTopActionHolder(this, 3))
            binding.debugScoreRankingView.setOnClickListener(DebugTopClickListener(this, 7))
            binding.debugVoiceRangeView.setOnClickListener(DebugTopClickListener(this, 8))
            binding.debugBonusTimeOneMinutes.setOnClickListener(DebugTopClickListener(this, 9))
            binding.debugBonusTimeFiveMinutes.setOnClickListener(DebugTopClickListener(this, 10))
            binding.debugBonusTimeTenMinutes.setOnClickListener(DebugTopClickListener(this, 0))
            binding.debugAdProductionFlag.setOnCheckedChangeListener(DebugToggleListener(this, 1))
            binding.debugBillingView.setOnClickListener(DebugTopClickListener(this, 1))
            // Unlike the other listeners, DebugClickListener also receives the root view alongside
            // its code.
            binding.debugBonusTimeTextMinutes.setOnClickListener(DebugClickListener(this, root, 0))
            binding.debugChangeStorageButton.setOnClickListener(DebugClickListener(this, root, 1))
            binding.debugForceCrashView.setOnClickListener(CrashTestClickListener())
            binding.debugResetAdCount.setOnClickListener(DebugTopClickListener(this, 3))
            binding.debugResetEarphoneDialog.setOnClickListener(DebugTopClickListener(this, 2))
            binding.debugResetFirstBonustimeTarget.setOnClickListener(DebugTopClickListener(this, 4))
            binding.spcDev.setOnClickListener(DebugTopClickListener(this, 5))
            binding.spcStg.setOnClickListener(DebugTopClickListener(this, 6))
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED. It cancels
        // upstream collection when the lifecycle drops below that state and restarts it on return,
        // so no updater runs while the screen is stopped.
        viewModel.debugModeState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(DebugSwitchUpdater(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.planState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(DebugPlanButtonUpdater(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.messageState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(DebugEventMessageHandler(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.adSongsState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(AdCountLabelUpdater(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.storageThresholdState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(StorageThresholdUpdater(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.adProductionFlagState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(DebugOptionUpdater(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.spcTargetState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(SpcTargetButtonUpdater(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed hierarchy;
        // anything reading binding afterwards gets null until the next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreateView, so the refresh
        // repeats each time the screen comes back to the foreground.
        viewModel.refreshAdSongs()
    }

    fun showMessage(message: String) {
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // showMessage must only be called while attached.
        val builder = Builder(requireContext())
        builder.setMessage(message)
        // The message is written onto the DialogParams before e() is called and its result shown;
        // the cast above throws if the builder holds another type.
        builder.show()
    }
}
