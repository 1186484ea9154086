/*
 * The panel the nickname register dialog shows, in the order of its updateViewState branches: the
 * nickname form, the name registered, and the default nickname kept for now.
 */
package playlist

enum class ScoreCurvePoint {
    REGISTER_NICKNAME,
    REGISTERED_NICKNAME,
    REGISTERED_DEFAULT
}
