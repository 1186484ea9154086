package app.remote

import util.DateUtils

/**
 * Loads contents for [sessionCode] through the repository's contents API.
 */
internal suspend fun RecordingRepository.loadRecordingSongs(sessionCode: String) =
    DateUtils.loadContents(contentsApi, sessionCode)
