/*
 * Genres offered by the genre search, in list order, each with the genre id sent to the search
 * API and its display name. NEW_MUSIC, the search home's new-songs entry, has no genre id.
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.genre

import jp.co.renbezo.karaokejoysound.entity.Genre

enum class SearchGenre(val genre: Genre) {
    ANIME(Genre("10000002", "アニメ")),
    VOCALOID(Genre("10000017", "VOCALOID™")),
    WESTERN_MUSIC(Genre("10000003", "洋楽")),
    MOVIE_MUSICAL(Genre("10000004", "映画・ミュージカル")),
    TV_RADIO(Genre("10000006", "TV・ラジオ")),
    K_POP(Genre("10000018", "K-POP")),
    ENKA(Genre("10000011", "演歌")),
    NEW_MUSIC(Genre("", "新曲")),
}
