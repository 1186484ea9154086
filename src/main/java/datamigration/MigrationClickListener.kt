/*
 * Handles the migration screen's buttons, chosen by action. Action 0 sets the fragment to loading
 * and gives the view model its context and repository. It then reads every row from another app's
 * recording-history provider into RecInfo records. If rows were found, it starts a background
 * thread that carries the records and a callback holding the matching row ids. Any other action
 * skips the import and runs the n_2 calls for the fragment.
 */
package datamigration

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.view.View
import app.datamigration.MigrationEvent
import app.recording.RecInfo
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.startup.DataMigrationFragment
import java.text.SimpleDateFormat
import recsong.RecSongSaveTask
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment

/**
 * 各種ボタンのクリックイベントリスナ関数まとめたクラス
 */
class MigrationClickListener(val fragment: DataMigrationFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.updateState(BufferUsage.LOADING)
                val viewModel = fragment.viewModel
                val repository = (fragment.requireActivity().application as JoysoundPlusApp).userRepository
                val context: Context = fragment.requireContext()
                // These must be set before any import runs, because recordImport returns early
                // when the view model has no repository.
                viewModel.context = context
                viewModel.repository = repository
                val ids = ArrayList<String>()
                val records = ArrayList<RecInfo>()
                // A null resolver gives a null cursor, so the loop below is skipped and the
                // empty-records branch is taken.
                val contentResolver: ContentResolver? = context.contentResolver
                // 移行元アプリの録音履歴を読み込む
                val cursor: Cursor? = if (contentResolver != null) {
                    val uri: Uri = Uri.parse("content://jp.co.renbezo.karaokeplus.history/records/")
                    contentResolver.query(uri, null, null, null, null)
                } else {
                    null
                }
                while (cursor != null && cursor.moveToNext()) {
                    // The stored timestamp is parsed and reformatted to minute precision, which
                    // drops the seconds and milliseconds.
                    val date = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS")
                        .parse(cursor.getString(cursor.getColumnIndex("created_date")))
                    val createdDate: String = SimpleDateFormat("yyyy/MM/dd HH:mm").format(date)
                    val slc: String = cursor.getString(cursor.getColumnIndex("slc"))
                    val data: String = cursor.getString(cursor.getColumnIndex("data"))
                    records.add(RecInfo(0, createdDate, slc, "003000951", data, null, null))
                    // ids is filled in the same order as records, so index i of each list refers
                    // to the same row.
                    ids.add(cursor.getString(cursor.getColumnIndex("_id")))
                }
                // The cursor is closed only after every row has been copied into records and ids.
                cursor?.close()
                if (records.isNotEmpty()) {
                    val callback = RecordingMigrationCallback(viewModel, ids)
                    Thread(RecSongSaveTask(records, callback)).start()
                } else {
                    // No rows were found, so the view model is told the recording step is done and
                    // no thread is started.
                    viewModel.onRecordingMigrationFinished()
                }
            }
            else -> {
                val singing: NavBackStackEntry? = NavHostFragment.findNavController(fragment).previousBackStackEntry
                singing?.savedStateHandle?.set("RESULT_DATA_MIGRATION", MigrationEvent.FINISH_MIGRATION)
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
