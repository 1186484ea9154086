/*
 * Which panel PlaylistDialogFragment shows: the playlist list to add a song to, the new playlist
 * form (opened directly or from that list), the playlist menu, the playlist song menu, or the
 * delete confirmation.
 */
package app.playlist

enum class AddSongType {
    ADD_SONG,
    CREATE_PLAYLIST,
    CREATE_PLAYLIST_FROM_MENU,
    MENU_PLAYLIST,
    MENU_FREE_SEARCH,
    DELETE_PLAYLIST,
}
