/*
 * Tabs of the new songs screen, in tab order (the ordinal is the tab position), each with the
 * title shown on its tab.
 */
package zennezo

import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R

enum class ZenneZoCategory(@StringRes val titleRes: Int) {
    CD_SALES(R.string.zennezo_category_cd_sales),
    DIGITAL(R.string.zennezo_category_digital),
}
