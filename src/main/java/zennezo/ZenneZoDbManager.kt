/*
 * Local cache of one new-songs tab: the list shown is kept as JSON rows when the view is destroyed
 * and read back when it is made again. Each ZenneZoCategory has its own table.
 */
package zennezo

import android.content.Context
import app.karaoke.model.ScreenDataStore
import app.karaoke.model.ScreenTable
import app.playback.NamedItemProvider

class ZenneZoDbManager(private val category: ZenneZoCategory) : ScreenDataStore() {

    override fun getDbName(): String = "ZenneZo"

    override fun getTable(): NamedItemProvider = ScreenTable("ZenneZo_" + category.name)

    override fun prepareSchema() {
    }

    override fun getEntries(): List<NamedItemProvider> = ZenneZoCategory.entries.map { ScreenTable("ZenneZo_" + it.name) }

    fun open(context: Context) {
        initDatabase(context)
    }
}
