/*
 * Tabs of the song ranking on the search home screen: the overall ranking followed by the genre
 * rankings. The tab position is the ordinal, so the order must not change.
 */
package app.ranking3

enum class RankingType {
    GENERAL_RANKINGS,
    ANIME,
    VOCALOID,
    WESTERN_MUSIC,
    MOVIE_MUSICAL,
    TV_RADIO,
    K_POP,
    ENKA,
}
