/*
 * The results of one genre (navigation argument searchGenre): a title header with the genre's
 * name whose back button closes the screen (SearchGenreResultFragmentClickListener), and below it
 * the result pager for the genre (all, songs, artists, tie-ups); the new-songs entry
 * (SearchGenre.NEW_MUSIC) shows the new-song lists instead (SearchZenneZoFragment).
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.genre.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.play_billing.f3_2
import genreresult.SearchGenreResultFragmentArgs
import genreresult.SearchGenreResultFragmentClickListener
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokejoysound.ui.search.home.zennezo.SearchZenneZoFragment
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import search.GenreSearchParam

class SearchGenreResultFragment : Fragment() {

    private val searchGenre: SearchGenre
        get() = SearchGenreResultFragmentArgs.fromBundle(requireArguments()).searchGenre

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_genre_result, container, false)
        ViewTitleHeaderBinding.bind(view.findViewById(R.id.view_title_header)).apply {
            titleHeaderTitle.text = searchGenre.genre.genreName
            // Inside its own activity the back button closes the activity (kind 0), elsewhere it
            // goes up.
            titleHeaderBack.setOnClickListener(
                SearchGenreResultFragmentClickListener(this@SearchGenreResultFragment, if (activity is SearchGenreResultActivity) 0 else 1)
            )
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.search_genre_result_contents) == null) {
            val contents = if (searchGenre == SearchGenre.NEW_MUSIC) {
                SearchZenneZoFragment()
            } else {
                SearchResultPagerFragment.create(GenreSearchParam(searchGenre))
            }
            childFragmentManager.beginTransaction().add(R.id.search_genre_result_contents, contents).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (searchGenre != SearchGenre.NEW_MUSIC) {
            f3_2.w(requireActivity())?.trackScreen(ScreenType.searchGenre, "SearchGenreResultFragment")
        }
    }

    companion object {
        const val initGuard = 0
    }
}
