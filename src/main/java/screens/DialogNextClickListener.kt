/*
 * The OK of the karaoke screen's player-error dialog (PlayerErrorDialogTask), written from its one
 * caller, which names id 1 and the next action: the session ends with the error it carries, as
 * KaraokeFragmentObserver 7 ends it for the other errors. No caller names another id.
 */
package screens

import android.content.DialogInterface
import app.karaoke.playback.KaraokeFragment
import app.model.KaraokeErrorType
import app.model.SaveResult
import app.score.showResult
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity

class DialogNextClickListener(
    private val fragment: KaraokeFragment,
    id: Int,
    private val next: KaraokeErrorType?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (fragment.activity as KaraokeActivity?)?.let { showResult(it, SaveResult.ERROR, next) }
    }
}
