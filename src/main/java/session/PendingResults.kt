/*
 * What a finished karaoke session leaves for the song detail screen underneath: the save result,
 * the key and tempo the song was sung with, and the error that ended it. The screen reads the slots
 * when it comes back to the front. KaraokeActivity also keeps the session's score result and the
 * action it ended with here; a REPLAY launch keeps them, every other launch clears them.
 */
package session

import app.model.KaraokeErrorType
import app.model.SaveResult
import app.model.ScoreResult
import karaokestate.ResultAction

object PendingResults {

    @JvmField
    var saveResult: SaveResult? = null

    @JvmField
    var songSetKey: Int? = null

    @JvmField
    var songSetTempo: Int? = null

    @JvmField
    var errorType: KaraokeErrorType? = null

    @JvmField
    var scoreResult: ScoreResult? = null

    @JvmField
    var action: ResultAction? = null

    /** The score result's sources and what postToUi makes of them; the result screen clears them. */
    @JvmField
    var scoreSource: Any? = null

    @JvmField
    var melodySource: Any? = null

    @JvmField
    var networkScore: Any? = null

    @JvmField
    var melodyResults: Any? = null
}
