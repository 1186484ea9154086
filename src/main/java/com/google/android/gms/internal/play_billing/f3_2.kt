/*
 * Helpers shared by the screens: the analytics tracker of an activity, finishing the score result
 * screen with a save result for the screen underneath, and the two CountRecord requests of the
 * recording repository.
 */
package com.google.android.gms.internal.play_billing

import android.app.Activity
import api.RecordingCountService
import app.model.SaveResult
import app.playback.AnalyticsTracker
import jp.co.renbezo.karaokeplus.R
import session.PendingResults

object f3_2 {

    // The fixed fields every CountRecord request sends, as LoadByHgKeyCoroutine sends them.
    private const val CONTENTS_TYPE = "4"
    private const val KIND = "6"
    private const val API_VER = "submit"

    /**
     * The activities that log analytics implement AnalyticsTracker themselves; any other activity
     * gives null, and callers then skip logging.
     */
    @JvmStatic
    fun w(activity: Activity): AnalyticsTracker? = activity as? AnalyticsTracker

    /**
     * Leaves the save result for the screen that started the karaoke session, then closes the
     * activity with the closing animation, as KaraokeActivity does when it goes back.
     */
    @JvmStatic
    fun j(activity: Activity, saveResult: SaveResult) {
        PendingResults.saveResult = saveResult
        activity.finish()
        activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    /** The plain count request, without purchase fields. */
    suspend fun i(api: RecordingCountService) = api.countRecordByKind(CONTENTS_TYPE, KIND, API_VER)

    /** The count request with the stored purchase: product id, token, receipt and signature. */
    suspend fun h(
        api: RecordingCountService,
        productId: String,
        purchaseToken: String,
        receiptBase64: String,
        signature: String,
    ) = api.countRecord(productId, purchaseToken, receiptBase64, signature, CONTENTS_TYPE, KIND, API_VER)
}
