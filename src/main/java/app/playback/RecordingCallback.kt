/*
 * What the recording repository reports to (written from its callers, RecordingRepository and
 * RecordingCountLoader, and the callbacks that implement it): a record-count result, a saved
 * recording, or the error that stopped the save.
 */
package app.playback

import app.karaoke.model.GetCountRecordResponse
import app.remote.BillingResultCallback

interface RecordingCallback : BillingResultCallback {
    fun onResult(result: GetCountRecordResponse)
}
