/*
 * Builds the karaoke performance settings screen, where a slider sets the level held in
 * PerformanceViewModel.levelSource. When DebugPreferences().readDebugMode() returns true, five
 * text fields also edit a comma-separated debug value. onCreateView checks every required child,
 * wires the header and slider, and fills the debug fields. It then pushes the saved level, or 3,
 * into the view model and copies viewModel.level onto the slider. onPause writes the debug fields
 * back as one comma-joined string and reports a changed level as an analytics event.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.lockstate.LockedFragment
import com.google.android.gms.internal.ads.os
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.slider.Slider
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import app.playback.DebugPlanOption
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokeplus.R
import models.PerformanceViewModel
import app.playback.PreferenceStore
import app.debug.DebugPreferences

class SettingsPerformanceFragment : LockedFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. onPause dereferences it as well, and the
     * fragment lifecycle always calls onPause before onDestroyView.
     */
    var binding: os? = null

    private val viewModel: PerformanceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings_performance, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.debug_performance_value
        val debugValue = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (debugValue != null) {
            id = R.id.edit_performance_1
            val editPerformance1 = ViewBindings.findChildViewById<EditText>(view, id)
            if (editPerformance1 != null) {
                id = R.id.edit_performance_2
                val editPerformance2 = ViewBindings.findChildViewById<EditText>(view, id)
                if (editPerformance2 != null) {
                    id = R.id.edit_performance_3
                    val editPerformance3 = ViewBindings.findChildViewById<EditText>(view, id)
                    if (editPerformance3 != null) {
                        id = R.id.edit_performance_4
                        val editPerformance4 = ViewBindings.findChildViewById<EditText>(view, id)
                        if (editPerformance4 != null) {
                            id = R.id.edit_performance_5
                            val editPerformance5 = ViewBindings.findChildViewById<EditText>(view, id)
                            if (editPerformance5 != null) {
                                id = R.id.performance_slider
                                val slider = ViewBindings.findChildViewById<Slider>(view, id)
                                if (slider != null) {
                                    id = R.id.view_title_header
                                    val headerView = ViewBindings.findChildViewById<View>(view, id)
                                    if (headerView != null) {
                                        val header = ViewTitleHeaderBinding.bind(headerView)
                                        // The root is cast to LinearLayout, so the layout's
                                        // top-level element must be a LinearLayout or this throws
                                        // ClassCastException.
                                        val root = view as LinearLayout
                                        binding = os(
                                            root, debugValue, editPerformance1, editPerformance2,
                                            editPerformance3, editPerformance4, editPerformance5, slider, header, 12
                                        )
                                        ((binding!!.j as ViewTitleHeaderBinding).titleHeaderTitle as AppCompatTextView).text =
                                            resources.getText(R.string.settings_karaoke_performance)
                                        ((binding!!.j as ViewTitleHeaderBinding).titleHeaderBack as AppCompatImageView)
                                            .setOnClickListener {
                                                findNavController().popBackStack()
                                            }

                                        (binding!!.i as Slider).addOnChangeListener { _, value, _ ->
                                            viewModel.levelSource.setLevel(value.toInt())
                                        }
                                        // Debug input for the performance values
                                        if (DebugPreferences().readDebugMode() == true) {
                                            (binding!!.c as LinearLayout).visibility = View.VISIBLE
                                            // A new DebugPreferences is built with the same
                                            // argument for each read. The stored value is the
                                            // comma-joined string that onPause writes.
                                            val performanceText =
                                                DebugPreferences().readDebugString(DebugPlanOption.DEBUG_PERFORMANCE_VALUE)
                                            // With nothing stored, each field shows its integer
                                            // resource default, converted to text with toString.
                                            if (performanceText == null) {
                                                (binding!!.d as EditText).setText(resources.getInteger(R.integer.performance_value_1).toString())
                                                (binding!!.e as EditText).setText(resources.getInteger(R.integer.performance_value_2).toString())
                                                (binding!!.f as EditText).setText(resources.getInteger(R.integer.performance_value_3).toString())
                                                (binding!!.g as EditText).setText(resources.getInteger(R.integer.performance_value_4).toString())
                                                (binding!!.h as EditText).setText(resources.getInteger(R.integer.performance_value_5).toString())
                                            } else {
                                                // The stored string is split on commas and the
                                                // fields are filled by position. For example,
                                                // "1,2,3,4,5" puts "1" in the first field and "5" in
                                                // the fifth, and any entries after the fifth are
                                                // ignored.
                                                val performanceList = performanceText.split(",")
                                                (binding!!.d as EditText).setText(performanceList[0])
                                                (binding!!.e as EditText).setText(performanceList[1])
                                                (binding!!.f as EditText).setText(performanceList[2])
                                                (binding!!.g as EditText).setText(performanceList[3])
                                                (binding!!.h as EditText).setText(performanceList[4])
                                            }
                                        }

                                        // デフォルト設定
                                        val model = viewModel
                                        (requireActivity().application as JoysoundPlusApp).appSettingsRepository
                                        // Level 3 is used when no performance level has been saved
                                        val initialPerformanceLevel = PreferenceStore().getIntValue(PrefKey.PERFORMANCE) ?: 3
                                        // The level goes into levelSource first, and the slider is
                                        // then set from viewModel.level converted from Int to
                                        // Float; a level of 2 becomes 2.0f. Setting the slider
                                        // value can fire the change listener attached above, which
                                        // calls setLevel again with the same whole number.
                                        model.levelSource.setLevel(initialPerformanceLevel)
                                        // スライダー更新
                                        (binding!!.i as Slider).value =
                                            (viewModel.level.value as Number).toInt().toFloat()
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id names the first missing child. For example, it
        // is R.id.performance_slider when all five fields exist but the slider does not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // The write runs only under the same debug condition that showed the fields, so otherwise
        // the stored debug value is never touched.
        if (DebugPreferences().readDebugMode() == true) {
            val performanceList = listOf(
                (binding!!.d as EditText).text.toString(),
                (binding!!.e as EditText).text.toString(),
                (binding!!.f as EditText).text.toString(),
                (binding!!.g as EditText).text.toString(),
                (binding!!.h as EditText).text.toString(),
            )
            val store = DebugPreferences()
            // The texts are joined in field order with commas to match the positional split in
            // onCreateView; fields holding 10, 20, 30, 40 and 50 store "10,20,30,40,50". commit()
            // writes synchronously before onPause returns, and its boolean result is not checked.
            val performanceText = performanceList.joinToString(",")
            (store.preferences as SharedPreferences).edit()
                .putString("debug_performance_value", performanceText)
                .commit()
        }
        // A null changedLevel leaves the event unsent, and the view model decides when the value
        // is non-null.
        val performanceLevel = viewModel.changedLevel
        // Report the changed performance level
        if (performanceLevel != null) {
            val intValue = performanceLevel.toInt()
            // The level is sent as an Int under the "performance_level" key, and the event is
            // skipped when the call on the activity returns null.
            f3_2.w(requireActivity())?.logEvent(
                AnalyticsEvents.changePerformance,
                bundleOf("performance_level" to intValue)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only delegates to the superclass; this screen sends no screen view from onResume.
     */
    override fun onResume() {
        super.onResume()
    }

    companion object {
        /** The marker the merged listeners read before their branch. */
        const val INITIAL_VALUE = 0
    }
}
