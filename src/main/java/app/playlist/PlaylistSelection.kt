/*
 * Entries of the playlist dialog menus with their labels. The first three form the playlist menu
 * and the last three the playlist song menu; the listeners dispatch on the ordinal, so the order
 * must not change.
 */
package app.playlist

enum class PlaylistSelection(@JvmField val text: String) {
    ADD_SONG("曲を追加"),
    PLAYLIST_EDIT("プレイリストを編集"),
    PLAYLIST_DELETE("プレイリストを削除"),
    PLAY("再生"),
    DELETE_SONG("プレイリストから削除"),
    ARTIST_SEARCH("この歌手の曲を探す"),
}
