/*
 * What a link in the app's own schemes (jkr:// and xgi-js-karaokeplus://) inside a web page asks
 * for, named by the link's authority as InteractionLaunchActivity names the same links.
 * ErrorMapper.parseAction picks it; MultiWebViewClient's page role (WebPageClient) carries it out.
 */
package app.karaoke.model

enum class WebAction(val authority: String) {
    OPEN_BROWSER("open_browser"),
    DISPLAY_BROWSER("display_browser"),
    OPEN_APP_SETTING("open_appsetting"),
    CONTACT("contact"),
    DISPLAY_WEBVIEW_ADDMYPAGEID("display_webview_addmypageid"),
    DISPLAY_WEBVIEW("display_webview"),
    PLAN("plan"),
    NOTICE("notice"),
    NEW_SONGS("new_songs"),
    SEARCH_GROUP_ARTIST_ID("search_groupartistid"),
    SEARCH_ARTIST_ID("search_artistid"),
    SEARCH_PLAYLIST("search_playlist"),
    SEARCH_PLAYLIST_ID("search_playlistid"),
    SEARCH_KEYWORD("search_keyword"),
    SEARCH_GENRE_ANIME("search_genre_anime"),
    SEARCH_GENRE_VOCALOID("search_genre_vocaloid"),
    SEARCH_GENRE_WESTERN_MUSIC("search_genre_western_music"),
    SEARCH_GENRE_MOVIE_MUSICAL("search_genre_movie_musical"),
    SEARCH_GENRE_TV_RADIO("search_genre_tv_radio"),
    SEARCH_GENRE_KPOP("search_genre_kpop"),
    SEARCH_GENRE_ENKA("search_genre_enka"),
    SEARCH_GROUP("search_group"),
    NICKNAME_DIALOG("nickname_dialog"),
}
