/*
 * Loads one past score's detail (GET /v1/score_histories/{no}/{id}) for a tapped row of the
 * scoring record detail and posts it to the view model's detailResult, whose callback opens the
 * score result screen; a failure posts the error flag and the mapped service error.
 */
package app.mypage.scoring2

import app.error.ErrorMapper
import app.karaoke.model.ScoreDetailHistoryResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.ui.data.toUiSongs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadScoringResult(
    private val repository: ContentService,
    private val selSongNo: String,
    private val scoreId: Int,
    private val viewModel: ScoringRecordDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            when (val result = repository.fetchScoreDetail(selSongNo, scoreId)) {
                is SuccessResult -> viewModel.detailResult.postValue(
                    ScoreDetailHistoryResponse(false, null, MDSong.toUiSongs(listOf(result.data as jp.co.renbezo.karaokejoysound.entity.MDSong)).first())
                )
                is ErrorResult -> viewModel.detailResult.postValue(
                    ScoreDetailHistoryResponse(true, ErrorMapper.toServiceError(result.error), null)
                )
            }
        }
    }
}
