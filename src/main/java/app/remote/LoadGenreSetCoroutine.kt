/*
 * Makes the same f3_2.i call on recordingCountApi as LoadGenreListCoroutine.
 */
package app.remote

import com.google.android.gms.internal.play_billing.f3_2

class LoadGenreSetCoroutine(private val repository: RecordingRepository) {
    suspend operator fun invoke() = f3_2.i(repository.recordingCountApi)
}
