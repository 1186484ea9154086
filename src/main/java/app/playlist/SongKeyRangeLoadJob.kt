/*
 * Fetches a song by ID and posts a KeyRangeResponse to the view model's keyRangeData. On success
 * the state holds the vocal or melody key range, chosen by the saved SONG_SET_GUIDE value; on
 * failure it carries only the error flag.
 */
package app.playlist

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.entity.Song
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.ui.data.Song as SongData
import jp.co.renbezo.karaokejoysound.ui.data.fromServiceType
import app.playlist.KeyRangeResponse

class SongKeyRangeLoadJob(
    private val songId: String,
    private val repository: SongRepository,
    private val viewModel: KeyRangeViewModel
) {

    suspend fun load() {
        // This call suspends during the fetch, and any result other than SuccessResult or
        // ErrorResult posts nothing.
        when (val res = repository.fetchSong(songId)) {
            is SuccessResult -> {
                val keyRangeData = viewModel.keyRangeData
                val song = res.data as Song
                keyRangeData.postValue(
                    KeyRangeResponse(
                        when (viewModel.savedStateHandle.get<SongSetGuide>("SONG_SET_GUIDE")) {
                            SongSetGuide.VOCAL -> SongData.fromServiceType(song.findServiceType952())
                            else -> SongData.fromServiceType(song.findServiceType951())
                        },
                        false
                    )
                )
            }

            is ErrorResult -> {
                // The error state sets only isError and leaves every other field at its default.
                viewModel.keyRangeData.postValue(
                    KeyRangeResponse(true, null, 2)
                )
            }

            else -> {}
        }
    }
}
