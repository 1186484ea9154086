/*
 * Keeps two static entry lists, built once at class load through EnumEntriesKt.enumEntries from
 * the values() arrays of ScoringSetting and SongSetGuide.
 */
package app.playback;

import app.songset.ScoringSetting;
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;

/**
 * Enum entry lists of {@link SongSetGuide} and {@link ScoringSetting}.
 */
public abstract class SongGuideRegistry {

    public static final kotlin.enums.EnumEntries sectionGuides = kotlin.enums.EnumEntriesKt.enumEntries(ScoringSetting.values());


    public static final kotlin.enums.EnumEntries songSetGuides = kotlin.enums.EnumEntriesKt.enumEntries(SongSetGuide.values());
}
