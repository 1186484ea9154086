/*
 * Builds a genre-result navigation action from a song number alone, passing null for key and
 * playlistPlayConfig.
 */
package app.nav;

public abstract class GenreResultActions {

    public static ActionSearchGenreResultToSearchMusicDetail of(String selSongNo) {
        return new ActionSearchGenreResultToSearchMusicDetail(selSongNo, null, null);
    }
}
