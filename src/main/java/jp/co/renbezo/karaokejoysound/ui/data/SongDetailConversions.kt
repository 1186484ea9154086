/*
 * Turns a song as the contents-detail API returns it into the song record the detail and ranking
 * board screens show: the list fields, plus the lyric intro and original key of the song's first
 * selection in the karaoke app's entry. A guide version's service type gives its key range.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import app.karaoke.model.SongKeyRange
import jp.co.renbezo.karaokejoysound.entity.ServiceType
import jp.co.renbezo.karaokejoysound.entity.Song as EntitySong

fun Song.Companion.fromEntity(currRank: String?, song: EntitySong): Song {
    val selection = song.findTargetAppInfo()?.selectionList?.firstOrNull()
    return Song.fromList(listOf(song)).single().copy(
        currRank = currRank ?: song.currRank,
        originalKey = selection?.originalKey?.toIntOrNull(),
        lyricIntro = selection?.lyricIntro
    )
}

fun Song.Companion.fromServiceType(serviceType: ServiceType?): SongKeyRange =
    SongKeyRange(serviceType?.lowKey?.toIntOrNull(), serviceType?.highKey?.toIntOrNull(), null)
