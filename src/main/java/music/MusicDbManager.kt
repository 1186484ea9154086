/*
 * Local cache of one ranking tab of the search home: the ranking shown is kept as a JSON row when
 * it is fetched and read back when the view is made again. Each RankingType has its own table,
 * and the songs are stored under the screen id "default".
 */
package music

import app.karaoke.model.CategoryDbManager
import app.karaoke.model.ScreenDataStore
import app.ranking3.RankingType
import jp.co.renbezo.karaokejoysound.ui.data.Song

class MusicDbManager(rankingType: RankingType) : CategoryDbManager("Ranking", rankingType) {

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
