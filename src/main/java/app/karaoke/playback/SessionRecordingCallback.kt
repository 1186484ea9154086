/*
 * The karaoke session's branch (mode 0) of the merged ResultCallback, moved into a class of its
 * own (ResultCallback calls it there): a record count goes to the session's replayLiveData, a
 * recording's save outcome to its eventLiveData as true or false.
 */
package app.karaoke.playback

import app.karaoke.model.GetCountRecordResponse
import app.logger.Log2
import app.playback.RecordingCallback
import app.remote.RecordCountCallback
import jp.co.renbezo.karaokejoysound.entity.ServiceError

class SessionRecordingCallback(private val viewModel: KaraokeScoreViewModel) : RecordingCallback, RecordCountCallback {
    override fun onError(error: ServiceError) {
        Log2.error()
        viewModel.eventLiveData.postValue(false)
    }

    override fun onSuccess() {
        Log2.debug()
        viewModel.eventLiveData.postValue(true)
    }

    override fun onResult(result: GetCountRecordResponse) {
        Log2.debug()
        viewModel.replayLiveData.postValue(result)
    }
}
