/*
 * The nickname screen's two requests on its view model (SettingsViewModel): load the nickname of
 * the user's ranking profile into nameFlow, and send a new one, its progress and outcome going to
 * rankingFlow (Loading, then Success or the server's refusal as an Error); and the register
 * dialog's submit.
 */
package app.settings

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.model.IdleResponse
import app.model.LoadingResponse
import app.remote.ContentService
import app.remote.SongRemoteRepository
import app.playlist.launchFetch
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.dialog.NicknameRegisterDialogFragment
import kotlinx.coroutines.launch

suspend fun SettingsViewModel.loadNickname(repository: ContentService) =
    launchFetchRankingProfile(repository as SongRemoteRepository, this)

fun SettingsViewModel.updateNickname(name: String) {
    rankingFlow.value = LoadingResponse.INSTANCE
    val repository = JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository
    viewModelScope.launch { launchSubmitInput(repository, name, this@updateNickname) }
}

/**
 * The nickname register dialog's submit (ClickHandler 10): hides the keyboard, shows the progress
 * and sends the field's name through launchFetch; the state starts again from idle, so a refusal
 * repeated word for word is shown again.
 */
fun registerNickname(dialog: NicknameRegisterDialogFragment, root: View) {
    (dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(root.windowToken, 0)
    (dialog.binding.m as FrameLayout).visibility = View.VISIBLE
    val viewModel = dialog.viewModel
    viewModel.mutableUiState.value = IdleResponse.INSTANCE
    val name = (dialog.binding.i as EditText).text.toString()
    viewModel.viewModelScope.launch { launchFetch(JoysoundPlusApp.instance!!.userRepository, name, viewModel) }
}
