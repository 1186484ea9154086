/*
 * The score result's network score and melody results, made from the score and melody sources in
 * PendingResults (ScoreResultActivity.postToUi asks for them only when both sources and a video
 * size are there): the network score is the score source as it stands, the melody results the
 * melody source, for a video of the given width and height.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke

import session.PendingResults

object video {
    fun makeHSHSNetworkScore(): Any? = PendingResults.scoreSource

    fun getHsHsMelodyResults(width: Int, height: Int): Any? = PendingResults.melodySource
}
