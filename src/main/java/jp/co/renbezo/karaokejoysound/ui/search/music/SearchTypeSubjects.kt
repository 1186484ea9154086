/*
 * The id and name of the artist, group artist or tie-up a song list was opened for, under the
 * short names the song list screen reads.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import jp.co.renbezo.karaokejoysound.ui.data.Artist
import jp.co.renbezo.karaokejoysound.ui.data.GroupArtist
import jp.co.renbezo.karaokejoysound.ui.data.TieUp

val Artist.id: String get() = artistId

val Artist.name: String get() = artistName

val GroupArtist.id: String get() = groupArtistId

val GroupArtist.name: String get() = groupArtistName

val TieUp.id: String get() = tieUpId

val TieUp.name: String get() = tieUpName
