/*
 * View binding of the score result (fragment_score_result), with the letters its callers read:
 * the footer space d (footerSpace to the screenshot), the end button f, the medal layout l (a z50:
 * its animation k, its image l), the button bar n (a q7_2: the bar i, its save button c), the save
 * status text k and t (the two texts a playlist's save hides; the layout has the one) and the
 * container u that the result dialog is added to; the other views carry their own names
 * (actionButton: the image button DialogTask 0 shows once the medal animation ends; resultView and
 * resultTitle: the result and its title, which the share's screenshot draws).
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import jp.co.renbezo.karaokeplus.R;

public final class vi_2 {
    public final View root;
    public final View d;
    public final View footerSpace;
    public final View f;
    public final View k;
    public final View t;
    public final z50 l;
    public final q7_2 n;
    public final View u;
    public final View songName;
    public final View artistName;
    public final View score;
    public final View scoringMode;
    public final View analysis;
    public final View planSection;
    public final View planButton;
    public final View saveStatus;
    public final View actionButton;
    public final View resultView;
    public final View resultTitle;

    public vi_2(View root) {
        this.root = root;
        d = root.findViewById(R.id.score_result_footer_space);
        footerSpace = d;
        f = root.findViewById(R.id.score_result_end);
        k = root.findViewById(R.id.score_result_save_status);
        t = k;
        l = new z50(root.findViewById(R.id.score_result_medal_layout), null, null, null, null, null, null, null,
                null, root.findViewById(R.id.score_result_medal_anim), root.findViewById(R.id.score_result_medal), null, null, null, null, null, 4);
        n = new q7_2(root.findViewById(R.id.score_result_buttons), root.findViewById(R.id.score_result_save), null,
                null, null, null, null, root.findViewById(R.id.score_result_buttons), null, null, null, 0);
        u = root.findViewById(R.id.score_result_dialog_container);
        songName = root.findViewById(R.id.score_result_song);
        artistName = root.findViewById(R.id.score_result_artist);
        score = root.findViewById(R.id.score_result_score);
        scoringMode = root.findViewById(R.id.score_result_mode);
        analysis = root.findViewById(R.id.score_result_analysis);
        planSection = root.findViewById(R.id.score_result_plan_section);
        planButton = root.findViewById(R.id.score_result_plan_button);
        saveStatus = root.findViewById(R.id.score_result_save_status);
        actionButton = root.findViewById(R.id.score_result_action);
        resultView = root.findViewById(R.id.score_result_content);
        resultTitle = root.findViewById(R.id.score_result_title);
    }
}
