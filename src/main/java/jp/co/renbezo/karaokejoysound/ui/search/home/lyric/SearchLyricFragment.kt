/*
 * Runs a lyric search screen that switches between a search-history overlay and a pager of
 * results. Focusing the search bar adds the history overlay as a child fragment and listens on the
 * activity's fragment result channel for a picked entry. Picking an entry or submitting a query
 * stores it under SEARCH_WORD in the view model's saved state and passes it to the pager's view
 * model. The stored word is replayed in onViewCreated, so a recreated view shows the same results,
 * and onDestroyView removes the overlay and releases the binding.
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.lyric

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.renbezo.karaokeplus.databinding.FragmentSearchLyricBinding
import history.LyricResultFragment
import history.SearchHistoryType
import app.karaoke.model.History
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.pager.SearchLyricPagerFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import app.lockstate.LockedFragment
import lyricsearch.SearchLyricViewModel
import app.search2.SearchBar
import app.search.coroutine.LyricPagerAdapter
import app.search.coroutine.SearchLyricCategory

class SearchLyricFragment : LockedFragment() {

    private val viewModel: SearchLyricViewModel by viewModels()

    private var binding: FragmentSearchLyricBinding? = null

    internal var overlayFragment: LyricResultFragment? = null

    private lateinit var search: SearchBar

    /**
     * Clears the stored word and drops focus, then reports the back press as unhandled; with an
     * empty field, toggleSearch(false) leaves the history overlay showing.
     */
    override fun isBackHandled(): Boolean {
        viewModel.state["SEARCH_WORD"] = null
        toggleSearch(false)
        return false
    }

    /**
     * The commit allows state loss so it can run after state is saved, and the pending history
     * result is cleared so an old pick is not delivered to a later listener.
     */
    fun clearOverlay() {
        overlayFragment?.let {
            childFragmentManager.commit(allowStateLoss = true) {
                remove(it)
            }
        }
        requireActivity().supportFragmentManager.clearFragmentResult("HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH_LYRIC")
        overlayFragment = null
    }

    /**
     * With isFocus true it shows the clear button, the overlay and the keyboard. With false, the
     * overlay stays only when both the field and the stored word are empty; otherwise it is
     * removed. Either way, focus then moves to the root and the keyboard is hidden.
     */
    fun toggleSearch(isFocus: Boolean) {
        if (isFocus) {
            search.setClearVisible(true)
            showOverlay()
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                search.binding.searchEdit,
                InputMethodManager.SHOW_IMPLICIT
            )
        } else {
            if (search.isEmpty()) {
                search.setClearVisible(false)
                if (viewModel.state.get<String?>("SEARCH_WORD").isNullOrEmpty()) {
                    // Removal of the menu provider is deferred by posting it to mainContents.
                    binding!!.mainContents.post {
                        removeOptionsMenuProvider()
                    }
                    showOverlay()
                }
            } else {
                clearOverlay()
            }
            // Making the root focusable lets it take focus away from the search field.
            binding!!.root.isFocusable = true
            binding!!.root.isFocusableInTouchMode = true
            binding!!.root.requestFocus()
            search.hideKeyboard(activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_lyric, container, false)
        binding = FragmentSearchLyricBinding.bind(view)

        // タイトル
        binding!!.titleHeader.apply {
            titleHeaderTitle.text = resources.getText(R.string.search_lyric_title)
            titleHeaderBack.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // Focus changes on the bar drive toggleSearch, and submitted queries go to search.
        search = SearchBar(binding!!.viewSearch).apply {
            val hintText = resources.getString(R.string.search_lyric_placeholder)
            binding.searchEdit.hint = hintText
            setListeners(object : SearchBar.Listeners {
                override fun onSearchFocusChanges(isSearchFocused: Boolean, text: String) = toggleSearch(isSearchFocused)

                // The call is qualified so it reaches the fragment's search method and not
                // anything in the SearchBar apply scope.
                override fun onStartSearch(text: String) = this@SearchLyricFragment.search(text)
            })
        }

        return binding!!.root
    }

    private fun showOverlay() {
        // The null check makes repeated focus events add only one overlay, while the menu provider
        // is still re-added on every call.
        if (overlayFragment == null) {
            overlayFragment = LyricResultFragment.createHistory(SearchHistoryType.SEARCH_LYRIC)
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.search_lyric_overlay_contents, overlayFragment!!, null)
            }
            // A stored result is delivered to a listener as soon as it is registered, so clearing
            // first keeps an old pick from firing right away.
            requireActivity().supportFragmentManager.clearFragmentResult("HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH_LYRIC")

            // The listener is tied to the view lifecycle. A picked entry drops focus, fills the
            // field and runs a trimmed search.
            requireActivity().supportFragmentManager.setFragmentResultListener(
                "HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH_LYRIC",
                viewLifecycleOwner
            ) { _, bundle ->
                bundle.getParcelable<History>(SearchHistoryType.SEARCH_LYRIC.resultKey)?.word?.let {
                    toggleSearch(false)
                    search.setQuery(it)
                    search(it.trim())
                }
            }
        }
        Handler(Looper.getMainLooper()).post {
            addOptionsMenuProvider()
        }
    }

    /**
     * An empty query is sent to the pager but is not saved to history. The pager lookup is posted
     * so that it runs after the child fragment in mainContents exists, as when the saved word is
     * replayed from onViewCreated.
     */
    fun search(query: String) {
        if (query.isNotEmpty()) {
            SearchHistoryType.SEARCH_LYRIC.saveHistory(requireContext(), query)
        }
        viewModel.state["SEARCH_WORD"] = query
        val mainContents = binding!!.mainContents
        mainContents.post {
            removeOptionsMenuProvider()
            showResults(query, mainContents)
        }
    }

    /**
     * Shows the results of word in the pager (DispatchRunnable 20): the bar shows the word, the
     * pager gets a new adapter and tab mediator, and the pager's view model the word, which its
     * pages search. Works only while the fragment is added.
     */
    fun showResults(word: String, container: FragmentContainerView) {
        if (!isAdded) return
        // toggleSearch(true) and toggleSearch(false) bracket the programmatic setText.
        toggleSearch(true)
        (search.binding.searchEdit as AppCompatEditText).setText(word)
        toggleSearch(false)
        val pagerFragment = container.getFragment<SearchLyricPagerFragment>()
        // The pager binding has to exist; a null binding throws here.
        val pager = pagerFragment.binding!!
        pager.viewPager.offscreenPageLimit = 1
        val adapter = LyricPagerAdapter(pagerFragment)
        pager.viewPager.adapter = adapter
        TabLayoutMediator(pager.tabLayout, pager.viewPager, adapter).attach()
        pagerFragment.viewModel.search(word)
    }

    /** While the history overlay is up, back goes through isBackHandled first. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isBackHandled()) {
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun addOptionsMenuProvider() {
        if (view != null) requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    private fun removeOptionsMenuProvider() = backCallback.remove()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field takes focus only on first creation, and through toggleSearch that opens the
        // overlay.
        if (savedInstanceState == null) {
            (search.binding.searchEdit as AppCompatEditText).post {
                search.requestFocus()
            }
        }
        childFragmentManager.findFragmentById(R.id.search_lyric_overlay_contents)?.let {
            childFragmentManager.commit { remove(it) }
            showOverlay()
        }
        if (!viewModel.state.get<String?>("SEARCH_WORD").isNullOrEmpty()) {
            search(viewModel.state["SEARCH_WORD"]!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // While an overlay is attached, the history screen is tracked. Otherwise the pager's
        // current tab picks the screen, and a tab index matching neither category tracks nothing.
        if (overlayFragment != null) {
            trackScreen(AnalyticsHelper.ScreenType.searchLyrics)
        } else {
            val pager = binding!!.mainContents.getFragment<SearchLyricPagerFragment>().binding!!
            when (pager.viewPager.currentItem) {
                SearchLyricCategory.POPULAR.ordinal -> {
                    trackScreen(AnalyticsHelper.ScreenType.searchLyricsPopularity)
                }
                SearchLyricCategory.NEW_ARRIVALS.ordinal -> {
                    trackScreen(AnalyticsHelper.ScreenType.searchLyricsNewarrival)
                }
            }
        }
    }

    private fun trackScreen(screenType: AnalyticsHelper.ScreenType) {
        f3_2.w(requireActivity())
            ?.trackScreen(screenType, "SearchLyricFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The overlay and its pending result go with the view, so a new view starts without them.
        clearOverlay()
        binding = null
    }
}
