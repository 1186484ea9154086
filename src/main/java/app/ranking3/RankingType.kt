/*
 * Tabs of the song ranking on the search home screen: the overall ranking followed by the genre
 * rankings. The tab position is the ordinal, so the order must not change. Each tab's genre is the
 * entry of KaraokeConstants.GENRES at its ordinal; the overall ranking's genre id is empty.
 */
package app.ranking3

import jp.co.renbezo.karaokejoysound.entity.Genre
import karaoke.catalog.KaraokeConstants

enum class RankingType {
    GENERAL_RANKINGS,
    ANIME,
    VOCALOID,
    WESTERN_MUSIC,
    MOVIE_MUSICAL,
    TV_RADIO,
    K_POP,
    ENKA,
    ;

    val genre: Genre
        get() = KaraokeConstants.GENRES[ordinal]
}
