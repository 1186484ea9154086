/*
 * Local cache of the song list screen: the songs shown are kept as one JSON row when the view is
 * destroyed and read back when it is made again. Each screen the list can be opened from (From)
 * has its own table, so lists opened on top of each other keep their own rows.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import android.content.Context
import app.karaoke.model.ScreenDataStore
import app.karaoke.model.ScreenTable
import app.playback.NamedItemProvider
import jp.co.renbezo.karaokejoysound.ui.data.Song

class SearchMusicListDatabaseManager(private val from: From) : ScreenDataStore() {

    /** The screen the song list was opened from (the "from" navigation argument). */
    enum class From {
        HOME,
        MY_PAGE,
        SEARCH_RESULT,
        SEARCH_GENRE_RESULT,
        SEARCH_MUSIC_DETAIL,
    }

    override fun getDbName(): String = "SearchMusicList"

    override fun getTable(): NamedItemProvider = ScreenTable("SearchMusicList_" + from.name)

    override fun prepareSchema() {
    }

    override fun getEntries(): List<NamedItemProvider> = From.entries.map { ScreenTable("SearchMusicList_" + it.name) }

    fun open(context: Context) {
        initDatabase(context)
    }

    fun saveItems(list: List<Song>) {
        saveItems(list, Song::class.java, "default")
    }

    fun clear() {
        deleteAll()
    }
}
