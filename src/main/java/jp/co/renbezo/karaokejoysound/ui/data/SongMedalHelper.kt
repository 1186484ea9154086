/*
 * Wraps an optional ScoreGrade so it can be parcelled with UI state, and maps it to the matching
 * jacket-frame drawable on an ImageView.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import android.widget.ImageView
import androidx.annotation.Keep
import app.model.ScoreGrade
import jp.co.renbezo.karaokeplus.R
import kotlinx.parcelize.Parcelize

/**
 * メダルを取り扱う際の便利クラス。
 */
@Keep
@Parcelize
data class SongMedalHelper(val medal: ScoreGrade?) : Parcelable {

    // メダルに応じたジャケット枠画像を設定する
    fun loadJacketFrame(imageView: ImageView) {
        imageView.setImageResource(
            when (medal) {
                // RAINBOW, GOLD, SILVER and BRONZE each get their own frame, while a null medal or
                // any other grade falls through to the plain frame.
                ScoreGrade.RAINBOW -> R.drawable.img_rankback_premium
                ScoreGrade.GOLD -> R.drawable.img_rankback_gold
                ScoreGrade.SILVER -> R.drawable.img_rankback_silver
                ScoreGrade.BRONZE -> R.drawable.img_rankback_bronze
                else -> R.drawable.img_rankback_none
            }
        )
    }
}
