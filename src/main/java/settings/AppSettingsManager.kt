/*
 * App settings held by the application. parseVersion reads a dotted version such as "3.3.8" for
 * the launch check, which compares the minimum version the server asks for with the app's own.
 */
package settings

class AppSettingsManager {

    /**
     * A version compared part by part from the left; a missing part counts as 0, so 3.3 equals
     * 3.3.0 and is below 3.3.8.
     */
    class Version(val parts: List<Int>) : Comparable<Version> {
        override fun compareTo(other: Version): Int {
            for (i in 0 until maxOf(parts.size, other.parts.size)) {
                val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
                if (diff != 0) return diff
            }
            return 0
        }
    }

    companion object {
        /**
         * Throws IllegalArgumentException when a part is not a number, e.g. for "" or "3.x".
         */
        @JvmStatic
        fun parseVersion(version: String): Version {
            return Version(version.trim().split('.').map {
                it.toIntOrNull() ?: throw IllegalArgumentException("Invalid version: $version")
            })
        }
    }
}
