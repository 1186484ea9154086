/*
 * Shows the free-use limit dialog with an upgrade offer, plus a trial button when a trial plan
 * exists. onViewCreated observes the view model LiveData and then loads plans through
 * launchLoadPlans, and the posted result reaches bindPlans. _clickListener has to be assigned from
 * outside. Upgrade and cancel report to it through onProceed and onClose before dismissing, and
 * they skip that when it is unset.
 */
package app.playlist

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ads.AdLimitOverDialogBinding as AdLimitDialogBinding
import app.playback.AnalyticsEvents
import app.playback.PairActionHolder
import app.playlist.ModeSwitchClickListener as FreeLimitClickListener
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.PlanProductItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import karaoke.catalog.KaraokeConstants
import kotlinx.coroutines.launch

class FreeLimitDialogFragment : DialogFragment() {

    private var binding: AdLimitDialogBinding? = null
    lateinit var _clickListener: PairActionHolder
    private val viewModel: SavedStateViewModel by viewModels()

    /**
     * The description always gets the standard monthly price. The button label switches to the
     * trial text, and the extra button appears, only when a monthly or yearly standard plan has a
     * first-week trial. Null plans or no match keep the layout defaults.
     */
    fun bindPlans(plans: List<PlanProductItem>?) {
        val standardPrice = arrayOf(getString(R.string.standard_monthly_price))
        val binding = binding!!
        binding.extras.text = resources.getString(R.string.ad_limit_over_desc, *standardPrice)

        plans?.find {
            (it.productId == KaraokeConstants.MONTHLY_STANDARD_SKU ||
                    it.productId == KaraokeConstants.YEARLY_STANDARD_SKU) &&
                    it.isFirstWeekTrial
        }?.let {
            binding.slots.text = resources.getString(R.string.ad_dialog_button_trial)
            binding.values.isVisible = true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            val dialog = this
            AdLimitDialogBinding.inflate(requireActivity().layoutInflater, null).apply {
                binding = this
                details.setOnClickListener(
                    FreeLimitClickListener(
                        this@FreeLimitDialogFragment,
                        0
                    )
                )
                slots.setOnClickListener(
                    FreeLimitClickListener(
                        this@FreeLimitDialogFragment,
                        1
                    )
                )
                values.setOnClickListener(
                    FreeLimitClickListener(
                        this@FreeLimitDialogFragment,
                        2
                    )
                )
                dialog.setContentView(binding!!.root)
            }
        }

    override fun onCancel(dialog: DialogInterface) {
        // _clickListener is lateinit, so reading it while unset would throw. This check keeps a
        // cancel that comes before assignment from failing.
        if (::_clickListener.isInitialized) {
            notifyDismiss()
        }
    }

    /**
     * Tells the listener about the close, then dismisses. With no listener set it does nothing.
     */
    fun notifyDismiss() {
        if (::_clickListener.isInitialized) {
            _clickListener.let {
                it.onClose()
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Here the buttons pass indices 3 and 4, while onCreateDialog passes 0 to 2 for its own
        // binding. Whichever of the two ran last owns the binding field.
        val binding = AdLimitDialogBinding.inflate(inflater, container).apply {
            this@FreeLimitDialogFragment.binding = this
        }

        binding.details.setOnClickListener(
            FreeLimitClickListener(
                this,
                3
            )
        )
        binding.slots.setOnClickListener(
            FreeLimitClickListener(
                this,
                4
            )
        )
        return binding.root
    }

    /**
     * Logs the freeLimit event, calls onProceed and dismisses. If no listener was set, nothing
     * happens and the dialog stays open.
     */
    fun onUpgradeClicked() {
        if (::_clickListener.isInitialized) {
            f3_2.w(requireActivity())
                ?.logScreenView(AnalyticsEvents.freeLimit, null)
            _clickListener.onProceed()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        f3_2.w(requireActivity())
            ?.trackScreen(AnalyticsHelper.ScreenType.singFreeLimit, FreeLimitDialogFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the load starts. LiveData delivers the posted response on the main
        // thread, where bindPlans can touch views.
        viewModel.liveData.observe(viewLifecycleOwner) { response -> bindPlans(response.products as List<PlanProductItem>?) }
        val repository = (requireActivity().application as JoysoundPlusApp).billingRepository
        // Runs in viewModelScope, so the load is tied to the view model rather than to the view.
        viewModel.viewModelScope.launch {
            launchLoadPlans(repository, viewModel)
        }
    }

    companion object {
        /** The two-choice dialog that R8 merged into AppHelper, which calls it here. */
        @JvmStatic
        fun showTwoChoiceDialog(activity: FragmentActivity, positive: () -> Unit, negative: () -> Unit) {
            val freeLimitDialogFragment = FreeLimitDialogFragment()
            // Same pattern as showThreeChoiceDialog, with two callbacks held in a PairActionHolder.
            freeLimitDialogFragment._clickListener = PairActionHolder(positive, negative)
            freeLimitDialogFragment.show(activity.supportFragmentManager, freeLimitDialogFragment.tag)
        }
    }
}
