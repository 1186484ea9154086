/*
 * Opens the history.db database that HistoryProvider reads and deletes from. It holds one table,
 * record: _id, slc (the song selection id), data, and created_date as "yyyy/MM/dd HH:mm:ss.SSS"
 * text, the columns read by the history data migration. An existing file is kept as it is on
 * upgrade, since its rows are only read for data migration.
 */
package ig

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class HistoryDbHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS record (_id INTEGER PRIMARY KEY AUTOINCREMENT, slc TEXT, data TEXT, created_date TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }
}
