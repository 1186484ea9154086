/*
 * Repeat setting of continuous playlist play. The ordinal is stored under
 * PrefKey.PLAYLIST_REPEAT, so the order must not change.
 */
package app.model

enum class RepeatMode {
    OFF,
    ALL,
    ONE,
}
