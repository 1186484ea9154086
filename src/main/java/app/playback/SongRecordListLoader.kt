/*
 * Written from its caller, RecordingRepository.fetchRecording, which the karaoke session calls
 * after a reliable score with the song and the voice range the grader found: the range is posted
 * as the user's voice range for that song (POST /v1/users/voice_range). The tag is kept as given.
 */
package app.playback

import app.karaoke.playback.KeyedValue

class SongRecordListLoader(
    private val tag: KeyedValue,
    private val repository: RecordingRepository,
    private val selSongNo: String,
    private val minVoiceRange: Int,
    private val maxVoiceRange: Int
) {
    suspend fun load() {
        repository.rankingService.addVoiceRange(selSongNo, minVoiceRange, maxVoiceRange)
    }
}
