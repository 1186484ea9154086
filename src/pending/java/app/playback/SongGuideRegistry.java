/*
 * Keeps two static entry lists, built once at class load through km.b_2.A from the values() arrays
 * of ScoringSetting and SongSetGuide.
 */
package app.playback;

import app.songset.ScoringSetting;
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;

/**
 * Enum entry lists of {@link SongSetGuide} and {@link ScoringSetting}.
 */
public abstract class SongGuideRegistry {

    public static final wi.b_2 sectionGuides = km.b_2.A(ScoringSetting.values());


    public static final wi.b_2 songSetGuides = km.b_2.A(SongSetGuide.values());
}
