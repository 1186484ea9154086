/*
 * A ScreenDataStore in database dbName with one table per value of an enum (a screen's tabs or
 * origins), named dbName_VALUE; category picks the table this manager reads and writes.
 */
package app.karaoke.model

import android.content.Context
import app.playback.NamedItemProvider

open class CategoryDbManager(private val dbName: String, private val category: Enum<*>) : ScreenDataStore() {

    override fun getDbName(): String = dbName

    override fun getTable(): NamedItemProvider = ScreenTable(dbName + "_" + category.name)

    override fun prepareSchema() {
    }

    override fun getEntries(): List<NamedItemProvider> =
        category.declaringJavaClass.enumConstants.map { ScreenTable(dbName + "_" + it.name) }

    fun open(context: Context) {
        initDatabase(context)
    }
}
