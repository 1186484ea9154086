/*
 * Medal tabs of the scoring records page, in the order of MedalCount2.asList followed by the
 * total, so a tab's ordinal picks its count; grade is the filter the score history API takes.
 */
package app.mypage.scoring

import androidx.annotation.DrawableRes
import app.model.ScoreGrade
import jp.co.renbezo.karaokeplus.R

enum class ScoringRecordTab(val grade: ScoreGrade, @DrawableRes val iconRes: Int) {
    RAINBOW(ScoreGrade.RAINBOW, R.drawable.img_rankback_premium),
    GOLD(ScoreGrade.GOLD, R.drawable.img_rankback_gold),
    SILVER(ScoreGrade.SILVER, R.drawable.img_rankback_silver),
    BRONZE(ScoreGrade.BRONZE, R.drawable.img_rankback_bronze),
    NONE(ScoreGrade.NONE, R.drawable.img_rankback_none),
    ALL(ScoreGrade.ALL, R.drawable.img_medal00_gray),
}
