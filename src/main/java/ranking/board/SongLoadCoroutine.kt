/*
 * Fetches song detail for one contents ID and passes the outcome to songState through k. Success
 * wraps Song.fromEntity of the data, and an error sets the error flag along with the mapped
 * service error.
 */
package ranking.board

import app.error.ErrorMapper
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromEntity
import jp.co.renbezo.karaokejoysound.entity.Song as EntitySong
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SongDetailRequest
import app.remote.SongRepository
import app.remote.SuggestRepository
import app.karaoke.model.ContentsDetailResponse

suspend fun songLoad(repository: SongRepository,
                     contentsId: String,
                     viewModel: RankingBoardViewModel) {
    // The cast throws unless the repository is a SuggestRepository.
    val songRepository = repository as SuggestRepository
    val result = songRepository.safeApiCall { SongDetailRequest(songRepository, contentsId)() }
    if (result is SuccessResult) {
        viewModel.data.postValue(
            ContentsDetailResponse(
                false, null, Song.fromEntity(null, result.data as EntitySong), null, null, 24))
    } else if (result is ErrorResult) {
        viewModel.data.postValue(
            ContentsDetailResponse(true,
                ErrorMapper.toServiceError(result.error), null, null, null, 28))
    }
}
