/*
 * Passes the repository's recordingCountApi to f3_2.i and returns its result.
 */
package app.remote

import com.google.android.gms.internal.play_billing.f3_2

class LoadGenreListCoroutine(private val repository: RecordingRepository) {
    suspend operator fun invoke() = f3_2.i(repository.recordingCountApi)
}
