/*
 * Builds each SQLite cursor through a function-typed factory. The query is first wrapped in u_2
 * and handed to listener.b, then a standard SQLiteCursor is built from driver, editTable and query
 * and returned.
 */
package app.db.cursor

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import i2.u_2
import n2.h_2

class CursorFactory(val listener: h_2) :
  (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {
  override fun invoke(
    database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?
  ): SQLiteCursor {
    // The !! throws NullPointerException if SQLite passes a null query, so no cursor is built and
    // listener.b is not reached.
    val cursor = u_2(query!!)
    listener.b(cursor)
    return SQLiteCursor(driver, editTable, query)
  }

}
