/*
 * Entry point of the replay chain: runs the recording lookup and karaoke launch starting on the IO
 * dispatcher.
 */
package app.recording.detail

import android.content.Context
import app.recording.RecListInfo
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchOnIo(
    recordingFileObject: RecListInfo,
    context: Context,
    filePath: String,
    mdSong: Song,
    isEchoPhoaHit: Boolean,
    fragment: RecordingDetailFragment
) {
    // Only loadRecording's database read stays on IO; it switches to Main itself before launching.
    withContext(Dispatchers.IO) {
        loadRecording(
            recordingFileObject, context, filePath, mdSong, isEchoPhoaHit, fragment
        )
    }
}
