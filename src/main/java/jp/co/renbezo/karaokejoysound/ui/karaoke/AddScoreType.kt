/*
 * How posting a score to the ranking went, as the score result reads it from its ScoreResult
 * (addScoreData): refused by the server (FAILED) or not open to this user (NOT_ALLOWED); no value
 * means it went through.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke

enum class AddScoreType {
    FAILED,
    NOT_ALLOWED,
}
