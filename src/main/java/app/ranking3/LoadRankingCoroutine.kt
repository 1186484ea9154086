/*
 * Reloads one ranking tab after the reload button of its error view is tapped: the ranking is
 * fetched again on Dispatchers.IO and the result reaches the screen through uiState. A fresh list
 * replaces the tab's saved rows, as on the first load in RankingGenreFragment.onViewCreated.
 */
package app.ranking3

import app.karaoke.model.SearchSongListResponse
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.RankingList
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromList
import jp.co.renbezo.karaokejoysound.ui.ranking.genre.RankingGenreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import music.MusicDbManager

class LoadRankingCoroutine(
    private val viewModel: RankingGenreViewModel,
    private val rankingType: RankingType,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val result = viewModel.repository.fetchDailyRanking(rankingType.genre)
            if (result is SuccessResult) {
                val rankingList = result.data as RankingList
                val songList = Song.fromList(rankingList.contentsList)
                viewModel.uiState.postValue(
                    SearchSongListResponse(isListUpdated = true, hitCount = rankingList.hitCount.toInt(), songList = songList)
                )
                viewModel.stateHandle["IS_USED_DB"] = true
                viewModel.stateHandle["HIT_COUNT"] = rankingList.hitCount.toInt()
                viewModel.dbManager.clear()
                MusicDbManager.insertSongs(viewModel.dbManager, songList)
            } else if (result is ErrorResult) {
                viewModel.uiState.postValue(SearchSongListResponse(isError = true))
            }
        }
    }
}
