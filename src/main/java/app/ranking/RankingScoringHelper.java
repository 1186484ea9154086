/*
 * The scoring ranking lists' role of the merged RankingHolder, moved out of it: the menu (a tab
 * layout reached through a nested helper that bind makes), the "your rank" header (AppConfig) and
 * the ranking rows (z50) with their name, rank, score and the colours of ScoringData.
 */
package app.ranking;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.ads.z50;
import com.google.android.material.tabs.TabLayout;

import app.karaoke.model.ScoreRanking;
import app.karaoke.model.ScoreRankingItem;
import app.karaoke.model.ScoreRankingProfile2;
import app.request.ScoringData;
import binding.AppConfig;
import jp.co.renbezo.karaokeplus.R;

import java.util.List;

/**
 * Constructor to kind: Context with z50 gives 3; Context with RankingScoringHelper gives 4;
 * Context with AppConfig gives 5; bind gives 0.
 */
public final class RankingScoringHelper {
    public final int kind;
    public Object context;
    public final Object binding;

    /**
     * Whatever the kind, this resolves R.string.default_no_value through context, so context must
     * be a Context.
     */
    public final String getNoValueText() {
        switch (this.kind) {
            case 3: {
                final String string = ((Context)this.context).getString(R.string.default_no_value);
                return string;
            }
            default: {
                final String string = ((Context)this.context).getString(R.string.default_no_value);
                return string;
            }
        }
    }
    
    /**
     * Needs an AppConfig binding (kind 5). It fills the rank with the placeholder and formats the
     * same placeholder into the your-rank label.
     */
    public final void bindRankText() {
        AppConfig binding = (AppConfig)this.binding;
        ((AppCompatTextView)binding.rankText).setText(this.getNoValueText());
        ((AppCompatTextView)binding.rankLabelText).setText((CharSequence)((Context)this.context).getString(R.string.ranking_scoring_your_rank_text, new Object[] { this.getNoValueText() }));
    }
    
    /**
     * Goes through the z50 setters, so it needs kind 3. Passing true selects the k name slot and
     * the h/p value pair, and the unit line shows the placeholder formatted into unit_score_args.
     */
    public final void bindDefaults() {
        final String string = ((Context)this.context).getString(R.string.default_nickname);
        this.setNameText(string, true);
        this.setValueText(this.getNoValueText(), true);
        this.setUnitText(this.getNoValueText());
    }
    
    /**
     * Needs an AppConfig binding. Views are only overwritten when data is present, so a missing
     * myRank or an empty list keeps earlier text, such as the placeholders set by bindRankText.
     */
    public final void bindScore(final ScoreRanking scoreRanking) {
        final AppConfig binding = (AppConfig)this.binding;
        final ScoreRankingItem myRank = scoreRanking.myRank;
        if (myRank != null) {
            ((AppCompatTextView)binding.rankText).setText((CharSequence)String.valueOf(myRank.displayRank));
        }
        final List<ScoreRankingItem> rankingList = scoreRanking.rankingList;
        // The label shows the list size, not a rank. For example, 25 entries format "25" into
        // ranking_scoring_your_rank_text.
        if (!rankingList.isEmpty()) {
            ((AppCompatTextView)binding.rankLabelText).setText((CharSequence)((Context)this.context).getString(R.string.ranking_scoring_your_rank_text, new Object[] { String.valueOf(rankingList.size()) }));
        }
    }
    
    /**
     * Needs a z50 binding (kind 3). profile is read without a null check, so it must be non-null;
     * myRank may be null, and then the rank icon and unit text stay as they were.
     */
    public final void bindParticipation(final ScoreRanking scoreRanking) {
        final ScoreRankingProfile2 profile = scoreRanking.profile;
        String s;
        // A non-joined profile shows the non-participation text instead of its display name.
        if (profile.isJoin) {
            s = profile.displayName;
        }
        else {
            s = ((Context)this.context).getString(R.string.ranking_scoring_non_participation);
        }
        this.setNameText(s, true);
        final ScoreRankingItem myRank = scoreRanking.myRank;
        if (myRank != null) {
            // Always passes true, so ranks above 3 land in the highlighted h/p value pair and the
            // n view is shown.
            this.setRankIcon(myRank.displayRank, true);
            this.setUnitText(myRank.score);
        }
    }
    
    /**
     * The text comes from q's own resources rather than from context, so this works for any z50
     * binding.
     */
    public final void setUnitText(final String s) {
        final AppCompatTextView q = (AppCompatTextView)((z50)this.binding).q;
        q.setText((CharSequence)q.getResources().getString(R.string.unit_score_args, new Object[] { s }));
    }
    
    /**
     * Hides d, f, g and m (the views setRankIcon shows for ranks 1 to 3) so that a plain value
     * never overlaps a rank icon. It then shows exactly one pair: h with p when b is true, or e
     * with o when b is false. Visibility 8 is View.GONE and 0 is View.VISIBLE.
     */
    public final void setValueText(final String text, final boolean b) {
        final z50 z50 = (z50)this.binding;
        ((AppCompatImageView)z50.d).setVisibility(8);
        ((AppCompatImageView)z50.f).setVisibility(8);
        ((AppCompatImageView)z50.g).setVisibility(8);
        ((AppCompatImageView)z50.m).setVisibility(8);
        final AppCompatImageView appCompatImageView = (AppCompatImageView)z50.e;
        final z50 value_score = z50;
        final AppCompatImageView appCompatImageView2 = (AppCompatImageView)value_score.h;
        final AppCompatTextView appCompatTextView = (AppCompatTextView)value_score.p;
        final AppCompatTextView appCompatTextView2 = (AppCompatTextView)value_score.o;
        if (b) {
            ((AppCompatImageView)appCompatImageView2).setVisibility(0);
            ((AppCompatImageView)appCompatImageView).setVisibility(8);
            ((AppCompatTextView)appCompatTextView).setVisibility(0);
            ((AppCompatTextView)appCompatTextView2).setVisibility(8);
            ((AppCompatTextView)appCompatTextView).setText((CharSequence)text);
        }
        else {
            ((AppCompatImageView)appCompatImageView).setVisibility(0);
            ((AppCompatImageView)appCompatImageView2).setVisibility(8);
            ((AppCompatTextView)appCompatTextView2).setVisibility(0);
            ((AppCompatTextView)appCompatTextView).setVisibility(8);
            ((AppCompatTextView)appCompatTextView2).setText((CharSequence)text);
        }
    }
    
    /**
     * Exactly one of k (b true) or j (b false) stays visible and receives the text. applyColors
     * gives k the accent colour and j the plain one.
     */
    public final void setNameText(final String text, final boolean b) {
        final z50 z50 = (z50)this.binding;
        AppCompatTextView appCompatTextView;
        if (b) {
            ((AppCompatTextView)z50.k).setVisibility(0);
            ((AppCompatTextView)z50.j).setVisibility(8);
            appCompatTextView = (AppCompatTextView)z50.k;
        }
        else {
            ((AppCompatTextView)z50.j).setVisibility(0);
            ((AppCompatTextView)z50.k).setVisibility(8);
            appCompatTextView = (AppCompatTextView)z50.j;
        }
        appCompatTextView.setText((CharSequence)text);
    }
    
    /**
     * Ranks 1, 2 and 3 show one of d, f or g plus m with the matching rank drawable, and hide h,
     * e, p and o. Any other value, including 0 or a negative one, is shown as a number through
     * setValueText; for example, 7 with b true writes "7" into p. After the switch, view n is
     * shown or hidden according to b, whatever the rank.
     */
    public final void setRankIcon(final int n, final boolean b) {
        final z50 z50 = (z50)this.binding;
        switch (n) {
            case 1: {
                ((AppCompatImageView)z50.d).setVisibility(0);
                ((AppCompatImageView)z50.h).setVisibility(8);
                ((AppCompatImageView)z50.f).setVisibility(8);
                ((AppCompatImageView)z50.g).setVisibility(8);
                ((AppCompatImageView)z50.e).setVisibility(8);
                ((AppCompatImageView)z50.m).setVisibility(0);
                ((AppCompatTextView)z50.p).setVisibility(8);
                ((AppCompatTextView)z50.o).setVisibility(8);
                ((AppCompatImageView)z50.m).setImageResource(R.drawable.icon_rank1);
                break;
            }
            case 2: {
                ((AppCompatImageView)z50.f).setVisibility(0);
                ((AppCompatImageView)z50.h).setVisibility(8);
                ((AppCompatImageView)z50.d).setVisibility(8);
                ((AppCompatImageView)z50.g).setVisibility(8);
                ((AppCompatImageView)z50.e).setVisibility(8);
                ((AppCompatImageView)z50.m).setVisibility(0);
                ((AppCompatTextView)z50.p).setVisibility(8);
                ((AppCompatTextView)z50.o).setVisibility(8);
                ((AppCompatImageView)z50.m).setImageResource(R.drawable.icon_rank2);
                break;
            }
            case 3: {
                ((AppCompatImageView)z50.g).setVisibility(0);
                ((AppCompatImageView)z50.h).setVisibility(8);
                ((AppCompatImageView)z50.d).setVisibility(8);
                ((AppCompatImageView)z50.f).setVisibility(8);
                ((AppCompatImageView)z50.e).setVisibility(8);
                ((AppCompatImageView)z50.m).setVisibility(0);
                ((AppCompatTextView)z50.p).setVisibility(8);
                ((AppCompatTextView)z50.o).setVisibility(8);
                ((AppCompatImageView)z50.m).setImageResource(R.drawable.icon_rank3);
                break;
            }
            // For ranks 1 to 3, b only affects view n; for other ranks it also picks the value
            // pair.
            default: {
                this.setValueText(String.valueOf(n), b);
                break;
            }
        }
        ((AppCompatTextView)((z50)this.binding).n).setVisibility(b ? 0 : 8);
    }
    
    /**
     * The colour fields of scoringData are resource ids and are resolved with getColor on context,
     * so context must be a Context in every branch. Kinds other than 3 and 4, such as 8 or 10,
     * reach the default branch and fail on the AppConfig cast.
     */
    public final void applyColors(final ScoringData scoringData) {
        final int b = scoringData.accentTextColor;
        final int a = scoringData.textColor;
        switch (this.kind) {
            // Views p and k get the accent colour, matching the slots that setValueText and
            // setNameText use when b is true; the other text views get the plain colour.
            case 3: {
                final z50 z50 = (z50)this.binding;
                final Context context = (Context)this.context;
                final int color = context.getColor(a);
                final Context context2 = (Context)this.context;
                final int color2 = context2.getColor(b);
                ((AppCompatImageView)z50.h).setImageResource(scoringData.highlightedValueFrame);
                ((AppCompatImageView)z50.d).setImageResource(scoringData.firstPlaceFrame);
                ((AppCompatImageView)z50.f).setImageResource(scoringData.secondPlaceFrame);
                ((AppCompatImageView)z50.g).setImageResource(scoringData.thirdPlaceFrame);
                ((AppCompatImageView)z50.e).setImageResource(scoringData.valueFrame);
                ((AppCompatTextView)z50.n).setTextColor(color);
                ((AppCompatTextView)z50.p).setTextColor(color2);
                ((AppCompatTextView)z50.o).setTextColor(color);
                ((AppCompatTextView)z50.k).setTextColor(color2);
                ((AppCompatTextView)z50.j).setTextColor(color);
                ((AppCompatTextView)z50.q).setTextColor(color);
                return;
            }
            // The binding here is a second holder, normally one made by bind, whose own binding is
            // the TabLayout.
            case 4: {
                final Context context = (Context)this.context;
                final int color = context.getColor(a);
                final TabLayout tabLayout = (TabLayout)((RankingScoringHelper)this.binding).binding;
                tabLayout.setBackgroundResource(scoringData.tabBackground);
                // The normal and selected text colours are the same, so only the indicator colour
                // marks the selected tab.
                tabLayout.setTabTextColors(color, color);
                final Context tabContext = tabLayout.getContext();
                tabLayout.setSelectedTabIndicatorColor(tabContext.getColor(scoringData.tabIndicatorColor));
                return;
            }
            // Intended for kind 5; it recolours the title, rank and label and swaps the header
            // image.
            default: {
                final Context context = (Context)this.context;
                final int color = context.getColor(a);
                final Context context2 = (Context)this.context;
                final int color2 = context2.getColor(b);
                final AppConfig appConfig = (AppConfig)this.binding;
                ((AppCompatTextView)appConfig.titleText).setTextColor(color);
                ((AppCompatTextView)appConfig.rankText).setTextColor(color2);
                ((AppCompatTextView)appConfig.rankLabelText).setTextColor(color);
                ((AppCompatImageView)appConfig.headerImage).setImageResource(scoringData.headerImage);
                return;
            }
        }
    }

    /**
     * The root view must be a ConstraintLayout or the cast fails. The result has kind 0, the root
     * as context and the menu TabLayout as binding, which is the shape a kind 4 holder expects as
     * its binding.
     */
    public static RankingScoringHelper bind(final View view) {
        final TabLayout layout = (TabLayout)ViewBindings.findChildViewById(view, R.id.ranking_scoring_menu);
        // A missing menu fails at once with its resource name instead of later with a bare
        // NullPointerException.
        if (layout == null) {
            final String resourceName = view.getResources().getResourceName(R.id.ranking_scoring_menu);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RankingScoringHelper((ConstraintLayout)view, 0, layout);
    }
    
    /**
     * Kind 3: the binding is used by the z50 name, value, rank and unit setters.
     */
    public RankingScoringHelper(final Context context, final z50 binding) {
        this.kind = 3;
        this.context = context;
        this.binding = binding;
    }
    
    /**
     * Kind 4: the tab-menu role reaches the TabLayout through the given holder's binding.
     */
    public RankingScoringHelper(final Context context, final RankingScoringHelper rankingHolder) {
        this.kind = 4;
        this.context = context;
        this.binding = rankingHolder;
    }
    
    /**
     * Kind 5: the binding holds the header, title, rank and label views.
     */
    public RankingScoringHelper(final Context context, final AppConfig binding) {
        this.kind = 5;
        this.context = context;
        this.binding = binding;
    }
    
    /**
     * The caller supplies the kind directly; bind uses this with 0.
     */
    public RankingScoringHelper(final Object context, final int n, final View binding) {
        this.kind = n;
        this.context = context;
        this.binding = binding;
    }
}
