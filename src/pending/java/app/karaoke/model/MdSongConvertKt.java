/*
 * Converts entity MDSong records into the UI-layer MDSong type, one at a time or as a whole list.
 * toUiSongs loops over the input and calls toUiSong for each element, so both paths share the same
 * per-item mapping.
 */
package app.karaoke.model;

import java.util.ArrayList;
import java.util.List;

import app.model.ScoreGrade;
import jp.co.renbezo.karaokejoysound.entity.MDSong;
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail;
import jp.co.renbezo.karaokejoysound.entity.Song;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import wire.codec.ArtistCompanion;

public final class MdSongConvertKt {
    public static final jp.co.renbezo.karaokejoysound.ui.data.MDSong toUiSong(MDSong mdSong) {
        Intrinsics.checkNotNullParameter(mdSong, "mdSong");
        String songId = mdSong.songId;
        String playedAt = mdSong.playedAt;
        Float score = mdSong.score;
        Integer rank = mdSong.rank;
        Integer count = mdSong.count;
        Integer medal = mdSong.medal;
        ScoreDetail scoreDetail = mdSong.scoreDetail;
        Integer key = mdSong.key;
        ScoreGrade scoreGrade = mdSong.scoreGrade;
        Song song = mdSong.song;
        // Every field is passed through unchanged except song, which goes through
        // ArtistCompanion.convert when present; a null song stays null and is never converted.
        return new jp.co.renbezo.karaokejoysound.ui.data.MDSong(songId, playedAt, score, rank, count, medal, scoreDetail, key, scoreGrade, song != null ? ArtistCompanion.convert(null, song) : null);
    }

    public static final List toUiSongs(List mdSongList) {
        Intrinsics.checkNotNullParameter(mdSongList, "mdSongList");
        ArrayList arrayList = new ArrayList();
        // The unchecked cast means every element must be an entity MDSong, or the loop throws
        // ClassCastException when it reaches a foreign element.
        for (MDSong mdSong : (List<MDSong>) mdSongList) {
            jp.co.renbezo.karaokejoysound.ui.data.MDSong.Companion.getClass();
            // Results are added in input order, so index i of the output comes from index i of the
            // input.
            arrayList.add(toUiSong(mdSong));
        }
        return CollectionsKt.toList(arrayList);
    }
}
