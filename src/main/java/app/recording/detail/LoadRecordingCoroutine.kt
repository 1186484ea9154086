/*
 * Loads the full RecInfo for a recording by its uid, then hands it to launchKaraokeCoroutine on
 * the main dispatcher.
 */
package app.recording.detail

import android.content.Context
import app.recording.RecListInfo
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp

internal suspend fun loadRecording(
    recordingFileObject: RecListInfo,
    context: Context,
    filePath: String,
    mdSong: Song,
    isEchoPhoaHit: Boolean,
    fragment: RecordingDetailFragment
) {
    // The database lookup runs on the caller's dispatcher, which is IO when reached through
    // launchOnIo.
    val recordingDataInfo = JoysoundPlusApp.database
        .getDao()
        .findByUid(recordingFileObject.uid)!!
    withContext(Dispatchers.Main) {
        launchKaraokeCoroutine(
            context, filePath, mdSong, recordingDataInfo,
            isEchoPhoaHit, fragment, recordingFileObject
        )
    }
}
