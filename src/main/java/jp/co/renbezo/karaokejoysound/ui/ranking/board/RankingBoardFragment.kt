/*
 * The song's score ranking board, written from its callers: the song (title, artist, jacket) from
 * /Common/ContentsDetail and the average of the posted scores from
 * /v1/score_histories/average/{no}, both into RankingBoardViewModel, which RankingBoardCallback
 * draws; the close mark goes back and the song header opens the song (RankingBoardClickListener).
 * Below, the light scoring ranking list shows the song's ranking.
 * A missing average shows a reload mark whose tap loads it again.
 */
package jp.co.renbezo.karaokejoysound.ui.ranking.board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import adapters.ObserverAdapter
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListLightFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import ranking.board.RankingBoardBinding
import ranking.board.RankingBoardCallback
import ranking.board.RankingBoardClickListener
import ranking.board.RankingBoardFragmentArgs
import ranking.board.RankingBoardViewModel
import ranking.board.loadSong
import ranking.board.scoreAverageLaunch

class RankingBoardFragment : Fragment() {
    /** Set from onCreateView to onDestroyView; the callbacks read it with !!. */
    var binding: RankingBoardBinding? = null

    /** Holds the song number (SEL_SONG_NO), the song and the average. */
    val viewModel: RankingBoardViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ranking_board, container, false)
        val binding = RankingBoardBinding(
            view,
            view.findViewById(R.id.ranking_board_artist),
            view.findViewById(R.id.ranking_scoring_average_score),
            view.findViewById(R.id.ranking_board_close),
            view.findViewById(R.id.ranking_scoring_contents),
            view.findViewById(R.id.ranking_scoring_contents_main),
            view.findViewById(R.id.ranking_board_header),
            view.findViewById(R.id.ranking_board_jacket),
            view.findViewById(R.id.ranking_board_title_layout),
            view.findViewById(R.id.ranking_board_jacket_image),
            view.findViewById(R.id.ranking_board_title)
        )
        this.binding = binding
        binding.d.setOnClickListener(RankingBoardClickListener(this, 0))
        binding.g.setOnClickListener(RankingBoardClickListener(this, 1))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val songNo = RankingBoardFragmentArgs.fromBundle(requireArguments()).selSongNo
        viewModel.savedStateHandle["SEL_SONG_NO"] = songNo
        viewModel.data.observe(viewLifecycleOwner, ObserverAdapter(0) { RankingBoardCallback(this, 0)(it) })
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(1) { RankingBoardCallback(this, 1)(it) })
        val app = requireActivity().application as JoysoundPlusApp
        viewModel.viewModelScope.launch { loadSong(app.searchRepository, songNo, viewModel) }
        loadAverage()
        // The board's scoring ranking list loads the song's ranking for the list's period.
        view.post {
            val list = childFragmentManager.findFragmentById(R.id.ranking_scoring_contents_main) as RankingScoringListLightFragment? ?: return@post
            list.viewModel.savedState["SEL_SONG_NO"] = songNo
            list.viewModel.fetchRanking(app.scoreRankingRepository, songNo, list.viewModel.menuItem)
        }
    }

    /** Loads the average of the song's posted scores into the view model's state. */
    fun loadAverage() {
        val songNo = viewModel.savedStateHandle.get<String>("SEL_SONG_NO") ?: return
        val app = requireActivity().application as JoysoundPlusApp
        viewModel.viewModelScope.launch { scoreAverageLaunch(app.scoreRankingRepository, songNo, viewModel) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val initMarker = 0
        const val DEFAULT_VALUE = 0
    }
}
