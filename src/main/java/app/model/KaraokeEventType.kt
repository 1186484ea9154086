/*
 * How a karaoke session was granted: a normal play, a play during bonus time, or a play earned by
 * watching a rewarded ad.
 */
package app.model

enum class KaraokeEventType {
    NORMAL,
    BONUS_TIME,
    REWARD,
}
