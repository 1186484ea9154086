/*
 * Local cache of one ranking tab of the search home: the ranking shown is kept as a JSON row when
 * it is fetched and read back when the view is made again. Each RankingType has its own table,
 * and the songs are stored under the screen id "default".
 */
package music

import android.content.Context
import app.karaoke.model.ScreenDataStore
import app.karaoke.model.ScreenTable
import app.playback.NamedItemProvider
import app.ranking3.RankingType
import jp.co.renbezo.karaokejoysound.ui.data.Song

class MusicDbManager(private val rankingType: RankingType) : ScreenDataStore() {

    override fun getDbName(): String = "Ranking"

    override fun getTable(): NamedItemProvider = ScreenTable("Ranking_" + rankingType.name)

    override fun prepareSchema() {
    }

    override fun getEntries(): List<NamedItemProvider> = RankingType.entries.map { ScreenTable("Ranking_" + it.name) }

    fun open(context: Context) {
        initDatabase(context)
    }

    /** Deletes every saved row of this tab's table. */
    fun clear() {
        deleteAll()
    }

    companion object {
        /** The songs saved under "default"; empty when nothing was saved. */
        @Suppress("UNCHECKED_CAST")
        fun loadSongs(dbManager: ScreenDataStore): List<Song> =
            dbManager.loadItems(Song::class.java, "default") as List<Song>

        /** Adds the songs as one new row under "default"; earlier rows are kept. */
        fun insertSongs(dbManager: ScreenDataStore, songs: List<*>) {
            dbManager.saveItems(songs, Song::class.java, "default")
        }
    }
}
