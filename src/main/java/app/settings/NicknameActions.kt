/*
 * The nickname screen's two requests on its view model (SettingsViewModel): load the nickname of
 * the user's ranking profile into nameFlow, and send a new one, its progress and outcome going to
 * rankingFlow (Loading, then Success or the server's refusal as an Error).
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.model.LoadingResponse
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import kotlinx.coroutines.launch

suspend fun SettingsViewModel.loadNickname(repository: ContentService) =
    launchFetchRankingProfile(repository as SongRemoteRepository, this)

fun SettingsViewModel.updateNickname(name: String) {
    rankingFlow.value = LoadingResponse.INSTANCE
    val repository = JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository
    viewModelScope.launch { launchSubmitInput(repository, name, this@updateNickname) }
}
