/*
 * Scoring switch of a song's karaoke settings. The ordinal is what the settings store, so the
 * order must not change.
 */
package app.songset

enum class ScoringSetting {
    OFF,
    ON,
}
