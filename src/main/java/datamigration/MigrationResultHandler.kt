/*
 * Shows the migration outcome and progress on the fragment, chosen by action. Action 0 builds one
 * error text from a (message, flag) pair and marks the state complete. Any other action passes an
 * Int to updateProgress. Null event content changes nothing.
 */
package datamigration

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.playback.OneShotValue
import jp.co.renbezo.karaokejoysound.ui.startup.DataMigrationFragment
import jp.co.renbezo.karaokeplus.R

/**
 * 移行処理の結果と進捗を画面に反映するクラス
 */
class MigrationResultHandler(
    val fragment: DataMigrationFragment,
    val action: Int
) : Function1<OneShotValue<*>, Unit> {
    override fun invoke(it: OneShotValue<*>) {
        when (action) {
            0 -> {
                val fragment = fragment
                val result = it.take() as Pair<String, Boolean>?
                if (result != null) {
                    var error = ""

                    val (message, recordCount) = result
                    // When the flag is true, the recording error comes first. For example, flag
                    // true and message "●A" give the recording text, a newline, the favorite text,
                    // a blank line and then "●A".
                    if (recordCount) {
                        error += fragment.getString(R.string.data_migration_error_message_for_recording_data)
                    }

                    if (message.isNotEmpty()) {
                        if (error.isNotEmpty()) {
                            error += "\n"
                        }
                        error +=
                            "${fragment.getString(R.string.data_migration_error_message_for_favorite_data)}\n\n$message"
                    }

                    // The text is shown only when some error exists, but it is always assigned
                    // below, so an empty string clears it.
                    if (error.isNotEmpty()) {
                        (fragment.binding.c as AppCompatTextView).visibility = View.VISIBLE
                    }
                    (fragment.binding.g as AppCompatTextView).text = error
                    // This is reached for every non-null result, whether or not there were errors.
                    fragment.updateState(BufferUsage.COMPLETE)
                }
            }
            else -> {
                val fragment = fragment
                val numberResult = it.take() as Int?
                val number = numberResult ?: return

                fragment.updateProgress(number)
            }
        }

    }

}
