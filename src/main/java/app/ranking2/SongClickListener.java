/*
 * Receives one Song through onSongClick.
 */
package app.ranking2;

import jp.co.renbezo.karaokejoysound.ui.data.Song;

public interface SongClickListener {
    void onSongClick(Song item);
}
