/*
 * Builds the playlist song search screen and switches which overlay fragment sits under its search
 * bar. onCreateView binds the required views, puts the search word from the navigation arguments
 * into searchViewModel.savedState under "SEARCH_WORD", and creates the search bar, the title and
 * the bonus-time countdown. onViewCreated then either moves focus to an empty search field or runs
 * the saved word again. While the field has focus, setSearchFocused shows the history fragment for
 * an empty field and the suggest fragment otherwise. Each of those fragments has an activity-level
 * result listener, and the listener is cleared whenever its fragment is removed.
 */
package jp.co.renbezo.karaokejoysound.ui.playlist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.karaoke.model.CustomerType
import app.lockstate.StartupAdFragment
import binding.PlaylistFragmentBinding
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import com.google.android.gms.internal.play_billing.f3_2
import binding.BannerItemBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewBonusTimeBinding
import playlist.ui.PlaylistItemViewModel
import playlist.ui.PlaylistSearchArgs
import playlist.ui.PlaylistSearchResultListener
import playlist.ui.PlaylistSearchRunnable
import playlist.ui.PlaylistSearchSongActions
import app.search2.SearchBar
import history.LyricResultFragment
import history.SearchHistoryType
import search.KeywordSearch
import search2.SearchSuggestFragment
import androidx.viewbinding.ViewBindings
/**
 * プレイリスト検索画面
 */
class PlaylistSearchSongFragment : StartupAdFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! in the later methods
     * depends on being called inside that window.
     */
    var binding: PlaylistFragmentBinding? = null
    val searchViewModel: PlaylistItemViewModel by viewModels()
    val bonusViewModel: MyPageViewModel by viewModels()

    /**
     * Assigned in onCreateView and read by onViewCreated, setSearchFocused, the show methods and
     * onPause. None of these may run before the first onCreateView.
     */
    lateinit var search: SearchBar
    lateinit var bonusTime: CountdownView
    /**
     * A null value means that overlay is not shown, and the show methods use that null check to
     * avoid adding it twice. Each show method removes the other overlay, so at most one of these
     * is kept at a time.
     */
    var historyFragment: LyricResultFragment? = null
    var suggestFragment: SearchSuggestFragment? = null
    var suppressTextChange = false

    /** @suppress */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_playlist_search_song, container, false)
        // 必須ビューを順に探し、見つからなければそのIDを例外に含める
        var missingId = R.id.playlist_header
        // Example: if title_header_back is absent, the seven earlier lookups succeed, run returns
        // null, and missingId still holds title_header_back for the exception message.
        val newBinding = run {
            val playlistHeader = (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.search_contents
            val searchContents = (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.search_overlay_contents_layout
            val searchOverlayContentsLayout =
                (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.search_overlay_main_contents
            val searchOverlayMainContents =
                (ViewBindings.findChildViewById<View>(view, missingId) as FragmentContainerView?) ?: return@run null
            missingId = R.id.search_overlay_sub_contents
            val searchOverlaySubContents = (ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout?) ?: return@run null
            missingId = R.id.searchbar_container
            val searchbarContainer = (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.title_header_back
            val titleHeaderBack = (ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?) ?: return@run null
            missingId = R.id.title_header_title
            val titleHeaderTitle = (ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?) ?: return@run null
            missingId = R.id.view_bonus_time
            val viewBonusTime = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            val bonusTimeBinding = ViewBonusTimeBinding.bind(viewBonusTime)
            // The cast assumes the root of fragment_playlist_search_song is a ConstraintLayout;
            // any other root type throws ClassCastException here.
            PlaylistFragmentBinding(
                view as ConstraintLayout,
                playlistHeader,
                searchContents,
                searchOverlayContentsLayout,
                searchOverlayMainContents,
                searchOverlaySubContents,
                searchbarContainer,
                titleHeaderBack,
                titleHeaderTitle,
                bonusTimeBinding,
                12
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = newBinding
        val root = newBinding.root
        val args: PlaylistSearchArgs by navArgs()
        // The key "SEARCH_WORD" is read again by onViewCreated and setSearchFocused, and
        // performSearch writes it.
        if (searchViewModel.savedState.get<String>("SEARCH_WORD") == null) {
            searchViewModel.savedState["SEARCH_WORD"] = args.searchWord
        }
        searchViewModel.playlistItem = args.item

        // 検索
        search = SearchBar(
            BannerItemBinding.bindSearch(inflater.inflate(R.layout.view_search, container, false))
        )
        // The bar's events (BonusTimeCallback 0): the search key searches, focus switches the
        // overlays, typing switches history and suggestions.
        search.setListeners(object : SearchBar.Listeners {
            override fun onStartSearch(text: String) {
                performSearch(text)
            }

            override fun onSearchFocusChanges(isSearchFocused: Boolean, text: String) {
                setSearchFocused(isSearchFocused)
            }

            override fun onTextChange(text: String) {
                if (!suppressTextChange && search.isSearchFocused()) setSearchFocused(true)
            }
        })
        newBinding.searchbarContainer.addView(search.getView())

        // タイトル
        newBinding.titleHeaderTitle.text = String.format(
            getString(R.string.playlist_search_song_title),
            searchViewModel.playlistItem?.name
        )
        newBinding.titleHeaderBack.setOnClickListener { findNavController().popBackStack() }

        // ボーナスタイム
        val bonusTimeView = CountdownView(
            binding!!.viewBonusTime.root,
            binding!!.viewBonusTime.bonusTimeRemaining
        ) { bonusViewModel.refresh(bonusTimeRepository()) }
        bonusTimeView.setNavigationClick(requireActivity(), findNavController())
        bonusTime = bonusTimeView
        return root
    }

    /** @suppress */
    override fun onDestroyView() {
        super.onDestroyView()
        // Released on every view teardown, while refresh is called again on every onResume.
        bonusViewModel.onViewDestroyed()

        // 検索履歴の削除
        removeHistoryFragment()
        // サジェストの削除
        removeSuggestFragment()

        binding = null
    }

    /** @suppress */
    override fun onResume() {
        super.onResume()
        bonusViewModel.dataState.value = CustomerType.fromPlan(getSettingsRepository().getCurrentPlan())
    }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both a missing word and an empty word count as no search.
        val searchWord = searchViewModel.savedState.get<String>("SEARCH_WORD")
        if (searchWord.isNullOrEmpty()) {
            // 検索欄にフォーカスを移す
            val searchActivity = activity
            val editText = search.binding.searchEdit
            // Queued on the text view's message queue, so this runs after onViewCreated returns
            // rather than inline.
            editText.post {
                if (editText.requestFocus()) {
                    (searchActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                        ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            activity?.let {
                // The screen is tracked only on this branch; re-running a saved search does not
                // track it.
                f3_2.w(it)?.trackScreen(AnalyticsHelper.ScreenType.playlistSearch, "PlaylistSearchSongFragment")
            }
        } else {
            // 変数に記録しているワードを再度検索する
            performSearch(searchViewModel.savedState.get<String>("SEARCH_WORD")!!)
        }

        val bonus = bonusViewModel
        // ボーナスタイム利用可否取得
        bonus.dataState.observe(viewLifecycleOwner, PlaylistSearchSongActions(this, 0))
        // ボーナスタイム表示
        bonus.expiryLive.observe(viewLifecycleOwner, PlaylistSearchSongActions(this, 1))
    }

    /**
     * With no history fragment, no transaction is made, but the listener is still cleared and the
     * field reset. allowStateLoss lets this commit run from onDestroyView after state has been
     * saved.
     */
    fun removeHistoryFragment() {
        historyFragment?.let {
            childFragmentManager.commit(allowStateLoss = true) {
                remove(it)
            }
        }
        // The listener lives on the activity's fragment manager, not childFragmentManager, so it
        // has to be cleared explicitly.
        requireActivity().supportFragmentManager.clearFragmentResultListener(
            "HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH_PLAYLIST"
        )

        historyFragment = null
    }

    fun removeSuggestFragment() {
        suggestFragment?.let {
            childFragmentManager.commit(allowStateLoss = true) {
                remove(it)
            }
        }
        requireActivity().supportFragmentManager.clearFragmentResultListener(
            "SEARCH_PLAYLIST_SUGGEST_LIST_FRAGMENT_RESULT_REQUEST_KEY"
        )
        suggestFragment = null
    }

    /**
     * 検索ワード表示切り替え
     */
    fun setSearchFocused(isSearchFocused: Boolean) {
        // Example: focus with "abc" typed shows suggestions; focus with an empty field shows
        // history.
        if (isSearchFocused) {
            if (search.isEmpty()) {
                showHistoryFragment()
            } else {
                showSuggestFragment()
            }
        } else {
            // 検索履歴・サジェスト(表示している場合)を非表示にする
            if (search.isEmpty() && searchViewModel.savedState.get<String>("SEARCH_WORD").isNullOrEmpty()) {
                binding!!.searchOverlayMainContents.run {
                    post { releasePager(this) }
                }
            }
            // Making the root focusable and requesting focus moves focus off the search field
            // before the keyboard is hidden.
            binding!!.root.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            search.hideKeyboard(activity)
            removeHistoryFragment()
            removeSuggestFragment()
        }
    }

    /**
     * 履歴フラグメントを表示する
     */
    fun showHistoryFragment() {
        // Calls made while the search bar lacks focus do nothing.
        if (search.isSearchFocused()) {
            if (historyFragment == null) {
                historyFragment = LyricResultFragment.createHistory(SearchHistoryType.SEARCH_PLAYLIST)
                childFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.search_overlay_sub_contents, historyFragment!!)
                }
                // Clearing before setting leaves exactly one listener registered for this key.
                requireActivity().supportFragmentManager.clearFragmentResultListener(
                    "HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH_PLAYLIST"
                )
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "HISTORY_RESULT_REQUEST_KEY_FOR_SEARCH_PLAYLIST",
                    viewLifecycleOwner,
                    PlaylistSearchResultListener(this, 1)
                )
                // Removing the suggestions after adding the history keeps only one overlay in
                // search_overlay_sub_contents.
                removeSuggestFragment()
            }
            // This is posted on every focused call, even when the history fragment already
            // existed.
            Handler(Looper.getMainLooper()).post(PlaylistSearchRunnable(this, 0))
        }
    }

    /**
     * 検索ワードで検索
     */
    fun performSearch(searchWord: String) {
        // An empty word is not recorded but is still saved and posted, so SearchPostRunnable also
        // receives empty searches.
        if (searchWord.isNotEmpty()) {
            SearchHistoryType.SEARCH_PLAYLIST.saveHistory(requireContext(), searchWord)
        }
        // Saving the word before posting lets a later onViewCreated repeat this search, and stops
        // setSearchFocused(false) from treating the screen as empty.
        searchViewModel.savedState["SEARCH_WORD"] = searchWord
        binding!!.searchOverlayMainContents.run {
            post { showResults(searchWord, this) }
        }
    }

    /**
     * DispatchRunnable 16: the result pager under the overlay lets its pages go while the
     * fragment is added.
     */
    private fun releasePager(container: FragmentContainerView) {
        if (isAdded) {
            container.getFragment<SearchResultPagerFragment?>()?.binding?.viewPager?.adapter = null
        }
    }

    /**
     * SearchPostRunnable 17: the word goes into the bar without opening the suggestions, and the
     * result pager, added for this playlist at the first search, searches it.
     */
    private fun showResults(searchWord: String, container: FragmentContainerView) {
        if (!isAdded) return
        suppressTextChange = true
        search.setQuery(searchWord)
        suppressTextChange = false
        removeHistoryFragment()
        removeSuggestFragment()
        val keyword = KeywordSearch(search.getQuery())
        container.getFragment<SearchResultPagerFragment?>()?.let {
            it.performSearch(keyword.word)
            return
        }
        childFragmentManager.commit {
            add(container.id, SearchResultPagerFragment.create(keyword, searchViewModel.playlistItem))
        }
    }

    fun bonusTimeRepository() = (requireActivity().application as JoysoundPlusApp).bonusTimeRepository

    /**
     * サジェストフラグメントを表示する
     */
    fun showSuggestFragment() {
        if (search.isSearchFocused()) {
            // Same pattern as showHistoryFragment: create the fragment once, replace the sub
            // overlay, re-register its listener, then drop the history overlay.
            if (suggestFragment == null) {
                suggestFragment = SearchSuggestFragment()
                childFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.search_overlay_sub_contents, suggestFragment!!)
                }
                requireActivity().supportFragmentManager.clearFragmentResultListener(
                    "SEARCH_PLAYLIST_SUGGEST_LIST_FRAGMENT_RESULT_REQUEST_KEY"
                )
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "SEARCH_PLAYLIST_SUGGEST_LIST_FRAGMENT_RESULT_REQUEST_KEY",
                    viewLifecycleOwner,
                    PlaylistSearchResultListener(this, 0)
                )
                removeHistoryFragment()
            }
            // Posted on every focused call, including when suggestFragment already existed.
            Handler(Looper.getMainLooper()).post(PlaylistSearchRunnable(this, 1))
        }
    }

    /** @suppress */
    override fun onPause() {
        super.onPause()
        // Paired with bonusViewModel.refresh in onResume, so the countdown does not tick while the
        // screen is paused.
        bonusTime.cancelTick()
    }
}
