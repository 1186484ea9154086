/*
 * Local cache of the song list screen: the songs shown are kept as one JSON row when the view is
 * destroyed and read back when it is made again. Each screen the list can be opened from (From)
 * has its own table, so lists opened on top of each other keep their own rows.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import app.karaoke.model.CategoryDbManager
import jp.co.renbezo.karaokejoysound.ui.data.Song

class SearchMusicListDatabaseManager(from: From) : CategoryDbManager("SearchMusicList", from) {

    /** The screen the song list was opened from (the "from" navigation argument). */
    enum class From {
        HOME,
        MY_PAGE,
        SEARCH_RESULT,
        SEARCH_GENRE_RESULT,
        SEARCH_MUSIC_DETAIL,
    }

    fun saveItems(list: List<Song>) {
        saveItems(list, Song::class.java, "default")
    }

    fun clear() {
        deleteAll()
    }
}
