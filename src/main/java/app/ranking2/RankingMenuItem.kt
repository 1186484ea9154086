/*
 * The period tabs of the score ranking lists, in tab order (the ordinal is the tab index). Each
 * item carries the PeriodType it requests and the title shown on its tab; fromValue maps a tab
 * title back to its item, or null for a title that matches none.
 */
package app.ranking2

import android.content.Context
import androidx.annotation.StringRes
import app.model.PeriodType
import jp.co.renbezo.karaokeplus.R

enum class RankingMenuItem(val periodType: PeriodType, @StringRes val titleRes: Int) {
    WEEKLY(PeriodType.WEEKLY, R.string.ranking_scoring_menu_weekly),
    MONTHLY(PeriodType.MONTHLY, R.string.ranking_scoring_menu_monthly);

    companion object {
        @JvmStatic
        fun fromValue(context: Context, value: String): RankingMenuItem? =
            entries.firstOrNull { context.getString(it.titleRes) == value }
    }
}
