/*
 * Analytics user properties that sort users into groups, set with a value such as "ON"/"OFF" or a
 * count.
 */
package app.playback

enum class UserGroups {
    push,
    joinRankingStatus,
    singWithOptimalKeyCount,
    registeredNicknameStatus,
}
