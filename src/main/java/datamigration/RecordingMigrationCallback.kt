/*
 * Told when the recordings read from the old history provider are saved: the saved rows (ids) are
 * removed from the provider, so the migration is not offered again, and the favourites step begins.
 */
package datamigration

import android.net.Uri
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import recsong.RecSongSaveListener

class RecordingMigrationCallback(val viewModel: MigrationViewModel, val ids: List<String>) : RecSongSaveListener {
    override fun onSuccess() {
        val resolver = viewModel.context?.contentResolver
        ids.forEach { resolver?.delete(Uri.parse("content://jp.co.renbezo.karaokeplus.history/records/$it"), null, null) }
        viewModel.onRecordingMigrationFinished()
    }

    override fun onError(error: ServiceError) {
        viewModel.recordingFailed = true
        viewModel.onRecordingMigrationFinished()
    }
}
