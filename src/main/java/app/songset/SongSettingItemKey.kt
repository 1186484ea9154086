/*
 * Keys of a song's saved karaoke settings: guide, scoring mode, key and tempo.
 */
package app.songset

enum class SongSettingItemKey {
    GUIDE,
    SCORING_MODE,
    KEY,
    TEMPO,
}
