/*
 * How a karaoke session that ends without a score result hands back to the screen underneath:
 * the save result and the error that ended it are left in PendingResults, and the activity closes
 * with the closing animation, as KaraokeActivity.onKaraokeResult does for BACK.
 */
@file:JvmName("ResultKt")

package app.score

import android.app.Activity
import app.model.KaraokeErrorType
import app.model.SaveResult
import jp.co.renbezo.karaokeplus.R
import session.PendingResults

@JvmOverloads
fun showResult(activity: Activity, saveResult: SaveResult, errorType: KaraokeErrorType? = KaraokeErrorType.NONE) {
    PendingResults.saveResult = saveResult
    PendingResults.errorType = errorType
    activity.finish()
    activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
}
