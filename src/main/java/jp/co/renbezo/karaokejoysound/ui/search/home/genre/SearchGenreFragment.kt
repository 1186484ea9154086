/*
 * Shows the genre search screen: a header whose title is the genre search string and whose back
 * arrow navigates up, and a list with one row per SearchGenre value in declaration order. Row
 * tap opens that genre's results (ActionGenreToResult). Each resume logs a searchGenre screen view tagged with
 * TAG.
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.genre

import app.ranking2.NameClickListener
import app.ranking2.NameListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.search.ActionGenreToResult
import com.google.android.gms.internal.play_billing.f3_2
import app.lockstate.StartupBaseFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentSearchGenreBinding

class SearchGenreFragment : StartupBaseFragment() {
    private var binding: FragmentSearchGenreBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchGenreBinding.inflate(inflater, container, false)
            .also {
                // Inside run, it is the binding and unqualified adapter belongs to the list view.
                it.searchGenreList.run {
                    it.viewTitleHeader.titleHeaderTitle.text = getText(R.string.search_genre_title)
                    it.viewTitleHeader.titleHeaderBack.setOnClickListener {
                        findNavController().navigateUp()
                    }

                    // The rows come straight from SearchGenre.values(), so adding an enum constant
                    // adds a row at its declared position.
                    adapter = NameListAdapter(
                        SearchGenre.values().map { it.genre.genreName },
                        NameClickListener { position -> openGenreResult(SearchGenre.values()[position]) }
                    )
                }
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is detached from the list before the binding is dropped, so the list no
        // longer holds the adapter and the callbacks it was built with.
        binding!!.searchGenreList.adapter = null
        binding = null
    }

    // region override method
    override fun onResume() {
        super.onResume()

        // The safe call skips logging entirely when this lookup returns null.
        f3_2.w(requireActivity())?.run {
            this.trackScreen(AnalyticsHelper.ScreenType.searchGenre, TAG)
        }
    }

    // endregion

    /** A tapped genre row opens that genre's results. */
    private fun openGenreResult(searchGenre: SearchGenre) {
        findNavController().navigate(ActionGenreToResult(searchGenre))
    }

    companion object {
        const val TAG = "SearchGenreFragment"
        const val DEFAULT_INDEX = 0
    }
}
