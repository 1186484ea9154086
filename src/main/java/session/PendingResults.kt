/*
 * What a finished karaoke session leaves for the song detail screen underneath: the save result,
 * the key and tempo the song was sung with, and the error that ended it. The screen reads the slots
 * when it comes back to the front.
 */
package session

import app.model.KaraokeErrorType
import app.model.SaveResult

object PendingResults {

    @JvmField
    var saveResult: SaveResult? = null

    @JvmField
    var songSetKey: Int? = null

    @JvmField
    var songSetTempo: Int? = null

    @JvmField
    var errorType: KaraokeErrorType? = null
}
