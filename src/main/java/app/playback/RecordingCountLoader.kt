/*
 * Loads the recording count for one song and reports it to the callback as a
 * GetCountRecordResponse. On success, the song is flagged as new when any recorded entry matches
 * both its song number and its service type. On failure, the response carries the error flag, no
 * count and false.
 */
package app.playback

import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.RecordingCount
import app.model.ErrorResult
import app.model.SuccessResult
import app.karaoke.model.GetCountRecordResponse

class RecordingCountLoader(
    private val repository: RecordingRepository,
    private val callback: RecordingCallback,
    private val info: KaraokeInfo
) {
    suspend fun load() {
        when (val response = repository.service.fetchSession()) {
            is SuccessResult -> {
                val count = response.data as RecordingCount
                val recList = count.songRecList
                var isNew = false
                if (recList != null) {
                    for (v in recList) {
                        // Both fields must match for the flag to be set; a null list leaves it
                        // false.
                        if (v.selSongNo == info.selSongNo && v.serviceType == info.serviceType) {
                            isNew = true
                        }
                    }
                }
                var i: Int
                val countRecord = count.countRecord
                // A missing count is reported as 0 rather than null.
                i = 0
                if (countRecord != null) {
                    i = countRecord.toInt()
                }
                callback.onResult(GetCountRecordResponse(false, i, isNew))
            }
            is ErrorResult -> {
                callback.onResult(GetCountRecordResponse(true, null, false))
            }
        }
    }
}
