/*
 * Builds the ScoringSetting and SongSetGuide entry lists once, at class load, in each enum's
 * declaration order, for reuse without calling values() again.
 */
package app.search.actions;

import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;

import app.songset.ScoringSetting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class SongSetConstants {

    public static final EnumEntries<ScoringSetting> medalRanks = EnumEntriesKt.enumEntries(ScoringSetting.values());

    public static final EnumEntries<SongSetGuide> songSetGuides = EnumEntriesKt.enumEntries(SongSetGuide.values());
}
