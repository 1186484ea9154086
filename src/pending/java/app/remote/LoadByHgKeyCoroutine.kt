/*
 * Requests a record count for the song in request, using its selSongNo and serviceType plus four
 * caller-supplied values.
 */
package app.remote

import app.recording.RecInfo

class LoadByHgKeyCoroutine(
    private val repository: RecordingRepository,
    private val request: RecInfo,
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
    private val fourthValue: String
) {

    /**
     * The four values go to val1, val2, val3 and val5 in that order. d, p and x are fixed strings
     * sent on every call.
     */
    suspend operator fun invoke() = repository.recordingCountApi.countRecordForSong(
        songId = request.selSongNo,
        serviceType = request.serviceType,
        val1 = firstValue,
        val2 = secondValue,
        val3 = thirdValue,
        val5 = fourthValue,
        d = "4",
        p = "6",
        x = "submit",


    )
}
