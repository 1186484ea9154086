/*
 * Turns songs as the catalogue API returns them into the smaller song records the lists show.
 * Service type 003000951 marks the guide-melody version and 003000952 the guide-vocal version; the
 * date shown is the publish date of the song's first service entry.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import jp.co.renbezo.karaokejoysound.entity.Song as EntitySong

fun Song.Companion.fromList(songs: List<EntitySong>): List<Song> = songs.map { song ->
    Song(
        selSongNo = song.selSongNo,
        naviGroupId = song.naviGroupId,
        songName = song.songName,
        lyricist = song.lyricist,
        composer = song.composer,
        artistId = song.artistId,
        artistName = song.artistName,
        artistNameRubySort = song.artistNameRubySort,
        artistInfo = song.artistInfo?.let { ArtistInfo(it.artistId, it.groupArtistId, it.artistName) },
        tieUpList = song.tieupList?.map { TieUp(it.tieupId, it.tieupName) },
        outsideUrlInfo = song.outsideUrlInfo?.let { info ->
            OutsideUrlInfo(info.amazonInfo?.let { AmazonInfo(it.songImageUrl, it.songImageUrlLarge, it.itemUrl) })
        },
        currRank = song.currRank,
        isGuideMelodyAvailable = song.hasServiceType951(),
        isGuideVocalAvailable = song.hasServiceType952(),
        originalKey = null,
        lyricIntro = null,
        startDate = song.serviceTypeList?.firstOrNull()?.ServicePublishDate
    )
}

fun MDSong.Companion.toUiSong(mdSong: jp.co.renbezo.karaokejoysound.entity.MDSong): MDSong =
    app.karaoke.model.MdSongConvertKt.toUiSong(mdSong)

@Suppress("UNCHECKED_CAST")
fun MDSong.Companion.toUiSongs(mdSongList: List<jp.co.renbezo.karaokejoysound.entity.MDSong>): List<MDSong> =
    app.karaoke.model.MdSongConvertKt.toUiSongs(mdSongList) as List<MDSong>
