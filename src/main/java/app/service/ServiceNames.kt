/*
 * The object SettingsVoiceRangeUpdater reads before it sets the disabled piano image; it uses no
 * member of it (written from that caller).
 */
package app.service

object ServiceNames
