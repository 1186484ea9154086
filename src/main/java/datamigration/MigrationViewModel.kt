/*
 * Moves the old app's data: after the recordings (MigrationClickListener), the favourite songs of
 * the old favourite provider are posted one by one to the user's favourites, each posted row being
 * removed from the provider. progress tells the percentage done; result tells, once all are done,
 * the failed songs' names and whether the recordings failed.
 */
package datamigration

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playback.OneShotValue
import app.remote.ContentService
import kotlinx.coroutines.launch

class MigrationViewModel : ViewModel() {
    var context: Context? = null
    var repository: ContentService? = null
    var errorMessage = ""
    var recordingFailed = false

    val progress = MutableLiveData<OneShotValue<Int>>()
    val result = MutableLiveData<OneShotValue<Pair<String, Boolean>>>()

    private val importRequests = ArrayList<ImportRequest>()
    private var total = 0

    /** Reads the old favourites and posts each of them; with none, the migration ends here. */
    fun onRecordingMigrationFinished() {
        val favorites = Uri.parse("content://jp.co.renbezo.karaokeplus.favorite/songs/")
        context?.contentResolver?.query(favorites, null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val slc = cursor.getString(cursor.getColumnIndexOrThrow("slc"))
                importRequests.add(ImportRequest(cursor.getString(cursor.getColumnIndexOrThrow("_id")), slc, "", "", slc))
            }
        }
        total = importRequests.size
        if (total == 0) {
            notifyProgress(false)
            return
        }
        viewModelScope.launch {
            importRequests.toList().forEach { recordImportLauncher(this@MigrationViewModel, it) }
        }
    }

    /** A request is done: its row leaves the old provider (a failed song stays listed in errorMessage). */
    fun removeImportRequest(id: String) {
        importRequests.removeAll { it.id == id }
        context?.contentResolver?.delete(Uri.parse("content://jp.co.renbezo.karaokeplus.favorite/songs/$id"), null, null)
    }

    /** Posts the progress, and the result once no request is left; [recordingFailed] marks a failed recording step. */
    fun notifyProgress(recordingFailed: Boolean) {
        if (recordingFailed) this.recordingFailed = true
        val done = total - importRequests.size
        progress.postValue(OneShotValue(if (total == 0) 100 else done * 100 / total))
        if (importRequests.isEmpty()) {
            result.postValue(OneShotValue(errorMessage to this.recordingFailed))
        }
    }
}
