/*
 * Bundles a selSongNo with optional score, play, rank, ScoreDetail, ScoreGrade and Song data.
 * Every field except selSongNo may be null, and @Keep retains the class during shrinking.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import androidx.annotation.Keep
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail
import kotlinx.parcelize.Parcelize
import app.model.ScoreGrade

@Keep @Parcelize
data class MDSong(
    val selSongNo: String,
    val datetime: String?,
    val score: Float?,
    val playId: Int?,
    val scoreId: Int?,
    val singings: Int?,
    val result: ScoreDetail?,
    val rank: Int?,
    val medal: ScoreGrade?,
    val song: Song?
) : Parcelable {
    companion object
}
