/*
 * Build flavour. The API host is chosen by the first constant: RELEASE uses the production
 * servers, while a build that puts DEBUG first reads the debug server target.
 */
package app.playback

enum class BuildType {
    RELEASE,
    DEBUG,
}
