/*
 * Builds the SongSetRank and SongSetGuide entry lists once, at class load, in each enum's
 * declaration order, for reuse without calling values() again.
 */
package app.search.actions;

import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;

import app.karaoke.model.SongSetRank;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class SongSetConstants {

    public static final EnumEntries<SongSetRank> medalRanks = EnumEntriesKt.enumEntries(SongSetRank.values());

    public static final EnumEntries<SongSetGuide> songSetGuides = EnumEntriesKt.enumEntries(SongSetGuide.values());
}
