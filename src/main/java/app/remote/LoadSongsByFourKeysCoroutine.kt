/*
 * Forwards the repository's recordingCountApi and the four keys to f3_2.h and returns its result.
 */
package app.remote

import com.google.android.gms.internal.play_billing.f3_2

class LoadSongsByFourKeysCoroutine(
    private val repository: RecordingRepository,
    private val firstKey: String,
    private val secondKey: String,
    private val thirdKey: String,
    private val fourthKey: String
) {
    /**
     * The keys are passed by position, so the first-to-fourth order here must be kept.
     */
    suspend operator fun invoke() = f3_2.h(
        repository.recordingCountApi,
        firstKey,
        secondKey,
        thirdKey,
        fourthKey,
    )
}
