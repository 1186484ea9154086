/*
 * Registers the user on the IO dispatcher, then runs the startup body on Main. The call throws
 * when the app instance is null.
 */
package app.entry

import app.remote.SongRemoteRepository as ApiHolder
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EntryViewModel.startupLaunchCoroutine() {
    withContext(Dispatchers.IO) {
        (JoysoundPlusApp.instance!!.userRepository as ApiHolder).registerUser()
        withContext(Dispatchers.Main) { startupLaunchBody() }
    }
}
