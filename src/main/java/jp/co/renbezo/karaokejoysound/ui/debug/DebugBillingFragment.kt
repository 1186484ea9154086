/*
 * Builds a billing debug screen by inflating a layout, checking that nine required child views
 * exist and binding them. It then attaches BillingDebugClickListener instances to five views and a
 * CopyTextOnLongClickListener to another, and feeds a DebugTopViewModel text flow into a
 * BillingTextUpdater. A RecordingRepository is built when the fragment is constructed, and
 * purchaseManager fetches the application's billingRepository each time it is read. The binding
 * exists only from onCreateView until onDestroyView.
 */
package jp.co.renbezo.karaokejoysound.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokeplus.R
import k3.m_2
import app.remote.RecordingRepository
import app.remote.SubscriptionManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import api.ApiServiceHolder
import api.MusicSearchAltServiceHolder
import app.lockstate.LockedFragment
import androidx.viewbinding.ViewBindings
import app.debug.BillingDebugClickListener
import app.debug.BillingTextUpdater
import app.debug.CopyTextOnLongClickListener
import app.debug.DebugTopViewModel

public class DebugBillingFragment : LockedFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; every binding!! below is
     * reached only after it is assigned.
     */
    @JvmField
    var binding: m_2? = null

    /**
     * Built once per fragment instance during construction, before any view exists, from the two
     * service holders, and it is not tied to the view lifecycle.
     */
    @JvmField
    val billingStore: RecordingRepository = RecordingRepository(ApiServiceHolder.apiService,
            MusicSearchAltServiceHolder.musicSearchAltService)

    /**
     * Created lazily by viewModels(), scoped to this fragment and kept across configuration
     * changes.
     */
    public val viewModel: DebugTopViewModel by viewModels()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        val root = inflater.inflate(R.layout.fragment_debug_billing, container, false)
        // id of the view being looked up, reported when it is missing
        var i = R.id.debug_billing_text
        // The nine lookups run in a fixed order, each only after the previous one succeeded, with
        // i updated just before it, so the thrown message names the first missing view. For
        // example, if only show_uuid_button is missing, the first eight checks pass, i is
        // R.id.show_uuid_button, and that resource name is reported.
        return run {
            val billingTextView = ViewBindings.findChildViewById<TextView>(root,
                    R.id.debug_billing_text)

            if (billingTextView != null) {
                i = R.id.plam_standard_monthly_button

                val plamStandardMonthlyButton = ViewBindings.findChildViewById<Button>(root,
                        R.id.plam_standard_monthly_button)
                if (plamStandardMonthlyButton != null) {
                    i = R.id.plan_lite_button

                    val planLiteButton = ViewBindings.findChildViewById<Button>(root,
                            R.id.plan_lite_button)
                    if (planLiteButton != null) {
                        i = R.id.plan_standard_yearly_button

                        val planStandardYearlyButton = ViewBindings.findChildViewById<Button>(root,
                                R.id.plan_standard_yearly_button)
                        if (planStandardYearlyButton != null) {
                            i = R.id.show_plan_pricing_button

                            val showPlanPricingButton = ViewBindings.findChildViewById<Button>(root,
                                    R.id.show_plan_pricing_button)
                            if (showPlanPricingButton != null) {
                                i = R.id.show_product_button

                                val showProductButton = ViewBindings.findChildViewById<Button>(root,
                                        R.id.show_product_button)
                                if (showProductButton != null) {
                                    i = R.id.show_rec_songs_button

                                    val showRecSongsButton = ViewBindings.findChildViewById<Button>(root,
                                            R.id.show_rec_songs_button)
                                    if (showRecSongsButton != null) {
                                        i = R.id.show_reload_plan_button

                                        val showReloadPlanButton = ViewBindings.findChildViewById<Button>(root,
                                                R.id.show_reload_plan_button)
                                        if (showReloadPlanButton != null) {
                                            i = R.id.show_uuid_button

                                            val showUuidButton = ViewBindings.findChildViewById<Button>(root,
                                                    R.id.show_uuid_button)
                                            if (showUuidButton != null) {
                                                // The layout's root view must be a LinearLayout, or
                                                // this cast throws ClassCastException. Once the
                                                // binding is assigned, five of its views each get a
                                                // BillingDebugClickListener built with this fragment
                                                // and a distinct index from 0 to 4.
                                                binding = m_2(root as
                                                        LinearLayout, billingTextView,
                                                        plamStandardMonthlyButton, planLiteButton,
                                                        planStandardYearlyButton,
                                                        showPlanPricingButton, showProductButton,
                                                        showRecSongsButton, showReloadPlanButton,
                                                        showUuidButton, 8)

                                                (binding!!.h as Button)
                                                        .setOnClickListener(BillingDebugClickListener(this, 0))
                                                (binding!!.k as Button)
                                                        .setOnClickListener(BillingDebugClickListener(this, 1))
                                                (binding!!.g as Button)
                                                        .setOnClickListener(BillingDebugClickListener(this, 2))
                                                (binding!!.j as Button)
                                                        .setOnClickListener(BillingDebugClickListener(this, 3))
                                                (binding!!.l as Button)
                                                        .setOnClickListener(BillingDebugClickListener(this, 4))
                                                // textState is collected only while the view's
                                                // lifecycle is at least STARTED, and collection ends
                                                // when the view is destroyed. After
                                                // that, binding view c gets a long-click listener
                                                // built with this fragment.
                                                val textState = viewModel.textState
                                                val lifecycle = viewLifecycleOwner.lifecycle
                                                textState.flowWithLifecycle(lifecycle)
                                                        .onEach(BillingTextUpdater(this, null) as suspend (Any?) -> Unit)
                                                        .launchIn(viewLifecycleOwner.lifecycleScope)
                                                (binding!!.c as TextView)
                                                        .setOnLongClickListener(CopyTextOnLongClickListener(this))
                                                // Reached only when all nine views were found; any
                                                // null branch falls through to the throw below.
                                                root
                                            }
                                            else {
                                                null
                                            }
                                        }
                                        else {
                                            null
                                        }
                                    }
                                    else {
                                        null
                                    }
                                }
                                else {
                                    null
                                }
                            }
                            else {
                                null
                            }
                        }
                        else {
                            null
                        }
                    }
                    else {
                        null
                    }
                }
                else {
                    null
                }
            }
            else {
                null
            }
        } ?: throw NullPointerException("Missing required view with ID: ${root.getResources()
                .getResourceName(i) }")
    }

    /**
     * Clearing the binding after super.onDestroyView drops the references to the destroyed views
     * until the next onCreateView.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reads the application's billingRepository on every access without caching it.
     * requireActivity throws IllegalStateException while the fragment is detached, and the cast
     * requires the application object to be a JoysoundPlusApp.
     */
    public val purchaseManager: SubscriptionManager
        get() {
            val application = requireActivity().getApplication()
            return (application as JoysoundPlusApp).billingRepository
        }

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
