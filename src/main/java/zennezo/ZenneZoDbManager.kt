/*
 * Local cache of one new-songs tab: the list shown is kept as JSON rows when the view is destroyed
 * and read back when it is made again. Each ZenneZoCategory has its own table.
 */
package zennezo

import android.content.Context
import app.karaoke.model.ScreenDataColumn
import app.karaoke.model.ScreenDataStore
import app.playback.NamedItemProvider

class ZenneZoDbManager(private val category: ZenneZoCategory) : ScreenDataStore() {

    /** The table of one tab; its only column holds the saved list as JSON. */
    private class Table(private val category: ZenneZoCategory) : NamedItemProvider {
        override fun getName(): String = "ZenneZo_" + category.name

        override fun getItems(): List<ScreenDataColumn> = listOf(ScreenDataColumn("jsonString", "TEXT"))
    }

    override fun getDbName(): String = "ZenneZo"

    override fun getTable(): NamedItemProvider = Table(category)

    override fun prepareSchema() {
    }

    override fun getEntries(): List<NamedItemProvider> = ZenneZoCategory.entries.map { Table(it) }

    fun open(context: Context) {
        initDatabase(context)
    }
}
