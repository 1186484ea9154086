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
import androidx.fragment.app.commit
import androidx.fragment.app.e_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.lockstate.StartupAdFragment
import binding.PlaylistFragmentBinding
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import app.mypage.nav.BonusTimeCallback
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.datepicker.l_2
import itembinding.BannerItemBinding
import jp.co.obvovan.rex.components.DispatchRunnable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import lifecycleadapter.ObserverAdapter
import playlist.ui.PlaylistItemViewModel
import playlist.ui.PlaylistSearchArgs
import playlist.ui.PlaylistSearchResultListener
import playlist.ui.PlaylistSearchRunnable
import playlist.ui.PlaylistSearchSongActions
import app.search2.SearchBar
import searchhistory.LyricResultFragment
import history.SearchHistoryType
import searchsource.SearchSource
import search2.SearchSuggestFragment
import tasks.SearchPostRunnable
import androidx.viewbinding.ViewBindings as ViewLookup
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
    private val bonusViewModel: MyPageViewModel by viewModels()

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

    /** @suppress */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_playlist_search_song, container, false)
        // 必須ビューを順に探し、見つからなければそのIDを例外に含める
        var missingId = R.id.playlist_header
        // Example: if title_header_back is absent, the seven earlier lookups succeed, run returns
        // null, and missingId still holds title_header_back for the exception message.
        val newBinding = run {
            val playlistHeader = (ViewLookup.findChild(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.search_contents
            val searchContents = (ViewLookup.findChild(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.search_overlay_contents_layout
            val searchOverlayContentsLayout =
                (ViewLookup.findChild(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.search_overlay_main_contents
            val searchOverlayMainContents =
                (ViewLookup.findChild(view, missingId) as FragmentContainerView?) ?: return@run null
            missingId = R.id.search_overlay_sub_contents
            val searchOverlaySubContents = (ViewLookup.findChild(view, missingId) as FrameLayout?) ?: return@run null
            missingId = R.id.searchbar_container
            val searchbarContainer = (ViewLookup.findChild(view, missingId) as ConstraintLayout?) ?: return@run null
            missingId = R.id.title_header_back
            val titleHeaderBack = (ViewLookup.findChild(view, missingId) as AppCompatImageView?) ?: return@run null
            missingId = R.id.title_header_title
            val titleHeaderTitle = (ViewLookup.findChild(view, missingId) as AppCompatTextView?) ?: return@run null
            missingId = R.id.view_bonus_time
            val viewBonusTime = ViewLookup.findChild(view, missingId) ?: return@run null
            val bonusTimeBinding = BannerItemBinding.bindBonusTimeView(viewBonusTime)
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
        searchViewModel.savedState.put(args.searchWord, "SEARCH_WORD")
        searchViewModel.playlistItem = args.item

        // 検索
        search = SearchBar(
            BannerItemBinding.bindSearchView(inflater.inflate(R.layout.view_search, container, false))
        )
        search.setListeners(BonusTimeCallback(this, 0))
        newBinding.searchbarContainer.addView(search.getRootView())

        // タイトル
        newBinding.titleHeaderTitle.text = String.format(
            getString(R.string.playlist_search_song_title),
            searchViewModel.playlistItem?.name
        )
        newBinding.titleHeaderBack.setOnClickListener(l_2(15, this))

        // ボーナスタイム
        val bonusTimeView = CountdownView(
            binding!!.viewBonusTime.root,
            binding!!.viewBonusTime.textView,
            BonusTimeCallback(this, 2)
        )
        bonusTimeView.setNavigationClick(requireActivity(), lifecycleScope)
        bonusTime = bonusTimeView
        return root
    }

    /** @suppress */
    override fun onDestroyView() {
        super.onDestroyView()
        // Released on every view teardown, while refresh is called again on every onResume.
        bonusViewModel.release()

        // 検索履歴の削除
        removeHistoryFragment()
        // サジェストの削除
        removeSuggestFragment()

        binding = null
    }

    /** @suppress */
    override fun onResume() {
        super.onResume()
        bonusViewModel.refresh(currentContext())
    }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both a missing word and an empty word count as no search.
        val searchWord = searchViewModel.savedState.get("SEARCH_WORD") as String?
        if (searchWord.isNullOrEmpty()) {
            // 検索欄にフォーカスを移す
            val searchActivity = activity
            val editText = search.binding.textView
            // Queued on the text view's message queue, so this runs after onViewCreated returns
            // rather than inline.
            editText.post(e_2(editText, true, search, searchActivity))
            activity?.let {
                // The screen is tracked only on this branch; re-running a saved search does not
                // track it.
                f3_2.w(it)?.trackScreen(AnalyticsHelper.ScreenType.playlistSearch, "PlaylistSearchSongFragment")
            }
        } else {
            // 変数に記録しているワードを再度検索する
            performSearch(searchViewModel.savedState.get("SEARCH_WORD") as String)
        }

        val bonus = bonusViewModel
        // ボーナスタイム利用可否取得
        bonus.canVouchers.observe(
            viewLifecycleOwner,
            ObserverAdapter(21, PlaylistSearchSongActions(this, 0))
        )
        // ボーナスタイム表示
        bonus.isBonusTimeEnabled.observe(
            viewLifecycleOwner,
            ObserverAdapter(21, PlaylistSearchSongActions(this, 1))
        )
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
            if (search.isEmpty() && (searchViewModel.savedState.get("SEARCH_WORD") as String?).isNullOrEmpty()) {
                binding!!.searchOverlayMainContents.run {
                    post(DispatchRunnable(this@PlaylistSearchSongFragment, 16, this))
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
            SearchSource.HOME.record(requireContext(), searchWord)
        }
        // Saving the word before posting lets a later onViewCreated repeat this search, and stops
        // setSearchFocused(false) from treating the screen as empty.
        searchViewModel.savedState.put(searchWord, "SEARCH_WORD")
        binding!!.searchOverlayMainContents.run {
            post(SearchPostRunnable(this@PlaylistSearchSongFragment, searchWord, this, 17))
        }
    }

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
