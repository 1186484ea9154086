/*
 * Local cache of one lyric search results tab: the list shown is kept as JSON rows when the view
 * is destroyed and read back when it is made again. Each SearchLyricCategory has its own table.
 */
package app.search.coroutine

import app.karaoke.model.CategoryDbManager

class SearchLyricDbManager(category: SearchLyricCategory) : CategoryDbManager("SearchLyric", category)
