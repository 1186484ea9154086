/*
 * Hosts the view pager for lyric search results and reports each selected page index to its own
 * view model. The lyric search screen reaches the public viewModel to run searches and reads
 * binding to find the current tab.
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.lyric.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewPagerBinding
import searchpager.SearchPagerViewModel

class SearchLyricPagerFragment : Fragment() {

    val viewModel: SearchPagerViewModel by viewModels()

    var binding: ViewPagerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ViewPagerBinding.bind(inflater.inflate(R.layout.view_pager, container, false))
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the view model's page in step with swipes and tab changes.
                viewModel.gotoPage(position)
            }
        })
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so binding is null between onDestroyView and the next
        // onCreateView.
        binding = null
    }
}
