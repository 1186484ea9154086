/*
 * Wraps a SongRemoteRepository in suspend calls that return ApiResult values for playlists and
 * their songs. Each public method sends one repository request and logs the outcome. On
 * ErrorResult it returns a new ErrorResult carrying the same error. The lookup methods then make a
 * second call, fetchSongInfos, with the song numbers they collected, and the companion's
 * toPlaylistItem and toSongItem join the returned Song records to playlist entries by selSongNo.
 * The methods that change data drop the payload and return SuccessResult(Unit), and the only
 * shared state is the repository.
 */
package app.playback

import api.MusicSearchAltServiceHolder
import api.UserServiceHolder
import app.logger.Log2
import app.model.ApiResult
import app.model.ErrorResult
import app.model.SuccessResult
import app.model.UserInfoRequest
import app.remote.BonusTimeStatusLoader
import app.remote.FetchPlaylistSongs
import app.remote.FetchUserInfoSuspend
import app.remote.postPlaylistContinuation
import app.remote.postPlaylistSongContinuation
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.MDPlaylist
import jp.co.renbezo.karaokejoysound.entity.MDPlaylistSong
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.entity.Song

class PlaylistService {
    /**
     * Built once per instance from the holders' services, and every method here goes through it.
     */
    val repository: SongRemoteRepository =
        SongRemoteRepository(UserServiceHolder.userService, MusicSearchAltServiceHolder.musicSearchAltService)

    /**
     * Posts the song to the playlist, then looks up that one song number to fill in the display
     * fields. The lookup's list goes straight to toSongItem, which falls back to bare ids when no
     * matching Song comes back.
     */
    suspend fun fetchSongItem(songName: String, playlistId: Int): ApiResult {
        when (val playlistSongResult = repository.execute { repository.postPlaylistSongContinuation(playlistId, songName) }) {
            is SuccessResult -> {
                Log2.d(playlistSongResult.data.toString())
                val playlistSong = playlistSongResult.data as MDPlaylistSong
                val songInfos = repository.fetchSongInfos(listOf(songName))
                return SuccessResult(toSongItem(playlistSong, songInfos))
            }

            is ErrorResult -> {
                Log2.e(playlistSongResult.error.toString())
                return ErrorResult(playlistSongResult.error)
            }
        }
    }

    /**
     * Posts a new playlist, optionally with a first song. A null or empty playlistSongName skips
     * the song lookup, so the item carries only id and name. Otherwise the single name is looked
     * up and toPlaylistItem builds song entries from the playlist's selSongNos.
     */
    suspend fun fetchPlaylistItem(playlistName: String, playlistSongName: String?): ApiResult {
        when (val playlistResult = repository.execute { repository.postPlaylistContinuation(playlistName, playlistSongName) }) {
            is SuccessResult -> {
                Log2.d(playlistResult.data.toString())
                val playlist = playlistResult.data as MDPlaylist
                return SuccessResult(
                    if (playlistSongName.isNullOrEmpty()) {
                        PlaylistItem(id = playlist.id, name = playlist.name)
                    } else {
                        val songInfos = repository.fetchSongInfos(listOf(playlistSongName))
                        toPlaylistItem(playlist, songInfos)
                    }
                )
            }

            is ErrorResult -> {
                Log2.e(playlistResult.error.toString())
                return ErrorResult(playlistResult.error)
            }
        }
    }

    /**
     * Passes songId to deleteSongsPlayHistory; its data is not used, so success is reduced to
     * Unit.
     */
    suspend fun deleteSong(songId: Int): ApiResult {
        return changed(repository.deleteSongsPlayHistory(songId), "deletePlaybackSong")
    }

    /**
     * Passes songId and position to deleteScoreRankingEntry and reports only success or the same
     * error.
     */
    suspend fun moveSong(songId: Int, position: Int): ApiResult {
        return changed(repository.deleteScoreRankingEntry(songId, position), "movePlaybackSong")
    }

    /**
     * Loads one playlist, then resolves all its selSongNos in a single batch lookup. An empty
     * selSongNos skips the lookup, and toPlaylistItem then gives an empty songItems list.
     */
    suspend fun getPlaylistItem(playlistId: Int): ApiResult {
        when (val bonusTimeStatusLoader = repository.execute { BonusTimeStatusLoader(repository, playlistId)() }) {
            is SuccessResult -> {
                Log2.d(bonusTimeStatusLoader.data.toString())
                val songs = ArrayList<Song>()
                val playlist = bonusTimeStatusLoader.data as MDPlaylist
                if (playlist.selSongNos.isEmpty()) {
                    return SuccessResult(toPlaylistItem(playlist, emptyList()))
                } else {
                    val songInfos = repository.fetchSongInfos(playlist.selSongNos)
                    return SuccessResult(toPlaylistItem(playlist, songInfos))
                }
            }

            is ErrorResult -> {
                Log2.e(bonusTimeStatusLoader.error.toString())
                return ErrorResult(bonusTimeStatusLoader.error)
            }
        }
    }

    /**
     * Makes two passes over the same list. The first gathers every selSongNo so that
     * fetchSongInfos runs once, and the second maps each playlist song against that shared result.
     * The batch call is made even when the list is empty. Output order follows the order
     * FetchPlaylistSongs returned.
     */
    suspend fun getPlaylistSongItems(playlistId: Int): ApiResult {
        when (val playlistSongs = repository.execute { FetchPlaylistSongs(repository, playlistId)() }) {
            is SuccessResult -> {
                Log2.d(playlistSongs.data.toString())
                val songNos = ArrayList<String>()
                val list = playlistSongs.data as List<MDPlaylistSong>
                for (playlistSong in list) {
                    val selSongNo = playlistSong.selSongNo
                    songNos.add(selSongNo)
                }

                val songInfos = repository.fetchSongInfos(songNos)
                val items = ArrayList<PlaylistSongItem>()
                for (playlistSong in list) {
                    items.add(toSongItem(playlistSong, songInfos))
                }

                return SuccessResult(items)
            }

            is ErrorResult -> {
                Log2.e(playlistSongs.error.toString())
                return ErrorResult(playlistSongs.error)
            }
        }
    }

    /**
     * Fetches every playlist for the request and merges all their selSongNos so that one lookup
     * serves them all. Repeats are kept, so playlists A [s1,s2] and B [s2] send [s1,s2,s2] in one
     * call. Every toPlaylistItem call receives the whole result and picks its own matches.
     */
    suspend fun getPlaylistItems(userInfoRequest: UserInfoRequest): ApiResult {
        when (val userInfo = repository.execute { FetchUserInfoSuspend(repository, userInfoRequest)() }) {
            is SuccessResult -> {
                Log2.d(userInfo.data.toString())
                val songNos = ArrayList<String>()
                val list = userInfo.data as List<MDPlaylist>
                for (playlist in list) {
                    val selSongNos = playlist.selSongNos
                    songNos.addAll(selSongNos)
                }
                val items = ArrayList<PlaylistItem>()
                // When no playlist has songs, the lookup is skipped and each item gets an empty
                // songItems list.
                if (songNos.isEmpty()) {
                    for (playlist in list) {
                        items.add(toPlaylistItem(playlist, emptyList()))
                    }

                    return SuccessResult(items)
                } else {
                    val songInfos = repository.fetchSongInfos(songNos)
                    for (playlist in list) {
                        items.add(toPlaylistItem(playlist, songInfos))
                    }

                    return SuccessResult(items)
                }
            }

            is ErrorResult -> {
                Log2.e(userInfo.error.toString())
                return ErrorResult(userInfo.error)
            }
        }
    }

    /**
     * Sends the playlist id and every song number in one call to deleteSongsScoreHistories. There
     * is no result per song, so success or failure covers the whole batch.
     */
    suspend fun addSongs(playlistId: Int, list: List<String>): ApiResult {
        return changed(repository.deleteSongsScoreHistories(playlistId, list), "addPlaybackSongs")
    }

    /**
     * Passes the new name and playlist id to deleteSongPlayHistory and reports only success or the
     * error.
     */
    suspend fun renamePlaylist(name: String, playlistId: Int): ApiResult {
        return changed(repository.deleteSongPlayHistory(name, playlistId), "renamePlaylist")
    }

    /**
     * A change's result reduced to success (Unit, its data unused) or the same error, logged
     * under the change's name.
     */
    private fun changed(result: ApiResult, name: String): ApiResult {
        when (result) {
            is SuccessResult -> {
                Log2.d("$name SuccessResult")
                return SuccessResult(Unit)
            }

            is ErrorResult -> {
                Log2.e(result.error.toString())
                return ErrorResult(result.error)
            }
        }
    }

    companion object {
        private val TAG = PlaylistService::class.simpleName

        /**
         * songItems follows playlist.selSongNos in order, one entry per number, repeats included.
         * An empty lookup list gives an empty songItems even when selSongNos is not empty. Each
         * number is matched by a linear search, so the cost grows with songs times lookup size.
         */
        private fun toPlaylistItem(
            playlist: MDPlaylist,
            list: List<Song>
        ): PlaylistItem {
            return if (list.isEmpty()) {
                PlaylistItem(
                    id = playlist.id,
                    name = playlist.name,
                    songItems = arrayListOf()
                )
            } else {
                val songItems = ArrayList<PlaylistSongItem>()
                val selSongNos = playlist.selSongNos
                for (songNo in selSongNos) {
                    // A number missing from the lookup still produces an entry with only selSongNo
                    // set, so no playlist song is dropped.
                    val song = list.find({ it: Song ->
                        it.selSongNo == songNo
                    })
                    songItems.add(if (song != null) {
                        val selSongNo = songNo
                        val outsideUrlInfo = song.outsideUrlInfo
                        // The safe calls leave imageUrl null when either nested info is missing.
                        val imageUrl = outsideUrlInfo?.amazonInfo?.songImageUrl
                        PlaylistSongItem(selSongNo = selSongNo, imageUrl = imageUrl)
                    } else {
                        val selSongNo = songNo
                        PlaylistSongItem(selSongNo = selSongNo)
                    })
                }

                PlaylistItem(
                    id = playlist.id,
                    name = playlist.name,
                    songItems = songItems
                )
            }
        }

        /**
         * Always copies id, playlistId and selSongNo. An empty lookup list, or one with no Song of
         * the same selSongNo, gives those three fields alone. Otherwise the first matching Song
         * supplies the image, the names, the tie-up and the service types.
         */
        private fun toSongItem(
            playlistSong: MDPlaylistSong,
            songMaybeEmptyList: List<Song>,
        ): PlaylistSongItem {
            return if (songMaybeEmptyList.isEmpty()) {
                PlaylistSongItem(
                    id = playlistSong.id,
                    playlistId = playlistSong.playlistId,
                    selSongNo = playlistSong.selSongNo
                )
            } else {
                val find =
                    songMaybeEmptyList.firstOrNull { it.selSongNo == playlistSong.selSongNo }

                // The elvis after let handles the no-match case; for example, looking up s9 in
                // [s1,s2] gives the bare item.
                return find?.let {
                    val selSongNo = playlistSong.selSongNo
                    val outsideUrlInfo = it.outsideUrlInfo
                    val imageUrl = outsideUrlInfo?.amazonInfo?.songImageUrl
                    val songName = it.songName
                    // Falls back to the artist info's name, then to an empty string
                    val artistName = it.artistName ?: it.artistInfo?.artistName ?: ""
                    val tieupList = it.tieupList
                    // Only the first tie-up's name is used, and a null or empty tieupList gives
                    // null.
                    val tieupName =
                        if (tieupList.isNullOrEmpty()) {
                            null
                        } else {
                            tieupList[0].tieupName
                        }
                    val serviceTypeLists = it.serviceTypeList
                    // An entry with a null serviceType gets the fixed code, so there is still one
                    // value per entry. A null serviceTypeList stays null rather than becoming
                    // empty.
                    val serviceTypes = serviceTypeLists?.map { t -> t.serviceType ?: "003000951" }
                    PlaylistSongItem(
                        id = playlistSong.id,
                        playlistId = playlistSong.playlistId,
                        selSongNo = selSongNo,
                        imageUrl = imageUrl,
                        songName = songName,
                        artistName = artistName,
                        tieup = tieupName,
                        serviceTypes = serviceTypes
                    )
                } ?: PlaylistSongItem(
                    id = playlistSong.id,
                    playlistId = playlistSong.playlistId,
                    selSongNo = playlistSong.selSongNo
                )
            }
        }
    }
}
