/*
 * Static catalogue of the subscription product ids and of the ranking genres on offer, each genre
 * given as an id and a Japanese display name.
 */
package karaoke.catalog;

import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.Genre;

import kotlin.collections.CollectionsKt;

public abstract class KaraokeConstants {
    public static final String MONTHLY_STANDARD_SKU = "jp.co.renbezo.karaokeplus.monthly_standard";
    public static final String YEARLY_STANDARD_SKU = "jp.co.renbezo.karaokeplus.yearly_standard";
    public static final String MONTHLY_TICKET_SKU = "jp.co.renbezo.karaokeplus.monthly_ticket";
    /**
     * Holds the same three ids as the constants above, spelled out again in ticket, monthly,
     * yearly order; keep both in step when either changes.
     */
    public static final List<String> ALL_SKUS = CollectionsKt.listOf(new String[]{"jp.co.renbezo.karaokeplus.monthly_ticket", "jp.co.renbezo.karaokeplus.monthly_standard", "jp.co.renbezo.karaokeplus.yearly_standard"});
    /**
     * The first entry has an empty id and the label for the overall ranking; every other entry
     * carries a numeric genre id.
     */
    public static final List<Genre> GENRES = CollectionsKt.listOf(new Genre[]{new Genre("", "総合ランキング"), new Genre("10000002", "アニメ"), new Genre("10000017", "VOCALOID™"), new Genre("10000003", "洋楽"), new Genre("10000004", "映画・ミュージカル"), new Genre("10000006", "TV・ラジオ"), new Genre("10000018", "K-POP"), new Genre("10000011", "演歌")});
    /**
     * Plain literal that matches the size of ALL_SKUS; it is not derived from the list.
     */
    public static final int SKU_COUNT = 3;
}
