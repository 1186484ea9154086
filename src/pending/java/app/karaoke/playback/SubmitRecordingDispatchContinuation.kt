/*
 * Runs submitRecording on the IO dispatcher and passes every argument through unchanged, so the
 * caller suspends until the repository request and the snapshot update finish.
 */
package app.karaoke.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun submitRecordingDispatch(
    viewModel: KaraokeScoreViewModel,
    songId: String,
    
    fileNameObj: Ref.ObjectRef<String>,
    filePathObj: Ref.ObjectRef<String>,
    fileSizeObj: Ref.ObjectRef<String>,
    categoryObj: Ref.ObjectRef<String>,
    originalFileName: String?,
    originalFilePath: String?,
    originalFileSize: String?
) {
    // Run the request on the IO dispatcher.
    withContext(Dispatchers.IO) {
        // withContext returns only after submitRecording completes, and an exception thrown inside
        // propagates to the caller.
        submitRecording(
            viewModel, songId, 
            fileNameObj, filePathObj, fileSizeObj, categoryObj, 
            originalFileName, originalFilePath, originalFileSize
        )
    }
}
