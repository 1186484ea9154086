/*
 * What a karaoke or score result screen was opened for; passed as the Serializable intent extra
 * "karaoke_status".
 */
package app.model

enum class KaraokeStatus {
    RECORDING,
    REPLAY,
    HISTORY,
    SCORING,
    MYPAGE_SCORING,
    RECORD_SCORING,
    NETWORK_SCORING,
}
