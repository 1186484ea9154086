/*
 * What a custom-scheme link asks the app to open: a my-page tab, a search, a song, a web page, the
 * plan screen, settings and so on. InteractionLaunchActivity picks it from the link and the main
 * screen carries it out; UNKNOWN_SCHEME marks a link it does not handle.
 */
package app.playback

enum class DeepLinkAction {
    UNKNOWN_SCHEME,
    MY_PAGE_SCORE,
    MY_PAGE_HISTORY,
    MY_PAGE_RECORD,
    MY_PAGE_FAVORITE_DATE,
    MY_PAGE_FAVORITE_ARTIST,
    MY_PAGE_PLAYLIST,
    PLAN_TYPE,
    SETTINGS,
    DISPLAY_BROWSER,
    DISPLAY_WEB_VIEW,
    DISPLAY_WEBVIEW_ADDMYPAGEID,
    NEW_SONGS,
    TOP,
    OPEN_APP_SETTING,
    CONTACT,
    NOTICE,
    REQUEST_REVIEW,
    SCORE_RANKING_BOARD,
    NICKNAME_DIALOG,
    BONUS_TIME,
    SHOW_SONG,
    SEARCH_KEYWORD,
    SEARCH_ARTIST_ID,
    SEARCH_GROUP_ARTIST_ID,
    SEARCH_GENRE_ANIME,
    SEARCH_GENRE_WESTERN_VOCALOID,
    SEARCH_GENRE_WESTERN_MUSIC,
    SEARCH_GENRE_MOVIE_MUSICAL,
    SEARCH_GENRE_TV_RADIO,
    SEARCH_GENRE_KPOP,
    SEARCH_GENRE_ENKA,
}
