/*
 * What the recording repository reports to (written from its callers, RecordingRepository and
 * RecordingCountLoader, and the callbacks that implement it): a record-count result, a saved
 * recording, or the error that stopped the save.
 */
package app.playback

import app.karaoke.model.GetCountRecordResponse
import jp.co.renbezo.karaokejoysound.entity.ServiceError

interface RecordingCallback {
    fun onResult(result: GetCountRecordResponse)
    fun onSuccess()
    fun onError(error: ServiceError)
}
