/*
 * Turns a stored recording and its song metadata into a KaraokeInfo and starts KaraokeActivity in
 * HISTORY status to replay it. It is reached through launchOnIo and loadRecording, which fetch the
 * RecInfo on the IO dispatcher and switch back to Main before calling here.
 */
package app.recording.detail

import android.content.Context
import android.content.Intent
import app.heartbeat.EventDataFiles
import app.heartbeat.IntentLauncher
import app.karaoke.model.CustomerType
import app.model.ResultMode
import app.model.KaraokeEventType
import app.model.KaraokeStatus
import app.playback.PreferenceStores
import app.settings.VolumeInfoParser
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment
import app.recording.RecInfo
import app.recording.RecListInfo

internal suspend fun launchKaraokeCoroutine(
    context: Context,
    filePath: String,
    mdSong: Song,
    recInfo: RecInfo,
    isEchoPhoaHit: Boolean,
    fragment: RecordingDetailFragment,
    recordingDataInfo: RecListInfo
) {
    val songId      = filePath
    val songTitle   = mdSong.songName
    // Artist falls back from the song's own field to its artist info, then to an empty string;
    // lyricist and composer default to empty the same way.
    val artistName  = mdSong.artistName ?: mdSong.artistInfo?.artistName   ?: ""
    val lyricist    = mdSong.lyricist   ?: ""
    val composer    = mdSong.composer   ?: ""
    val tempSongFilePath = recordingDataInfo.tempSongFilePath
    val eventDataUri = recInfo.eventData ?: ""
    val customerType = fragment.viewModel.songState.value as CustomerType?
    // Customer types with ordinal 2 or 3 get the analysis result
    val resultMode: ResultMode = if (customerType != null) {
        // For example, ordinal 1 yields SIMPLE and ordinal 3 yields ANALYSIS; a null state also
        // falls back to SIMPLE.
        val ordinal = customerType.ordinal
        if (ordinal != 2 && ordinal != 3) ResultMode.SIMPLE else ResultMode.ANALYSIS
    } else {
        ResultMode.SIMPLE
    }
    // The replay volume setting is read under its key and parsed before being packed into
    // KaraokeInfo.
    val volumeSetting = VolumeInfoParser.parse(
        PreferenceStores.settings.getString(context, "VOLUME_SETTING_KEY_REPLAY"))
    val deviceId = (fragment.requireActivity().application as JoysoundPlusApp).appSettingsRepository.getBluetoothLatencyValue()
    // The last argument is the inverse of guide-melody availability, so a song with a guide melody
    // passes false.
    val karaokeInfoObj = KaraokeInfo(
        songId, songTitle, artistName, lyricist, composer, 0,
        0, recInfo.serviceType, isEchoPhoaHit, resultMode,
        volumeSetting, true, deviceId, null, null,
        KaraokeEventType.NORMAL,
        !mdSong.isGuideMelodyAvailable
    )
    // The intent is built on the application instance, which must be set or !! throws, but it is
    // started through the passed context.
    val intent = Intent(JoysoundPlusApp.instance!!, KaraokeActivity::class.java)
    intent.putExtra("karaoke_info", karaokeInfoObj)
    intent.putExtra("song_file_path", tempSongFilePath)
    intent.putExtra("karaoke_status", KaraokeStatus.HISTORY)
    // The event data string, empty when the recording has none, goes through
    // EventDataFiles.writeEventDataToFile, and that call's result is what travels in the extra.
    intent.putExtra(
        "event_data_uri",
        EventDataFiles.writeEventDataToFile(context, eventDataUri)
    )
    IntentLauncher.startActivitySafely(context, intent)
}
