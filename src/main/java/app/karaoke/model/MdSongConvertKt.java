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
import jp.co.renbezo.karaokejoysound.ui.data.SongConversionsKt;

public final class MdSongConvertKt {
    public static final jp.co.renbezo.karaokejoysound.ui.data.MDSong toUiSong(MDSong mdSong) {
        Intrinsics.checkNotNullParameter(mdSong, "mdSong");
        String selSongNo = mdSong.getSelSongNo();
        String datetime = mdSong.getDatetime();
        Float score = mdSong.getScore();
        Integer playId = mdSong.getPlayId();
        Integer scoreId = mdSong.getScoreId();
        Integer singings = mdSong.getSingings();
        ScoreDetail result = mdSong.getResult();
        Integer rank = mdSong.getRank();
        ScoreGrade medal = mdSong.getMedal();
        Song song = mdSong.getSong();
        // Every field is passed through unchanged except song, which goes through
        // Song.fromList when present; a null song stays null and is never converted.
        return new jp.co.renbezo.karaokejoysound.ui.data.MDSong(selSongNo, datetime, score, playId, scoreId, singings, result, rank, medal, song != null ? SongConversionsKt.fromList(jp.co.renbezo.karaokejoysound.ui.data.Song.Companion, CollectionsKt.listOf(song)).get(0) : null);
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
