/*
 * The two colourings of the scoring ranking lists: DARK in the song detail, LIGHT on the ranking
 * board. Each value is a colour or drawable resource that RankingScoringHelper.applyColors sets.
 */
package app.request;

import jp.co.renbezo.karaokeplus.R;

public enum ScoringData {
    DARK(R.color.ranking_scoring_accent_dark, R.color.ranking_scoring_text_dark, R.drawable.bg_ranking_scoring_menu_dark,
            R.drawable.icon_ranking_scoring_header_dark),
    LIGHT(R.color.ranking_scoring_accent_light, R.color.ranking_scoring_text_light, R.drawable.bg_ranking_scoring_menu_light,
            R.drawable.icon_ranking_scoring_header_light);

    public final int accentTextColor;
    public final int textColor;
    public final int highlightedValueFrame = R.drawable.img_rankback_premium;
    public final int firstPlaceFrame = R.drawable.img_rankback_gold;
    public final int secondPlaceFrame = R.drawable.img_rankback_silver;
    public final int thirdPlaceFrame = R.drawable.img_rankback_bronze;
    public final int valueFrame = R.drawable.img_rankback_none;
    public final int tabBackground;
    public final int tabIndicatorColor = R.color.primary;
    public final int headerImage;

    ScoringData(int accentTextColor, int textColor, int tabBackground, int headerImage) {
        this.accentTextColor = accentTextColor;
        this.textColor = textColor;
        this.tabBackground = tabBackground;
        this.headerImage = headerImage;
    }
}
