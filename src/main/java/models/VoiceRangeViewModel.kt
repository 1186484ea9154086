/*
 * State of the voice-range settings screen. loadVoiceRange fetches the user's range
 * (GET /v1/users/voice_range) and resetVoiceRange clears it (PUT /v1/users/voice_range/reset)
 * through the services of the last load. isLoading is true while a request runs, fetchFailed tells
 * whether the last one failed, lessThanThree whether the range rests on fewer than three songs, and
 * voiceRange holds the range last loaded. loadingState is what the reset confirmation
 * (ClickHandler 3) sets before it resets.
 */
package models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.IdleResponse
import app.model.ResponseState
import app.model.SuccessResult
import app.remote.ContentService
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import songs.SongSetRepository

class VoiceRangeViewModel : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val fetchFailed = MutableStateFlow(false)
    val lessThanThree = MutableStateFlow(false)
    val voiceRange = MutableStateFlow<VoiceRange?>(null)
    val loadingState = MutableStateFlow<ResponseState>(IdleResponse.INSTANCE)
    private var services: ContentService? = null

    suspend fun loadVoiceRange(services: ContentService) {
        this.services = services
        show { services.fetchMyCenterInfo() }
    }

    fun resetVoiceRange(repository: SongSetRepository) {
        val services = services ?: return
        viewModelScope.launch { show { services.deleteVoiceRange(0) } }
    }

    private suspend fun show(request: suspend () -> ApiResult) {
        isLoading.value = true
        val result = request()
        isLoading.value = false
        fetchFailed.value = result !is SuccessResult
        val range = (result as? SuccessResult)?.data as? VoiceRange ?: return
        lessThanThree.value = (range.numberOfSongs ?: 0) < 3
        voiceRange.value = range
    }
}
