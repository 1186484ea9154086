/*
 * A single click listener shared by many screens: the integer a picks a branch, and b is the
 * object that branch acts on, cast to the type that branch expects. Most branches forward the
 * click to one method on b, finish an activity, or restart paged loading by resetting paging
 * before requesting the next page. A few do more: toggling password visibility while keeping the
 * cursor, logging a dialog choice and saving a preference before loading a song, and choosing a
 * web-view navigation action by host activity. If b's runtime type does not match what a selects,
 * the click throws ClassCastException.
 */
package com.google.android.material.datepicker

import jp.co.renbezo.karaokejoysound.ui.dialog.TermsOfServiceFragment
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.history.MyPageHistoryFragment
import app.lyric.LyricResultHolder
import app.nav.ActionRankingBoardToWebView
import app.nav.MainActivityHolder
import app.nav.ActionMainToWebView
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.playlist.EarphoneStatusDialog
import app.playlist.SaveRecordingDialog
import app.playlist.VolumeSettingFragment
import app.ranking.RankingHolder
import app.search.actions.SearchStateViewModel
import app.search.coroutine.SearchLyricFragment2
import com.google.android.gms.internal.ads.q7_2
import com.google.android.gms.internal.play_billing.f3_2
import favorites.MyPageFavoriteFragment
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.ui.information.AppInfoFragment
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.board.RankingBoardActivity
import app.ranking3.LoadRankingCoroutine
import jp.co.renbezo.karaokejoysound.ui.ranking.genre.RankingGenre
import app.ranking3.RankingGenreFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.genre.RankingGenreViewModel
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListLightFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingRulesClickListener
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenreFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.SearchLyricFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.zennezo.SearchZenneZoActivity
import jp.co.renbezo.karaokejoysound.ui.search.home.zennezo.SearchZenneZoFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListActivity
import jp.co.renbezo.karaokejoysound.ui.search.result.SearchResultFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentTermsOfServiceBinding
import kotlinx.coroutines.launch
import zennezo.ZenneZoFragment
import search.ArtistSearchResultFragment
import search.SearchResultFragment2

/**
 * a is fixed when the listener is built; any value outside 0 to 28, including a negative one,
 * falls through to the last branch, which expects a SearchResultFragment2.
 */
class l_2(
    val a: Int,
    val b: Any
) : View.OnClickListener {
    /**
     * Dispatch happens on every click; the clicked view itself is only used by the branches that
     * flip its selected state.
     */
    override fun onClick(view: View) {
        when (a) {
            0 -> {
                val obj = b as MaterialCalendar<*>

                obj.toggleVisibleSelector()
            }
            1 -> {
                val obj = b as wa.d_2
                val _ctrl = obj.i
                // When the field is null, the whole branch does nothing, so q() is not called
                // either.
                if (_ctrl != null) {
                    // text may be null, in which case nothing is cleared but q() still runs.
                    _ctrl.text?.clear()
                    obj.q()
                }
            }
            2 -> {
                val obj = b as wa.k_2
                obj.u()
            }
            3 -> {
                val obj = b as wa.u_2
                val _ctrl = obj.f
                if (_ctrl != null) {
                    // The cursor end is read before the transformation method is swapped, because
                    // replacing the method can move the cursor; -1 means there is no selection,
                    // and then nothing is restored.
                    val selection = _ctrl.selectionEnd
                    val tf = obj.f

                    // A PasswordTransformationMethod being present means the text is masked, so
                    // removing it shows plain text; otherwise the shared masking instance is
                    // applied.
                    if (tf != null && tf.transformationMethod is PasswordTransformationMethod) {
                        obj.f.transformationMethod = null
                    } else {
                        obj.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    // keep cursor location
                    if (0 <= selection) {
                        obj.f.setSelection(selection)
                    }

                    obj.q()
                }
            }
            4 -> {
                val obj = b as MainActivityHolder

                obj.activity.handleClick()
            }
            5 -> EarphoneStatusDialog.onCheckClick(view, b as q7_2)
            6 -> (b as EarphoneStatusDialog).onOkClick()
            7 -> {
                val obj = b as SaveRecordingDialog

                obj.dismiss()
            }
            8 -> TermsOfServiceFragment.toggleAgreement(view, b as FragmentTermsOfServiceBinding)
            9 -> {
                val obj = b as VolumeSettingFragment

                obj.dismiss()
            }
            10 -> {
                val obj = b as AppInfoFragment

                // activity is null once the fragment is detached, and then the click does nothing.
                obj.activity?.finish()
            }
            11 -> {
                val obj = b as MyPageFavoriteFragment

                // The progress indicator is shown before loading starts, so it is visible while
                // the favorites load.
                obj.progress.setShown(true)
                obj.loadFavorites()
            }
            12 -> {
                val obj = b as MyPageHistoryFragment

                // Paging must be reset before the request so that it starts from the first page
                // instead of appending; branches 22, 28 and the fallback use the same order.
                obj.resetPaging()
                obj.requestNextPage()
            }
            13 -> {
                val obj = b as RankingHolder

                // The scroll moves horizontally by one tab width and sets vertical to 0; for
                // example, a 300 px tab view gives scrollTo(300, 0).
                val _ctrl = obj.tabView.width

                obj.scrollView.scrollTo(_ctrl, 0)
            }
            14 -> {
                val obj = b as PlanModalActivity

                obj.finish()
            }
            15 -> {
                val obj = b as PlaylistSearchSongFragment

                androidx.navigation.fragment.NavHostFragment.findNavController(obj).popBackStack()
            }
            16 -> {
                val obj = b as RankingBoardActivity

                obj.finish()
            }
            17 -> (b as RankingGenreFragment).reloadRanking()
            18 -> RankingRulesClickListener(b as RankingScoringListLightFragment).onClick(view)
            19 -> {
                val obj = b as LyricResultHolder

                val fragment = obj.listener.fragment
                val presenter = fragment.presenter
                val ctx = fragment.requireContext()
                // When d() returns null nothing is started, but the presenter refresh still runs.
                val _ctrl = presenter.karaokeModel.d()
                if (_ctrl != null) {
                    _ctrl.start(ctx, emptyList())
                }
                presenter.refresh(ctx)
            }
            20 -> {
                val obj = b as SearchGenreFragment

                androidx.navigation.fragment.NavHostFragment.findNavController(obj).navigateUp()
            }
            21 -> {
                // The saved SEARCH_WORD state is cleared and search is switched off before
                // navigating away, so the word is not restored on return.
                val obj = b as SearchLyricFragment

                (obj.searchViewModel.value as SearchStateViewModel).state.d(null, "SEARCH_WORD")
                obj.toggleSearch(false)
                androidx.navigation.fragment.NavHostFragment.findNavController(obj).navigateUp()
            }
            22 -> {
                val obj = b as SearchLyricFragment2

                obj.resetPaging()
                obj.requestNextPage()
            }
            23 -> {
                val obj = b as SearchZenneZoActivity

                obj.finish()
            }
            24 -> {
                val obj = b as SearchZenneZoFragment

                androidx.navigation.fragment.NavHostFragment.findNavController(obj).navigateUp()
            }
            25 -> {
                val obj = b as ZenneZoFragment

                obj.loadSongs()
            }
            26 -> {
                val obj = b as SearchMusicListActivity

                obj.finish()
            }
            27 -> {
                val obj = b as SearchResultFragment

                obj.activity?.finish()
            }
            28 -> {
                val obj = b as ArtistSearchResultFragment

                // Same reset-then-request order as branch 12.
                obj.resetPaging()
                obj.requestNextPage()
            }
            else -> {
                // An a value that no branch lists ends up here, so a wrong a shows up as a
                // ClassCastException rather than a silent no-op.
                val obj = b as SearchResultFragment2

                obj.resetPaging()
                obj.requestNextPage()
            }
        }
    }
}
