/*
 * The recordings page's data source over the local store: the recordings that the score result
 * saved into the app's database (RecInfo rows), grouped by song, newest first, each song with its
 * contents detail; and how many recordings the user may still save, from the CountRecord request.
 */
package app.remote

import app.model.ApiResult
import app.model.SuccessResult
import app.recording.RecListInfo
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.MyPageRecViewData
import jp.co.renbezo.karaokejoysound.entity.RecSong
import jp.co.renbezo.karaokejoysound.entity.RecordingCount
import jp.co.renbezo.karaokejoysound.entity.Song

class RecordingSongRepository(
    private val recordingRepository: RecordingRepository,
    private val searchRepository: SuggestRepository,
) : PageRecDataSourceImpl {

    override suspend fun fetchSession(): ApiResult {
        val count = recordingRepository.fetchSession()
        if (count !is SuccessResult) return count
        val recSongs = JoysoundPlusApp.database.getDao().getAll()
            .sortedByDescending { it.createdDate }
            .groupBy { it.selSongNo }
            .map { (selSongNo, recordings) ->
                val detail = searchRepository.safeApiCall { SongDetailRequest(searchRepository, selSongNo)() }
                if (detail !is SuccessResult) return detail
                RecSong(
                    detail.data as Song,
                    recordings.size,
                    recordings.first().createdDate,
                    recordings.map { RecListInfo(it.uid, it.createdDate, it.selSongNo, it.tempSongFilePath, it.scoreId) },
                )
            }
        val remaining = (count.data as RecordingCount).countAvailable?.toIntOrNull() ?: 0
        return SuccessResult(MyPageRecViewData(remaining, recSongs))
    }
}
