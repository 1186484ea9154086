/*
 * Fetches song detail for one contents ID and passes the outcome to songState through k. Success
 * wraps Song.fromEntity of the data, and an error sets the error flag along with the mapped
 * service error.
 */
package ranking.board

import app.error.ErrorMapper
import jp.co.renbezo.karaokejoysound.ui.data.Song
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SongDetailRequest
import app.remote.SongRepository
import app.remote.SuggestRepository as SongRepositoryImpl
import app.karaoke.model.ContentsDetailResponse

suspend fun songLoad(repository: SongRepository,
                     contentsId: String,
                     viewModel: ScoreViewModel) {
    // The cast throws unless the repository is a SongRepositoryImpl.
    val songRepository = repository as SongRepositoryImpl
    val result = songRepository.safeApiCall { SongDetailRequest(songRepository, contentsId)() }
    if (result is SuccessResult) {
        viewModel.songState.k(
            ContentsDetailResponse(
                song = Song.fromEntity(null, result.data)))
    } else if (result is ErrorResult) {
        viewModel.songState.k(
            ContentsDetailResponse(true,
                serviceError = ErrorMapper.toServiceError(result.error)))
    }
}
