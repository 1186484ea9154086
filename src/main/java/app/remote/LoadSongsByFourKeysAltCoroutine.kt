/*
 * Makes the same f3_2.h call as LoadSongsByFourKeysCoroutine. It passes recordingCountApi and the
 * four keys in first-to-fourth order and returns the result.
 */
package app.remote

import com.google.android.gms.internal.play_billing.f3_2

class LoadSongsByFourKeysAltCoroutine(
    private val repository: RecordingRepository,
    private val firstKey: String,
    private val secondKey: String,
    private val thirdKey: String,
    private val fourthKey: String
) {
    suspend operator fun invoke() =
        f3_2.h(
            repository.recordingCountApi,
            firstKey,
            secondKey,
            thirdKey,
            fourthKey,
        )

}
