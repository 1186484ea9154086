/*
 * Runs each import on the IO dispatcher so the blocking repository call leaves the caller's
 * thread, and the caller suspends until it finishes.
 */
package datamigration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * インポート処理を別スレッドで実行する
 */
suspend fun recordImportLauncher(viewModel: MigrationViewModel, importRequest: ImportRequest) = withContext(Dispatchers.IO) {
    recordImport(viewModel, importRequest)
}
