/*
 * The new-song lists: one tab per ZenneZoCategory (new CD releases, newly added songs), each a
 * ZenneZoFragment given its category. The selected tab is tracked as its screen type.
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.zennezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.karaoke.playback.FragmentCallbacks
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewPagerBinding
import zennezo.ZenneZoCategory
import zennezo.ZenneZoFragment

class SearchZenneZoFragment : Fragment() {

    var binding: ViewPagerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewPagerBinding.bind(inflater.inflate(R.layout.view_pager, container, false)).also { this.binding = it }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = ZenneZoCategory.entries.size

            override fun createFragment(position: Int): Fragment = ZenneZoFragment().apply {
                arguments = bundleOf("SEARCH_NEWLY_SONGS_CATEGORY_BUNDLE_KEY" to ZenneZoCategory.entries[position])
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, FragmentCallbacks(this, 6)).attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val type = when (position) {
                    ZenneZoCategory.CD_SALES.ordinal -> ScreenType.searchArrivalNewarrival
                    ZenneZoCategory.DIGITAL.ordinal -> ScreenType.searchArrivalAdditional
                    else -> ScreenType.none
                }
                f3_2.w(requireActivity())?.trackScreen(type, SearchZenneZoFragment::class.java.simpleName)
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
