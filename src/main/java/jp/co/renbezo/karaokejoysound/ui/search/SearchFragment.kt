/*
 * Runs the search screen, where a search bar drives an overlay that shows the history list while
 * the bar is empty, the suggestion list while it has text, and a result pager once a search is
 * performed. The current word is kept in the view model's savedStateHandle under SEARCH_WORD, so a
 * recreated view reruns that search instead of showing the bare bar. The history and suggestion
 * fragments report a picked word through activity-level fragment results, and each result calls
 * performSearch. A bonus-time countdown is fed by MyPageViewModel's LiveData, loaded in onResume
 * and stopped in onDestroyView.
 */
package jp.co.renbezo.karaokejoysound.ui.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import jp.co.renbezo.karaokejoysound.MainActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.search.home.SearchHomeFragment
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import search2.SearchSuggestFragment
import app.playback.AnalyticsEvents
import app.lockstate.UnlockedFragment
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import jp.co.renbezo.karaokeplus.databinding.FragmentSearchBinding
import app.search2.SearchBar
import binding.BannerItemBinding
import androidx.constraintlayout.widget.ConstraintLayout
import ui.search.SearchViewModel
import ui.search.SearchResultListener
import ui.search.SearchRunnable
import app.karaoke.model.SearchSource
import history.LyricResultFragment
import history.SearchHistoryType

class SearchFragment :
    UnlockedFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so requireBinding throws between those two
     * calls.
     */
    private var binding: FragmentSearchBinding? = null
    private val requireBinding: FragmentSearchBinding get() = binding!!
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * Created in onCreateView, so every method that touches the bar needs onCreateView to have run
     * first.
     */
    lateinit var search: SearchBar
    /**
     * At most one of lyricResultFragment and searchSuggestFragment is held at a time, because showing one
     * replaces search_overlay_sub_contents and removes the other.
     */
    @JvmField var lyricResultFragment: LyricResultFragment? = null
    @JvmField var searchSuggestFragment: SearchSuggestFragment? = null
    val bonusTimeViewModel: MyPageViewModel by viewModels()
    private lateinit var bonusTime: CountdownView
    override fun getRootLayout(): ConstraintLayout = requireBinding.root

    /**
     * When the overlay is open, back clears the word and closes the overlay. Otherwise it finishes
     * the activity, and it returns false only when the fragment has no activity.
     */
    override fun isBackHandled(): Boolean =
        if (requireBinding.searchOverlayContentsLayout.isVisible) {
            clearSearchWord()
            true
        } else {
            activity?.let {
                it.finish()
                true
            } ?: false
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)

        search = SearchBar(BannerItemBinding.bindSearch(inflater.inflate(R.layout.view_search, container, false)))
        search.setListeners(object :
            SearchBar.Listeners {
            override fun onStartSearch(text: String) {
                // The event is logged, with HOME as the source, only when f3_2.w returns non-null;
                // the search runs either way.
                f3_2.w(requireActivity())?.logEvent(
                    AnalyticsEvents.tapSearchButton,
                    mapOf(AnalyticsEvents.Parameter.searchSource to SearchSource.HOME.value)
                )
                performSearch(text)
            }

            override fun onClear() {
                binding?.run {
                    // While a result pager sits in the overlay, clear leaves the results and the
                    // word as they are.
                    if (searchOverlayMainContents.getFragment<Fragment?>() is SearchResultPagerFragment) return
                    clearSearchWord()
                }
            }

            override fun onSearchFocusChanges(isSearchFocused: Boolean, text: String) {
                // Losing focus closes the overlay, which hides it only if the text is empty.
                // Gaining focus opens it, with history for empty text and suggestions otherwise.
                when {
                    !isSearchFocused -> setSearchActive(false)
                    else -> setSearchActive(true)
                }
            }

            override fun onTextChange(text: String) {
                when {
                    text.isEmpty() -> showHistoryFragment()
                    else -> showSuggestFragment()
                }
            }

            override fun onCancel() {
                clearSearchWord()
            }
        })
        // When the countdown runs out, the bonus time is loaded again (BonusTimeExpiredListener 4).
        bonusTime = CountdownView(
            requireBinding.viewBonusTime.root,
            requireBinding.viewBonusTime.bonusTimeRemaining
        ) {
            bonusTimeViewModel.refresh((requireActivity().application as JoysoundPlusApp).bonusTimeRepository)
        }
        bonusTime.setNavigationClick(requireActivity(), findNavController())

        f3_2.w(requireActivity())
            ?.logScreenView(AnalyticsEvents.appearSearch, null)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bonusTimeViewModel.onViewDestroyed()
        removeHistoryFragment()
        removeSuggestFragment()
        // Passing null detaches the bar, so it is attached again only when the next view is set
        // up.
        setLockMode(null)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        bonusTimeViewModel.refresh((requireActivity().application as JoysoundPlusApp).bonusTimeRepository)
        // History open gives searchFreewords. An open overlay uses the result pager's current
        // page, and otherwise the home pager's current page decides the type.
        val screenType = when {
            lyricResultFragment != null -> ScreenType.searchFreewords
            requireBinding.searchOverlayContentsLayout.isVisible -> {
                val fragment = requireBinding.searchOverlayMainContents.getFragment<SearchResultPagerFragment?>()
                fragment?.binding?.viewPager?.currentItem?.let {
                    fragment.toScreenType(it)
                } ?: ScreenType.searchFreewords
            }
            else -> {
                requireBinding.searchMainContents.getFragment<SearchHomeFragment>().binding!!.searchHomeRankingGenreViewPager.currentItem.let {
                    SearchHomeFragment.toScreenType(it)
                }
            }
        }
        logScreenView(screenType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first creation resets the overlay; a recreated view keeps its restored state.
        if (savedInstanceState == null) {
            setSearchActive(false)
        }
        val word = searchViewModel.savedStateHandle.get<String>("SEARCH_WORD")
        // For a restored word such as "abc", performSearch runs again and reuses or adds the
        // result pager.
        setLockMode(search)
        if (!word.isNullOrEmpty()) {
            performSearch(word)
        }
        bonusTimeViewModel.countDown.observe(viewLifecycleOwner) { millis ->
            if (bonusTimeViewModel.isCompleteBonus.value == true) bonusTime.show(millis) else bonusTime.hide()
        }
    }

    private fun clearSearchWord() {
        search.clearText()
        // Nulling the word lets setSearchActive(false) remove the result fragment from the
        // overlay.
        searchViewModel.savedStateHandle.set<String>("SEARCH_WORD", null)
        setSearchActive(false)
    }

    private fun removeHistoryFragment() {
        lyricResultFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // Clearing the stored result keeps a stale pick from reaching a later listener on the same
        // key.
        requireActivity().supportFragmentManager.clearFragmentResult("HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH")
        lyricResultFragment = null
    }

    private fun removeSuggestFragment() {
        searchSuggestFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        requireActivity().supportFragmentManager.clearFragmentResult("SEARCH_SUGGEST_LIST_FRAGMENT_RESULT_REQUEST_KEY")
        searchSuggestFragment = null
    }

    private fun setSearchActive(enabled: Boolean) {
        if (enabled) {
            setAppBarVisible(false)
            setBottomNavigationVisible(false)
            search.setClearVisible(true)
            requireBinding.searchOverlayContentsLayout.isVisible = true
            when {
                search.isEmpty() -> showHistoryFragment()
                else -> showSuggestFragment()
            }
        } else {
            // The overlay closes only when the bar is empty. With "abc" typed and focus lost, it
            // stays open and only the keyboard and the sub lists go away.
            if (search.isEmpty()) {
                setAppBarVisible(true)
                setBottomNavigationVisible(true)
                search.setClearVisible(false)
                requireBinding.searchOverlayContentsLayout.isVisible = false
                if (searchViewModel.savedStateHandle.get<String>("SEARCH_WORD").isNullOrEmpty()) {
                    // Removal is posted to the container, so it runs after the current layout pass
                    // and after transactions queued before it.
                    requireBinding.searchOverlayMainContents.let { container ->
                        container.post {
                            container.getFragment<Fragment?>()?.let {
                                childFragmentManager.beginTransaction()
                                    .remove(it)
                                    .commit()
                            }
                        }
                    }
                }
            }
            // The root takes focus so that the search field gives it up.
            requireBinding.root.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            search.hideKeyboard(activity)
            removeHistoryFragment()
            removeSuggestFragment()
        }
    }

    private fun showHistoryFragment() {
        // The list is shown only while the bar has focus, so text changes in an unfocused bar
        // change nothing.
        if(!search.isSearchFocused()) return
        if (lyricResultFragment == null) {
            lyricResultFragment = LyricResultFragment.createHistory(SearchHistoryType.SEARCH)
            childFragmentManager.beginTransaction()
                .replace(R.id.search_overlay_sub_contents, lyricResultFragment!!)
                .commitAllowingStateLoss()
            requireActivity().supportFragmentManager.run {
                // Clearing before registering stops a result stored earlier from firing
                // performSearch at once.
                clearFragmentResult("HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH")
                setFragmentResultListener(
                    "HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH",
                    viewLifecycleOwner,
                    SearchResultListener(this@SearchFragment, 0)
                )
            }
            removeSuggestFragment()
        }
        // The back key is locked on a later main-loop pass, and only if the bar still has focus by
        // then.
        Handler(Looper.getMainLooper()).post {
            if (search.isSearchFocused()) {
                lockBackKey()
            }
        }
    }

    private fun showSuggestFragment() {
        if (!search.isSearchFocused()) return
        if (searchSuggestFragment == null) {
            searchSuggestFragment = SearchSuggestFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.search_overlay_sub_contents, searchSuggestFragment!!)
                .commitAllowingStateLoss()
            requireActivity().supportFragmentManager.run {
                clearFragmentResult("SEARCH_SUGGEST_LIST_FRAGMENT_RESULT_REQUEST_KEY")
                setFragmentResultListener("SEARCH_SUGGEST_LIST_FRAGMENT_RESULT_REQUEST_KEY", viewLifecycleOwner, SearchResultListener(this@SearchFragment, 1))
            }
            removeHistoryFragment()
        }
        // The bar's text, read when this runs, goes to the suggestion list.
        Handler(Looper.getMainLooper()).post(SearchRunnable(this, 1))
        Handler(Looper.getMainLooper()).post {
            if (search.isSearchFocused()) {
                lockBackKey()
            }
        }
    }

    fun performSearch(word: String) {
        // An empty word is not recorded, but it is still saved and searched.
        if (word.isNotEmpty()) SearchSource.HOME.record(requireContext(), word)
        searchViewModel.savedStateHandle["SEARCH_WORD"] = word
        // The work is posted, so the view may be gone by the time it runs; the null check skips it
        // then.
        requireBinding.searchOverlayMainContents.post {
            if (view == null) return@post
            removeHistoryFragment()
            removeSuggestFragment()
            requireBinding.searchOverlayMainContents.run {
                // An existing pager just gets the new word, so repeated searches never stack
                // pagers.
                getFragment<SearchResultPagerFragment?>()?.let {
                    it.performSearch(word)
                    return@post
                }
                childFragmentManager
                    .beginTransaction()
                    .add(
                        id,
                        SearchResultPagerFragment.create(word)
                    ).commit()
            }
        }
    }

    /** While the history or suggestion list is up, back goes through isBackHandled first. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isBackHandled()) {
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun lockBackKey() {
        if (view != null) requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /** The header's menu button (and with it the side menu) is shown only while no search is active. */
    private fun setAppBarVisible(visible: Boolean) {
        if (getViewModel().menuVisible.value != visible) getViewModel().menuVisible.value = visible
    }

    private fun setBottomNavigationVisible(visible: Boolean) {
        (activity as? MainActivity)?.binding?.bottomNavigation?.isVisible = visible
    }

    private fun logScreenView(type: ScreenType) {
        f3_2.w(requireActivity())
            ?.trackScreen(type, "SearchFragment")
    }

    override fun onPause() {
        super.onPause()
        // The countdown tick stops while the screen is paused, and onResume calls load again.
        bonusTime.cancelTick()
    }

    companion object {
        const val initialState = 0
    }
}
