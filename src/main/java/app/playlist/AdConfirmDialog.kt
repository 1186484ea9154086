/*
 * Shows the ad confirmation dialog with close, show-ad, show-plan and subscription-info buttons,
 * each wired to an AdClickListener with its own index from 0 to 3. After the view is created, it
 * observes productsResponse on the SavedStateViewModel view model and starts a PlanStatusStarter in the view
 * model's scope to fill that LiveData with billing products. If a monthly or yearly standard
 * product offers a first-week trial, the plan button shows trial text and the subscription info
 * button becomes visible. The host sets clickListener: its first action runs from startTrial, and
 * its third runs on cancel.
 */
package app.playlist

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import jp.co.renbezo.karaokeplus.databinding.FragmentAdComfirmDialogBinding
import app.playback.AnalyticsEvents
import app.playback.TripleActionHolder
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.PlanProductItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import karaoke.catalog.KaraokeConstants
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import app.playlist.SavedStateViewModel
class AdConfirmDialog : DialogFragment() {
    private var _binding: FragmentAdComfirmDialogBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Only first, run from startTrial, and third, run from onCancel, are invoked in this class.
     */
    var clickListener: TripleActionHolder<() -> Unit, () -> Unit, () -> Unit>? = null

    /**
     * Scoped to this fragment by viewModels(), so work launched in its viewModelScope is cancelled
     * when the view model is cleared.
     */
    private val viewModel: SavedStateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ad_comfirm_dialog, container, false)
        // 見つからなかったビューのID
        var missingId = R.id.ad_button_frame
        val adButtonFrame = ViewBindings.findChildViewById(view, R.id.ad_button_frame) as FrameLayout?
        if (adButtonFrame != null) {
            missingId = R.id.close_button
            val closeButton = ViewBindings.findChildViewById(view, R.id.close_button) as ImageView?
            if (closeButton != null) {
                missingId = R.id.show_ad_button
                val showAdButton = ViewBindings.findChildViewById(view, R.id.show_ad_button) as Button?
                if (showAdButton != null) {
                    missingId = R.id.show_plan_button
                    val showPlanButton = ViewBindings.findChildViewById(view, R.id.show_plan_button) as Button?
                    if (showPlanButton != null) {
                        missingId = R.id.subscription_info_button
                        val subscriptionInfoButton = ViewBindings.findChildViewById(view, R.id.subscription_info_button) as Button?
                        if (subscriptionInfoButton != null) {
                            _binding = FragmentAdComfirmDialogBinding.bind(view)

                            // The four buttons share one listener type and differ only in the
                            // index passed along with this fragment.
                            binding.closeButton.setOnClickListener(AdClickListener(this, 0))
                            binding.showAdButton.setOnClickListener(AdClickListener(this, 1))
                            binding.showPlanButton.setOnClickListener(AdClickListener(this, 2))
                            binding.subscriptionInfoButton.setOnClickListener(AdClickListener(this, 3))

                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onCancel(dialog: DialogInterface) {

        //キャンセル時はコールバックを呼んでダイアログを閉じる
        clickListener?.let {
            // Reached only when clickListener is set; with none, a cancel runs no callback and
            // skips j(false, false).
            it.third.invoke()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the ad screen on every resume, so returning to the dialog records it again.
        f3_2.w(requireActivity())?.also {
            val helper = it
            val screen = AnalyticsHelper.ScreenType.singViewAds
            helper.trackScreen(screen, AdConfirmDialog::class.java.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so values that arrive after the view is destroyed are not
        // delivered to updateTrialButton.
        viewModel.liveData.observe(viewLifecycleOwner) { updateTrialButton(it.products as List<PlanProductItem>?) }

        //課金のステータスを取得
        (requireActivity().application as JoysoundPlusApp).billingRepository.also { repo ->
            viewModel.viewModelScope.launch {
                // The billing result reaches the observer above through productsResponse, not
                // through a return value.
                PlanStatusStarter(repo, viewModel).start()
            }
        }

    }

    /**
     * Only the first matching product matters. With a null list, or with no standard monthly or
     * yearly product flagged isFirstWeekTrial, both buttons keep their layout defaults.
     */
    fun updateTrialButton(products: List<PlanProductItem>?) {
        binding?.also {binding->
            products?.firstOrNull { item ->
                (item.productId == KaraokeConstants.MONTHLY_STANDARD_SKU ||
                        item.productId == KaraokeConstants.YEARLY_STANDARD_SKU) && item.isFirstWeekTrial
            }?.let {
                binding.showPlanButton.text =
                    resources.getString(R.string.ad_dialog_button_trial)
                binding.subscriptionInfoButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The trial event is logged before the host's first action runs, and j(false, false) is called
     * only after that action returns.
     */
    fun startTrial() {
        if (clickListener != null) {
            f3_2.w(requireActivity())?.logScreenView(AnalyticsEvents.paidPlanTrial, null)
            clickListener!!.first.invoke()
            dismiss()
        }
    }

    // The free plan's ad dialogs that R8 merged into AppHelper, which calls them here.
    companion object {
        @JvmStatic
        fun showThreeChoiceDialog(activity: FragmentActivity, positive: () -> Unit, negative: () -> Unit, neutral: () -> Unit) {
            val adConfirmDialog = AdConfirmDialog()
            // Callbacks are attached before the dialog is shown, so they are in place for the first
            // click.
            adConfirmDialog.clickListener = TripleActionHolder(positive, negative, neutral)
            adConfirmDialog.show(activity.supportFragmentManager, adConfirmDialog.tag)
        }

        @JvmStatic
        fun showAdNotLoadedDialog(context: Context) {
            MaterialAlertDialogBuilder(context).setMessage(R.string.ad_not_loaded_message)
                .setPositiveButton(R.string.ok, null).create().show()
        }

        @JvmStatic
        fun showAdCancelDialog(context: Context) {
            MaterialAlertDialogBuilder(context).setMessage(R.string.ad_cancel_message)
                .setPositiveButton(R.string.ok, null).create().show()
        }
    }
}
