/*
 * Keeps a private copy of a playlist with a current position, orders it for auto play, looks ahead
 * to the next song under the repeat mode, and starts loading playback info for the current song.
 * setPlaylist must run first; until then getNextSong returns null and startPlayback passes null to
 * its callback. selectSong moves the position, while getNextSong never does.
 */
package app.playback

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.karaoke.model.PlaybackSetting
import app.logging.AppLogging
import app.model.KaraokeEventType
import app.model.PlanType
import app.model.RepeatMode
import app.model.ResultMode
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.ui.data.SongSettingItem
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PlaylistController(internal val repository: SongRepository) {

    /**
     * A copy, so shuffling never reorders the caller's list.
     */
    internal var playlistSongs: ArrayList<PlaylistSongItem>? = null
    internal var currentIndex: Int? = null
    internal var isActive: Boolean = true
    internal var isSinglePlay: Boolean = false
    @JvmField internal var isContinuous: Boolean = false
    internal var repeatMode: RepeatMode = RepeatMode.OFF

    fun setPlaylist(
        playlistSongs: List<PlaylistSongItem>,
        isActive: Boolean,
        isSinglePlay: Boolean,
        isContinuous: Boolean,
        useAutoPlay: Boolean,
        repeatMode: RepeatMode,
        startSong: String?
    ) {
        AppLogging.logger.info("$playlistSongs")
        AppLogging.logger.info("$isActive")
        AppLogging.logger.info("$isSinglePlay")
        AppLogging.logger.info("$isContinuous")
        AppLogging.logger.info("$useAutoPlay")
        AppLogging.logger.info("$repeatMode")
        AppLogging.logger.info("$startSong")

        this.playlistSongs = ArrayList(playlistSongs)
        this.isActive = isActive
        this.isSinglePlay = isSinglePlay
        this.isContinuous = isContinuous
        this.repeatMode = repeatMode
        // Auto play always leaves the wanted song at index 0.
        currentIndex = 0

        // With auto play and a start song, that song goes first and the rest are shuffled, e.g.
        // [A,B,C,D] with start C gives C, then A, B and D in random order.
        if (startSong == null) {
            if (useAutoPlay) {
                this.playlistSongs?.shuffle()
            }
        } else if (useAutoPlay) {
            this.playlistSongs?.let { list ->
                val selectedSong = list.first { it.selSongNo == startSong }
                list.removeIf { it.selSongNo == startSong }
                list.shuffle()
                list.add(0, selectedSong)
            }
        } else {
            // Without auto play the order is kept; indexOfFirst gives -1 when the song is absent.
            currentIndex = this.playlistSongs?.indexOfFirst { it.selSongNo == startSong }
        }
    }

    /**
     * With 3 songs at index 2, OFF returns null and ALL wraps to list[0]; ONE repeats the current
     * song only when isContinuous is set.
     */
    fun getNextSong(): PlaylistSongItem? {
        val list = playlistSongs ?: return null
        val index = currentIndex ?: return null
        val nextIndex = index + 1

        return when (repeatMode) {
            RepeatMode.OFF -> {
                if (nextIndex < list.size) list[nextIndex] else null
            }
            RepeatMode.ALL -> {
                if (nextIndex < list.size) list[nextIndex] else list[0]
            }
            RepeatMode.ONE -> {
                if (isContinuous) list[index] else null
            }
        }
    }

    fun selectSong(selSongNo: String) {
        playlistSongs?.let { list ->
            currentIndex = list.indexOfFirst { it.selSongNo == selSongNo }
        } ?: run {
            currentIndex = null
        }
    }

    fun startPlayback(
        lifecycleScope: LifecycleCoroutineScope,
        context: Context,
        playType: Int,
        customerType: PlanType,
        swBonusTime: Boolean,
        bonusPitchValue: Float?,
        bonusTempoValue: Float?,
        onPlaybackInfoReady: (Any?) -> Unit
    ) {
        val index = currentIndex
        val playlist = playlistSongs

        // With no valid position the callback gets null at once and no coroutine starts.
        if (index == null || playlist == null || index < 0 || index >= playlist.size) {
            onPlaybackInfoReady(null)
            return
        }

        // Picked by declaration position: the first plan gets REWARD unless bonus time is on, the
        // second gets NORMAL unless bonus time is on, and any other plan gets NORMAL.
        val tab = when (customerType.ordinal) {
            0 -> if (!swBonusTime) KaraokeEventType.REWARD else KaraokeEventType.BONUS_TIME
            1 -> if (swBonusTime) KaraokeEventType.BONUS_TIME else KaraokeEventType.NORMAL
            else -> KaraokeEventType.NORMAL
        }

        var reportType = ResultMode.SIMPLE
        // ANALYSIS needs isActive together with a standard monthly or yearly plan or bonus time.
        if (isActive && (customerType == PlanType.STANDARD_MONTHLY ||
                    customerType == PlanType.STANDARD_YEARLY ||
                    swBonusTime)) {
            reportType = ResultMode.ANALYSIS
        }

        val selectedSong = playlist[index]
        val selectedSongNo = selectedSong.selSongNo

        val storedKeyAndTempo = SongSettingStorage.getSongSettings(context)

        var shift: Int? = null
        var tempo: Int? = null

        // A later matching entry overwrites an earlier one; a missing setting leaves its value
        // null.
        storedKeyAndTempo?.forEach { songItem: SongSettingItem ->
            if (songItem.selSongNo == selectedSongNo) {
                songItem.setting[PlaybackSetting.KEY]?.let { shift = it }
                songItem.setting[PlaybackSetting.TEMPO]?.let { value ->
                    // The stored tempo is not applied while isActive is set
                    tempo = if (isActive) 0 else value
                }
            }
        }
        val keyAndTempo = Pair(shift, tempo)

        // Runs in the lifecycle scope, so the work is cancelled when that lifecycle ends.
        lifecycleScope.launch {
            KaraokeInfoLauncher(
                holder = this@PlaylistController,
                item = selectedSong,
                counts = keyAndTempo,
                context = context,
                settingsRef = Ref.ObjectRef<ResultMode>().apply { element = reportType },
                mode = playType,
                tempoRatio = bonusTempoValue,
                pitchRatio = bonusPitchValue,
                setting = tab,
                onResult = onPlaybackInfoReady
            ).launch()
        }
    }

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: PlaylistController? = null
    }
}
