/*
 * Shows the subscription plan picker and keeps it in step with a view model. onCreateView reads
 * the navigation arguments, wires each control to a numbered PlanClickListener or
 * PlanActionHandler, and builds the menu selector and progress indicators. onViewCreated fills the
 * plan state from the billing repository, starts the list coroutine and observes four LiveData
 * streams. The companion functions refill the status, footer and price texts from those results.
 * onDestroyView resets the view model streams and drops the binding, so the companion functions
 * may only run while a view exists.
 */
package jp.co.renbezo.karaokejoysound.ui.plan

import android.content.Context
import android.os.Bundle
import app.purchase.plan.PlanMenuSelector as d_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.karaoke.model.CustomerType
import app.karaoke.model.ProductsResponse
import app.lockstate.LockedFragment
import app.playback.AnalyticsEvents
import app.purchase.plan.BuyResponse
import app.purchase.plan.CustomerTypeResponse
import app.purchase.plan.PlanActionHandler
import app.purchase.plan.PlanClickListener
import app.purchase.plan.PlanFragmentArgs
import app.purchase.plan.planListDispatchCoroutine
import app.purchase.plan.PlanMenuItemViews
import app.purchase.plan.PlanType
import app.purchase.plan.PlanViewModel
import jp.co.renbezo.karaokeplus.databinding.FragmentPlanBinding as PlanFragmentBinding
import app.playback.TextLinker as do0
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.entity.PlanProductItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import karaoke.catalog.KaraokeConstants
import kotlinx.coroutines.launch
import app.nav.ActionPlanModalToWebView
import app.nav.ActionMainToWebView
import ui.delayedvisibility.ProgressIndicator
class PlanFragment : LockedFragment() {
    /**
     * Set at the start of onCreateView and cleared in onDestroyView; the companion functions read
     * it with !!, so they throw if called outside that span.
     */
    private var binding: PlanFragmentBinding? = null
    lateinit var menuItemSelector: d_2

    lateinit var progress: ProgressIndicator
    @JvmField var darkProgress: ProgressIndicator? = null

    var selectedPlanId: String? = null

    @get:JvmName("getPlanViewModel") val viewModel: PlanViewModel by viewModels()

    /**
     * Defaults to TAB and is overwritten from the navigation arguments in onCreateView; onResume
     * chooses the tracked screen from it.
     */
    var purchaseTransition =
        AnalyticsHelper.PurchaseTransition.TAB

    /**
     * When an activity is attached, it is finished and back counts as handled; when detached,
     * false is returned so the default back handling runs.
     */
    override fun isBackHandled(): Boolean {
        activity?.let {
            // Close the hosting activity on back
            it.finish()
            return true
        }
        return false
    }

    /**
     * Needs an attached activity whose application is JoysoundPlusApp, so it may only be read
     * between attach and detach.
     */
    val appComponent get() = (requireActivity().application as JoysoundPlusApp).billingRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = PlanFragmentBinding.inflate(inflater, container, false).apply {
        // Stored before any listener is set, so callbacks and companion functions that read
        // binding find it ready.
        binding = this

        val args by navArgs<PlanFragmentArgs>()
        purchaseTransition = args.purchaseTransition
        selectedPlanId = args.cpid

        // Each control gets its own PlanClickListener whose integer code (0 to 6) tells the shared
        // listener which control fired; codes must stay unique.
        planRestore.setOnClickListener(
            PlanClickListener(
                this@PlanFragment,
                0
            )
        )

        planPaidFeaturesNotAvailable.setOnClickListener(
            PlanClickListener(
                this@PlanFragment,
                1
            )
        )

        // The three PlanMenuItemViews are passed in lite monthly, standard monthly, standard
        // yearly order, the same order updatePrices uses for PlanType ordinals.
        menuItemSelector = d_2(
            requireContext(),
            PlanMenuItemViews(
                planMenuItemLiteMonthlyBg,
                planMenuItemLiteMonthlyTitle,
                planMenuItemLiteMonthlyPrice,
                planMenuItemLiteMonthlyText,
            ),
            PlanMenuItemViews(
                planMenuItemStandardMonthlyBg,
                planMenuItemStandardMonthlyTitle,
                planMenuItemStandardMonthlyPrice,
                planMenuItemStandardMonthlyText,
            ),
            PlanMenuItemViews(
                planMenuItemStandardYearlyBg,
                planMenuItemStandardYearlyTitle,
                planMenuItemStandardYearlyPrice,
                planMenuItemStandardYearlyText,
            ),
            planMenuDetail,
            planFooterButton,
        )

        planMenuItemLiteMonthly.setOnClickListener(
            PlanClickListener(
                this@PlanFragment,
                2
            )
        )

        planMenuItemStandardMonthly.setOnClickListener(
            PlanClickListener(
                this@PlanFragment,
                3
            )
        )

        planMenuItemStandardYearly.setOnClickListener(
            PlanClickListener(
                this@PlanFragment,
                4
            )
        )

        planMenuNote.apply {
            do0(
                this,
                this@PlanFragment.resources.getColor(
                    R.color.plan_price_text_selected,
                    requireContext().theme,
                )
            ).apply {
                // The two hyperlink texts in the note are bound to PlanActionHandler codes 0 and
                // 1; codes 2 to 5 are used by the observers in onViewCreated.
                link(
                    this@PlanFragment.resources.getString(R.string.plan_menu_note_hyperlink_terms_of_service),
                    PlanActionHandler(this@PlanFragment, 0)
                )
                link(
                    this@PlanFragment.resources.getString(R.string.plan_menu_note_hyperlink_specified_commercial_transaction_law),
                    PlanActionHandler(
                        this@PlanFragment,
                        1
                    )
                )
            }
        }

        planFooterButton.setOnClickListener(
            PlanClickListener(
                this@PlanFragment,
                5
            )
        )

        planFooterAboutFirstWeek.setOnClickListener(
            PlanClickListener(
                this@PlanFragment,
                6
            )
        )

        // Both indicators are made here because progress is lateinit and onViewCreated calls it
        // straight away; creating it any later would throw.
        viewProgressCompat.apply {
            progress = ProgressIndicator(this, R.color.smoke_white)
            darkProgress = ProgressIndicator(this, R.color.dark_46)
        }

        f3_2.w(requireActivity())?.logScreenView(AnalyticsEvents.appearPlan, null)
    }.root

    override fun onDestroyView() {
        super.onDestroyView()

        // Reset the view model state for the next view
        viewModel.apply {
            // Every stream is reset before binding is cleared, so a recreated view does not start
            // from the previous view's results.
            plans.value = CustomerTypeResponse(false, null, null, 4)
            purchaseResult.value = ProductsResponse(false, null, null)
            customerType.value = BuyResponse(false, null, null, null)
            errorMessage.value = null
        }

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown before the plan list is requested so the screen signals loading until results
        // arrive.
        progress.setShown(true)

        viewModel.apply {
            // Seeds the plan state from the repository's current plan so the status can appear
            // before the coroutine returns.
            appComponent.let { subscriptionManager ->
                plans.setValue(
                    CustomerTypeResponse(
                        false, null, CustomerType.fromPlan(subscriptionManager.currentPlan)
                    )
                )
            }
        }

        viewModel.apply {
            appComponent.let { subscriptionManager ->
                viewModelScope.launch(
                    block = { subscriptionManager.planListDispatchCoroutine(viewModel) }
                )
            }
        }

        // Observers use viewLifecycleOwner so they stop with the view and are added again for each
        // new view.
        viewModel.plans.observe(viewLifecycleOwner, PlanActionHandler(this, 2))
        viewModel.purchaseResult.observe(viewLifecycleOwner, PlanActionHandler(this, 3))
        viewModel.customerType.observe(viewLifecycleOwner, PlanActionHandler(this, 4))
        viewModel.errorMessage.observe(viewLifecycleOwner, PlanActionHandler(this, 5))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun updateMenuItem(fragment: PlanFragment, result: CustomerType) {
            val binding = fragment.binding!!
            // The status label comes from the plan's statusTextId.
            binding.planStatus.setText(fragment.resources.getString(result.statusTextId))

            val selector = fragment.menuItemSelector
            // A menu item type kept in savedStateHandle under "MENU_ITEM_TYPE" takes priority;
            // only when none is stored is the plan's defaultMenuItem used.
            selector.select(
                fragment.viewModel.savedStateHandle.get<PlanType>("MENU_ITEM_TYPE") ?: result.defaultMenuItem
            )
        }

        fun updatePrices(fragment: PlanFragment, items: List<PlanProductItem>?) {
            // Prices always come from string resources; the product items only decide the
            // free-trial flag for each plan.
            val liteMonthlyPrice = fragment.getString(R.string.lite_monthly_price)
            val standardMonthlyPrice = fragment.getString(R.string.standard_monthly_price)
            val standardYearlyPrice = fragment.getString(R.string.standard_yearly_price)

            var liteMonthlyPair =
                Pair(
                    liteMonthlyPrice,
                    false
                )
            var standardMonthlyPair =
                Pair(
                    standardMonthlyPrice,
                    false
                )
            var standardYearlyPair =
                Pair(
                    standardYearlyPrice,
                    false
                )

            // A null or empty list leaves all three flags false; unknown product ids are ignored,
            // and for a repeated id the last item wins.
            items?.forEach { item ->
                when (item.productId) {
                    KaraokeConstants.MONTHLY_TICKET_SKU -> {
                        liteMonthlyPair = Pair(
                            liteMonthlyPrice,
                            item.isFirstWeekTrial
                        )
                    }

                    KaraokeConstants.MONTHLY_STANDARD_SKU -> {
                        standardMonthlyPair = Pair(
                            standardMonthlyPrice,
                            item.isFirstWeekTrial
                        )
                    }

                    KaraokeConstants.YEARLY_STANDARD_SKU -> {
                        standardYearlyPair = Pair(
                            standardYearlyPrice,
                            item.isFirstWeekTrial
                        )
                    }

                    else -> {
                        //NOP
                    }
                }
            }

            // The order must match the PlanType ordinals, since the loop below indexes this list
            // with plan.ordinal.
            val products = listOf(
                liteMonthlyPair,
                standardMonthlyPair,
                standardYearlyPair,
            )

            for (plan in PlanType.entries) {
                // For example, if the only item is MONTHLY_STANDARD_SKU with isFirstWeekTrial
                // true, ordinal 1 gets (standard monthly price, true) and the other two keep
                // false.
                val product = products[plan.ordinal]

                val selector = fragment.menuItemSelector
                val price = product.first
                val hasFreeTrial = product.second

                // Footer button text: plan name, price and the trial or default label
                val context = selector.context as Context
                // Ordinals 0 and 1 share the monthly footer format and 2 uses the yearly one; any
                // other ordinal reaches the throwing branch.
                val planText = when (plan.ordinal) {
                    0 -> context.getString(
                        R.string.plan_footer_button_monthly,
                        context.getString(R.string.plan_lite_monthly)
                    )

                    1 -> context.getString(
                        R.string.plan_footer_button_monthly,
                        context.getString(R.string.plan_standard_monthly)
                    )

                    2 -> context.getString(
                        R.string.plan_footer_button_yearly,
                        context.getString(R.string.plan_standard_yearly)
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
                // Trial plans show the free-trial label; all others show the default button label.
                val buttonText = context.getString(
                    if (hasFreeTrial) R.string.plan_free_trial else R.string.plan_footer_button_default
                )
                (selector.footerTexts as MutableMap<PlanType, String>)[plan] = planText + " " + price + "\n" + buttonText
                selector.updateFooter()
            }

            val binding = fragment.binding!!

            // Each menu item price shows the resource price directly, whatever the trial flag is.
            binding.planMenuItemLiteMonthlyPrice.setText(liteMonthlyPair.first)
            binding.planMenuItemStandardMonthlyPrice.setText(standardMonthlyPair.first)
            binding.planMenuItemStandardYearlyPrice.setText(standardYearlyPair.first)

            val aboutSubscription = fragment.resources.getString(R.string.plan_about_subscription_text)
            // Three chained calls, each given the previous result plus a placeholder resource and
            // the matching price, so the order lite, standard monthly, standard yearly decides
            // which text each step works on.
            val litePriceText = aboutSubscription.replace(
                fragment.resources.getString(R.string.plan_about_subscription_replace_lite_monthly_price),
                liteMonthlyPair.first,
            )
            val standardMonthlyPriceText = litePriceText.replace(
                fragment.resources.getString(R.string.plan_about_subscription_replace_standard_monthly_price),
                standardMonthlyPair.first,
            )
            val standardYearlyPriceText = standardMonthlyPriceText.replace(
                fragment.resources.getString(R.string.plan_about_subscription_replace_standard_yearly_price),
                standardYearlyPair.first,
            )

            binding.planAboutSubscriptionText.setText(standardYearlyPriceText)
        }
    }

    /**
     * Despite its name, it navigates to the web view with term and id, using the route that fits
     * the host activity.
     */
    fun sendAnalyticsEvent(
        term: String,
        id: String,
    ) {
        val activity = requireActivity()

        // Under MainActivity the shared web view action is used, under PlanModalActivity the
        // modal's own action, and under any other host nothing happens.
        val direction = when (activity) {
            is MainActivity -> ActionMainToWebView(
                term,
                id,
                AnalyticsHelper.ScreenType.none,
            )

            is PlanModalActivity -> ActionPlanModalToWebView(
                title = term,
                url = id,
                screenType = AnalyticsHelper.ScreenType.none,
            )

            else -> null
        }
        if (direction != null) {
            findNavController()
                .navigate(direction)
        }
    }

    private fun trackScreen(screenName: AnalyticsHelper.ScreenType) {
        // The safe call skips tracking entirely when the lookup gives null.
        f3_2.w(requireActivity())?.trackScreen(
            screenName,
            PlanFragment::class.java.simpleName
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the web view logs the screen again. WEB,
        // STORE, FIREBASE and BANNER all map to planSelectUrl.
        when (purchaseTransition) {
            AnalyticsHelper.PurchaseTransition.WEB, AnalyticsHelper.PurchaseTransition.STORE, AnalyticsHelper.PurchaseTransition.FIREBASE, AnalyticsHelper.PurchaseTransition.BANNER ->
                trackScreen(AnalyticsHelper.ScreenType.planSelectUrl)

            AnalyticsHelper.PurchaseTransition.REPLAY ->
                trackScreen(AnalyticsHelper.ScreenType.singingPlan)

            AnalyticsHelper.PurchaseTransition.SCORE ->
                trackScreen(AnalyticsHelper.ScreenType.singingSimplePlan)

            else -> {
                trackScreen(AnalyticsHelper.ScreenType.planSelect)
            }
        }
    }
}
