/*
 * Binding of the scoring ranking's "your rank" header (view_ranking_scoring_your_rank): the header
 * image, the title, the user's rank and its label, and the rules mark.
 */
package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import jp.co.renbezo.karaokeplus.R;

/**
 * Holds the scoring ranking's "your rank" header views. bind wraps a root view, and the private
 * constructor looks up five children in field order through find. The first missing view throws
 * NullPointerException, so a half-filled binding is never returned.
 */
public final class AppConfig {
    public final View root;
    public final View headerImage;
    public final View titleText;
    public final View rankText;
    public final View rankLabelText;
    public final View rankingScoringUse;

    private AppConfig(View root) {
        this.root = root;
        this.headerImage = find(root, R.id.ranking_scoring_your_rank_header);
        this.titleText = find(root, R.id.ranking_scoring_your_rank_title);
        this.rankText = find(root, R.id.ranking_scoring_your_rank_rank);
        this.rankLabelText = find(root, R.id.ranking_scoring_your_rank_label);
        this.rankingScoringUse = find(root, R.id.ranking_scoring_use);
    }

    public static AppConfig bind(View root) {
        return new AppConfig(root);
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        // getResourceName turns the int id into its resource name, such as
        // ranking_scoring_your_rank_title, so the message names the missing view rather than a
        // bare number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
