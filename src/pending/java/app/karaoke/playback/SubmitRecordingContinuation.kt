/*
 * Sends one recording submission to the repository and publishes its outcome. The karaoke info's
 * Android name and path, the song id, the current values of the four ref holders and the original
 * file fields all go to getFme. The result is then wrapped in a GetFMEResponse on
 * uploadResultSnapshot for observers.
 */
package app.karaoke.playback

import app.model.ErrorResult
import app.model.SuccessResult
import kotlin.jvm.internal.Ref
import app.logging.AppLogging

suspend fun submitRecording(
    viewModel: KaraokeScoreViewModel,
    songId: String,
    
    updatedFileName: Ref.ObjectRef<String>,
    updatedFilePath: Ref.ObjectRef<String>,
    updatedFileSize: Ref.ObjectRef<String>,
    updatedCategory: Ref.ObjectRef<String>,
    originalFileName: String?,
    originalFilePath: String?,
    originalFileSize: String?
) {
    // Step 1: Read the current karaoke info
    val karaokeInfo = viewModel._karaokeInfo
    val androidName = karaokeInfo.androidName
    val androidPath = karaokeInfo.androidPath

    // Step 2: Request the FME result via repository
    val repository = viewModel.repository
    val result = repository.getFme(
        androidName,
        androidPath,
        songId,
        updatedFileName.element,
        updatedFilePath.element,
        updatedFileSize.element,
        updatedCategory.element,
        originalFileName,
        originalFilePath,
        originalFileSize
    )

    // Step 3: Handle result
    when (result) {
        is SuccessResult -> {
            // On success the error flag is false and the returned data is carried along.
            viewModel.uploadResultSnapshot.value = GetFMEResponse(false, result.data)
        }
        is ErrorResult -> {
            result.toString()
            AppLogging.logger.logError()
            // On failure the error flag is true and the data is null, so observers must handle a
            // missing payload.
            viewModel.uploadResultSnapshot.value = GetFMEResponse(true, null)
        }
    }
}
