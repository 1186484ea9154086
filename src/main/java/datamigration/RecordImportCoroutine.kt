/*
 * Imports one request as a favorite song through the view model's repository. Success and failure
 * both remove the request and report progress, and a failure also appends the song name to
 * errorMessage.
 */
package datamigration

import app.model.ErrorResult
import app.model.SuccessResult

/**
 * 一件ずつのインポート処理
 */
suspend fun recordImport(viewModel: MigrationViewModel, importRequest: ImportRequest) {
    // Without a repository, the request stays queued and no progress is reported.
    val repository = viewModel.repository ?: return
    val result = repository.addFavoriteSong(
        importRequest.songCd, importRequest.requestUuid, importRequest.recPlayCode
    )
    when (result) {
        is SuccessResult -> {
            viewModel.removeImportRequest(importRequest.id)
            viewModel.notifyProgress(false)
        }
        is ErrorResult -> {
            viewModel.removeImportRequest(importRequest.id)
            // Failures are joined by newlines, so two failures give "●X\n●Y".
            if (viewModel.errorMessage.isNotEmpty()) {
                viewModel.errorMessage = viewModel.errorMessage + '\n'
            }
            // 失敗した項目を行頭記号付きで追記する
            viewModel.errorMessage += "\u25cf" + importRequest.songName
            viewModel.notifyProgress(false)
        }
        else -> Unit
    }

}
