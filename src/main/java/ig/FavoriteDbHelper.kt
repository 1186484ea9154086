/*
 * Opens the favorite.db database that FavoriteProvider reads and deletes from. It holds one table,
 * song, whose rows are looked up by _id or by slc (the song selection id). An existing file is
 * kept as it is on upgrade, since its rows are only read for data migration.
 */
package ig

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class FavoriteDbHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS song (_id INTEGER PRIMARY KEY AUTOINCREMENT, slc TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }
}
