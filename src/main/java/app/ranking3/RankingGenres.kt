/*
 * The genre each ranking tab asks the server for. KaraokeConstants.GENRES lists the overall
 * ranking first and then the genres in the same order as RankingType.
 */
package app.ranking3

import jp.co.renbezo.karaokejoysound.entity.Genre
import karaoke.catalog.KaraokeConstants

val RankingType.genre: Genre
    get() = KaraokeConstants.GENRES[ordinal]
