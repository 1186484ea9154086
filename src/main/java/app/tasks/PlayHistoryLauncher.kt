/*
 * The play-history branch of the merged app.util.AppHelper that the karaoke session calls
 * (launchAddSongsPlayHistory), in a class of its own: the sung song is added to the user's play
 * history on the server in the given scope, through RecordingUploadLauncher as AppHelper does.
 */
package app.tasks

import app.playback.RecordingUploadLauncher
import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PlayHistoryLauncher {
    fun launchAddSongsPlayHistory(scope: CoroutineScope, contentService: ContentService?, selSongNo: String) {
        val service = contentService ?: return
        scope.launch { RecordingUploadLauncher(service, selSongNo).launch(this) }
    }
}
