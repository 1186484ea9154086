/*
 * Uploads one score record for a user and song through the contents API's getFme call, passing
 * every field as a string and returning the response untouched.
 */
package app.remote

class UploadScoreRecord(private val service: PitchDetector, private val userId: String, private val songId: String, private val scoreValue: String, private val gradeValue: String, private val pitchValue: String, private val rhythmValue: String, private val expressionValue: String, private val timingValue: String, private val clearType: String, private val recordedAt: String) {

    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.GetFME> {
        // Arguments go in constructor order, followed by two fixed string literals that every call
        // sends unchanged.
        return service.contentsApi.getFme(
            userId,
            songId,
            scoreValue,
            gradeValue,
            pitchValue,
            rhythmValue,
            expressionValue,
            timingValue,
            clearType,
            recordedAt,
            "4",
            "6"
        )
    }
}
