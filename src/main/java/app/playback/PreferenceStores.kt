/*
 * Holds the one shared KeyValueStore for settings saved under their own keys.
 */
package app.playback

object PreferenceStores {
    @JvmField
    val settings = KeyValueStore()
}
