/*
 * Builds the main settings screen. Score-ranking join and visibility toggles, slide and
 * result-sound toggles, a voice-range area, a bonus-time countdown and links to the other settings
 * screens are all bound to SettingsViewModel. LiveData observers push view-model state into the
 * toggles. Click listeners send user changes back, and turning a ranking option off first needs
 * confirmation in a dialog. Ranking settings are fetched from the user repository when the view is
 * created, on each resume and on retry. Each resume also reloads the slide and sound settings and
 * the plan, and the countdown ticks are cancelled on pause.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentSettingsBinding
import app.model.ErrorResponse
import app.remote.ContentService
import app.settings.BonusTimeVisibilityHandler
import app.settings.SettingsDialogClickListener
import app.settings.SettingsItemClickListener
import app.settings.SettingsToggleListener
import app.settings.SettingsViewModel2
import app.settings.ToggleStateHandler
import app.countdown.CountdownView
import app.playback.BuildType
import app.lockstate.UnlockedFragment
import ra.AppSettingsRepository

class SettingsFragment : UnlockedFragment() {

    private val viewModel: SettingsViewModel2 by viewModels()

    fun getSettingsViewModel(): SettingsViewModel2 = viewModel

    private var binding: FragmentSettingsBinding? = null
    /**
     * Created in onCreateView and used again in onDestroyView, so it exists for the whole life of
     * each view.
     */
    lateinit var joinToggleAlertDialog: AlertDialog
    @JvmField var joinScoreRankingCache: Boolean? = null
    lateinit var visibleToggleAlertDialog: AlertDialog
    /**
     * Assigned in onCreateView; onPause relies on it already being set.
     */
    lateinit var bonusTime: CountdownView

    fun getAppContainer(): AppSettingsRepository =
        (requireActivity().application as JoysoundPlusApp).appSettingsRepository

    fun getSettingsRepository(): ContentService =
        (requireActivity().application as JoysoundPlusApp).userRepository

    /**
     * Back press closes the whole activity rather than popping this screen; it returns false only
     * when the fragment is not attached.
     */
    override fun isBackHandled(): Boolean {
        val activity = activity ?: return false
        activity.finish()
        return true
    }

    override fun getRootLayout(): ConstraintLayout  = binding!!.root

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        val nicknameLabel = binding!!.nicknameView
        val joinScoreRankingToggle = binding!!.joinScoreRankingToggle
        // Dims and disables the nickname row whenever the user is not joined to the ranking, so
        // the nickname can only be edited while joined.
        viewModel.joinStatusView.observe(viewLifecycleOwner) { joined ->
            if (joined !is Boolean) return@observe
            joinScoreRankingToggle.isChecked = joined
            setViewEnabled(this, nicknameLabel, joined)
        }
        val visibleScoreRankingToggle = binding!!.visibleScoreRankingToggle
        val rankingNicknameInfoText = binding!!.nicknameInfoTextView
        // The description text follows the visibility setting, for example hidden when false and
        // join when true.
        viewModel.rankingVisibleView.observe(viewLifecycleOwner) { sSetting ->
            if (sSetting !is Boolean) return@observe
            visibleScoreRankingToggle.isChecked = sSetting
            rankingNicknameInfoText.setText(
                if (sSetting) {
                    R.string.ranking_nickname_description_join
                } else {
                    R.string.ranking_nickname_description_hidden
                }
            )
        }
        val backgroundSlideToggle = binding!!.backgroundSlideToggle
        viewModel.slideSettingView.observe(viewLifecycleOwner, Observer(ToggleStateHandler(this, backgroundSlideToggle, 0)))
        val resultSoundToggle = binding!!.resultSoundToggle
        viewModel.soundSettingView.observe(viewLifecycleOwner, Observer(ToggleStateHandler(this, resultSoundToggle, 1)))

        // スコア登録をオフにしたら、アラートダイアログ表示
        joinToggleAlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_un_join_score_ranking_alert_title)
            .setMessage(R.string.settings_un_join_score_ranking_alert_message)
            .setPositiveButton(R.string.ok, SettingsDialogClickListener(this, joinScoreRankingToggle, 0))
            .setNegativeButton(R.string.cancel) { _, _ ->
                joinScoreRankingToggle.isChecked = true
            }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
        // A ToggleButton flips its checked state before the click listener runs, so !isChecked
        // means the user has just turned it off. In that case the dialog decides: OK sends the new
        // false state, and Cancel sets the toggle back to true. Turning it on is sent at once.
        joinScoreRankingToggle.setOnClickListener(SettingsToggleListener(joinScoreRankingToggle, this, 0))
        visibleScoreRankingToggle.setOnClickListener(SettingsToggleListener(visibleScoreRankingToggle, this, 1))
        // The dialog is built after the listener above, which is fine because that listener reads
        // the lateinit property only when it is clicked.
        visibleToggleAlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_hidden_score_ranking_alert_title)
            .setMessage(R.string.settings_hidden_score_ranking_alert_message)
            .setPositiveButton(R.string.ok, SettingsDialogClickListener(this, visibleScoreRankingToggle, 1))
            .setNegativeButton(R.string.cancel) { _, _ ->
                visibleScoreRankingToggle.isChecked = true
            }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
        // Slide and sound changes are sent immediately, with no confirmation.
        backgroundSlideToggle.setOnClickListener(SettingsToggleListener(backgroundSlideToggle, this, 2))
        resultSoundToggle.setOnClickListener(SettingsToggleListener(resultSoundToggle, this, 3))
        val soundRangeAreaView = binding!!.voiceRangeAreaView
        // The voice-range area follows the plan (shown for Standard) and the bonus time.
        viewModel.subscriptionView.observe(viewLifecycleOwner, Observer(BonusTimeVisibilityHandler(soundRangeAreaView, this)))
        // ボーナスタイムエリア
        bonusTime = CountdownView(
            binding!!.viewBonusTime.root, binding!!.viewBonusTime.bonusTimeRemaining
        ) {
            // Whenever CountdownView invokes this callback, the plan is refreshed from the app's
            // ranking and billing repositories.
            viewModel.updatePlan(
                (requireActivity().application as JoysoundPlusApp).bonusTimeRepository,
                (requireActivity().application as JoysoundPlusApp).billingRepository
            )
        }

        bonusTime.setNavigationClick(
            requireActivity(),
            findNavController()
        )
        viewModel.errorView.observe(viewLifecycleOwner, Observer(BonusTimeVisibilityHandler(this, soundRangeAreaView)))
        binding!!.nicknameView.setOnClickListener(SettingsItemClickListener(this, 7))
        binding!!.bluetoothSettingView.setOnClickListener(SettingsItemClickListener(this, 6))
        val voiceRangeView = binding!!.voiceRangeView
        // マイ声音域
        voiceRangeView.setOnClickListener(SettingsItemClickListener(this, 0))
        binding!!.mypageIdPasswordView.setOnClickListener(SettingsItemClickListener(this, 1))
        binding!!.mypageRestoreView.setOnClickListener(SettingsItemClickListener(this, 2))
        binding!!.mypageDeleteView.setOnClickListener(SettingsItemClickListener(this, 3))
        val rankingFetchErrorView = binding!!.rankingFetchErrorView
        // While the ranking fetch has failed, the error view is shown and the join toggle is
        // locked, so a setting that was never loaded cannot be changed. The retry button below
        // fetches again.
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            val failed = state is ErrorResponse
            rankingFetchErrorView.visibility = if (failed) View.VISIBLE else View.GONE
            joinScoreRankingToggle.isEnabled = !failed
        }
        this.binding!!.rankingFetchRetryButton.setOnClickListener(SettingsItemClickListener(this, 4))
        this.binding!!.performanceSettingView.setOnClickListener(SettingsItemClickListener(this, 5))
        BuildType.values()
        // On first display this fetch is followed by the one in onResume, so the settings are
        // requested twice.
        viewModel.loadJoinRanking(getSettingsRepository())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs showing when the view is torn down are dismissed so they do not stay on screen.
        // errorLive is reset because LiveData redelivers its last value, and a new view's
        // observers would otherwise receive the old error.
        if (joinToggleAlertDialog.isShowing) joinToggleAlertDialog.dismiss()
        if (visibleToggleAlertDialog.isShowing) visibleToggleAlertDialog.dismiss()
        viewModel.errorLive.value = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadJoinRanking(getSettingsRepository())
        getAppContainer().apply {
            viewModel.apply {
                // Reloads the slide and sound settings from AppSettingsRepository on every resume,
                // so changes made on other screens appear when the user returns.
                slideSetting.value = getSlideSetting()
                soundSetting.value = getSoundSetting()
                updatePlan(
                    (requireActivity().application as JoysoundPlusApp).bonusTimeRepository,
                    (requireActivity().application as JoysoundPlusApp).billingRepository
                )
            }
        }
        // Sends the setting screen event only when f3_2.w returns a non-null object.
        f3_2.w(requireActivity())
            ?.trackScreen(AnalyticsHelper.ScreenType.setting, this::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown ticks while the screen is not in the foreground.
        bonusTime.cancelTick()
    }


    fun setViewEnabled(view: TextView, enabled: Boolean) = setViewEnabled(this, view, enabled)

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Enabled state and alpha change together: 1.0 when enabled and 0.2 when disabled, so a
         * disabled row looks faded as well as ignoring clicks.
         */
        private fun setViewEnabled(fragment: SettingsFragment, view: TextView, isEnabled: Boolean) {
            view.isEnabled = isEnabled
            view.alpha = if (isEnabled) {
                1.0f
            } else {
                0.2f
            }
        }

    }
}
