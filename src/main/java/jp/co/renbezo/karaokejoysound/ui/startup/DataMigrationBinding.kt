/*
 * The data migration screen's views (fragment_data_migration); c is the error title and g the
 * error text, the names that the migration's result handler reads.
 */
package jp.co.renbezo.karaokejoysound.ui.startup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import jp.co.renbezo.karaokeplus.R

class DataMigrationBinding(val root: View) {
    val progress: AppCompatTextView = root.findViewById(R.id.data_migration_progress)
    val c: View = root.findViewById(R.id.data_migration_error_title)
    val g: View = root.findViewById(R.id.data_migration_error)
    val start: View = root.findViewById(R.id.data_migration_start)
    val finish: View = root.findViewById(R.id.data_migration_finish)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DataMigrationBinding =
            DataMigrationBinding(inflater.inflate(R.layout.fragment_data_migration, parent, false))
    }
}
