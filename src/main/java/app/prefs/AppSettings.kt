/*
 * The two on/off settings of the settings screen, read from the preferences. Both are on until the
 * user turns them off.
 */
package app.prefs

import app.playback.PrefKey
import app.playback.PreferenceStore

object AppSettings {
    /** The moving background of the karaoke screen. */
    @JvmStatic
    fun isBackgroundSlideEnabled(): Boolean = PreferenceStore().getBooleanValue(PrefKey.BG_SLIDE_ANIM) ?: true

    /** The sound played with the score result. */
    @JvmStatic
    fun isResultSoundEnabled(): Boolean = PreferenceStore().getBooleanValue(PrefKey.RESULT_SOUND_VALID) ?: true
}
