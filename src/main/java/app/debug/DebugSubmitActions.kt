/*
 * The submit buttons of the debug screens that add a song score and a voice range
 * (app.ranking2.ClickHandler 6 and 7, the owner the screen): the song number and the values typed
 * are posted to the server, the score with the view model's dummy score detail; the progress view
 * shows until the result's continuation hides it.
 */
package app.debug

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitType
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddSongScoreFragment
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddVoiceRangeFragment
import kotlinx.coroutines.launch

fun addSongScore(fragment: DebugAddSongScoreFragment) {
    val binding = fragment.binding!!
    (binding.h as View).visibility = View.VISIBLE
    val songNo = (binding.g as EditText).text.toString()
    val score = (binding.f as EditText).text.toString().toFloatOrNull() ?: 0f
    val rank = (binding.e as EditText).text.toString().toIntOrNull() ?: 0
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch(block = UpdateScoreLaunch(JoysoundPlusApp.instance!!.userRepository, songNo, score, rank, viewModel))
}

fun addVoiceRange(fragment: DebugAddVoiceRangeFragment) {
    val binding = fragment.binding!!
    (binding.i as View).visibility = View.VISIBLE
    val songNo = (binding.g as EditText).text.toString()
    val min = (binding.f as EditText).text.toString().toIntOrNull() ?: 0
    val max = (binding.e as EditText).text.toString().toIntOrNull() ?: 0
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch(block = SetRangeSuspend(fragment.appComponent, songNo, min, max, viewModel))
}

/** The dummy score detail's one pitch hit, built here as Java can't call a constructor of UInts. */
fun dummyPitchHit() = PitchHitInfo(0u, PitchHitType.GOOD, "", 0u, 0u)
