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
     * The four values go to productId, purchaseToken, receiptBase64 and signature in that order.
     * contentsType, kind and apiVer are fixed strings sent on every call.
     */
    suspend operator fun invoke() = repository.recordingCountApi.countRecordForSong(
        selSongNo = request.selSongNo,
        serviceType = request.serviceType,
        productId = firstValue,
        purchaseToken = secondValue,
        receiptBase64 = thirdValue,
        signature = fourthValue,
        contentsType = "4",
        kind = "6",
        apiVer = "submit",


    )
}
