/*
 * Fetches song details for a playlist item on the IO dispatcher. On success it builds a
 * KaraokeInfo from the item, the fetched song, the key and tempo counts, stored settings and the
 * caller's change values, and passes it to onResult. On an error result onResult gets null. The
 * holder decides single or continuous play and karaokeMode, and for single play the stored guide
 * setting can switch the service type.
 */
package app.playback

import android.content.Context
import app.model.ErrorResult
import app.model.KaraokeEventType
import app.model.ResultMode
import app.model.SuccessResult
import app.remote.SuggestRepository
import app.remote.SongDetailRequest
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.entity.Song
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logger.Log2
import app.settings.VolumeInfoParser.parse
import app.karaoke.model.PlaybackSetting
import kotlin.jvm.internal.Ref

internal class KaraokeInfoLauncher(
    private val holder: PlaylistController,
    private val item: PlaylistSongItem,
    private val counts: Pair<Int?, Int?>,
    private val context: Context,
    private val settingsRef: Ref.ObjectRef<ResultMode>,
    private val mode: Int,
    private val pitchRatio: Float?,
    private val tempoRatio: Float?,
    private val setting: KaraokeEventType,
    private val onResult: (KaraokeInfo?) -> Unit
) {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            val repository = holder.repository as SuggestRepository
            val result = repository.fetchSong(
                item.selSongNo
            )


            if (result is SuccessResult) {
                val song = result.data as Song

                val songNo = item.selSongNo
                val songName = item.songName ?: ""
                val artistName = item.artistName ?: ""
                val lyricist = song.lyricist ?: ""
                val composer = song.composer ?: ""
                // A missing count falls back to level 0, so counts of (null, 2) give pitchLevel 0
                // and tempoLevel 2.
                val pitchLevel = counts.first ?: 0
                val tempoLevel = counts.second ?: 0
                // This is true only when serviceTypes is non-null and holds the guide code. A null
                // list counts as having no vocal guide.
                val hasVocalGuide = item.serviceTypes?.contains("003000952") == true

                Log2.debug(*emptyArray<Any>())
                Log2.debug()

                // The vocal guide service type is used only for single play with the vocal guide selected
                var karaokeType = "003000951"
                // Continuous play always keeps the default type. selectedGuide is used as an index
                // into GUIDE_TYPES.
                if (holder.isSinglePlay) {
                    val guideSetting = SongSettingStorage.getGuideSettings(context)
                    val selectedGuide =
                        guideSetting[PlaybackSetting.GUIDE] as Int?

                    if (selectedGuide != null && SongSetGuide.entries[selectedGuide] == SongSetGuide.VOCAL && hasVocalGuide) {
                        karaokeType = "003000952"
                    }
                }

                ("serviceType: $karaokeType")
                Log2.debug()

                val karaokeMode = holder.isActive

                val volumeSetting = parse(
                    PreferenceStores.settings.getString(context, "VOLUME_SETTING_KEY")
                )
                // continueType is the inverse of isSinglePlay, so single play sends false.
                val continueType = !holder.isSinglePlay

                // The scoring mode is read from the shared ref once, at this point, so a value
                // stored later is not used.
                val scoringType = settingsRef.element

                val karaokeInfo = KaraokeInfo(
                    selSongNo = songNo,
                    songName = songName,
                    artistName = artistName,
                    lyricist = lyricist,
                    composer = composer,
                    key = pitchLevel,
                    tempo = tempoLevel,
                    serviceType = karaokeType,
                    scoring = karaokeMode,
                    scoringType = scoringType,
                    volumeInfo = volumeSetting,
                    elriVik = true,
                    latency = mode,
                    lastScore = pitchRatio,
                    bestScore = tempoRatio,
                    karaokeMode = setting,
                    guideOff = continueType
                )


                // This runs inside withContext(Dispatchers.IO), so the callback is invoked on an
                // IO thread.
                onResult(karaokeInfo)
            } else if (result is ErrorResult) {
                onResult(null)
            }
        }
    }
}
