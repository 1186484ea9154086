/*
 * Text helpers of the settings screens: isEmptyText is true for null or no characters (as
 * TextUtils.isEmpty), so the restore button stays off until both fields hold text.
 */
package textutil

object TextChecks {
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
