/*
 * View binding of the score result (fragment_score_result), with the letters its callers read:
 * the footer space d (footerSpace to the screenshot), the end button f, the medal layout l (a z50:
 * its animation k, its image l), the button bar n (a q7_2: the bar i, its save button c), the save
 * status text k and t (the two texts a playlist's save hides; the layout has the one) and the
 * container u that the result dialog is added to; the other views carry their own names
 * (actionButton: the image button DialogTask 0 shows once the medal animation ends; resultView and
 * resultTitle: the result and its title, which the share's screenshot draws). The same class binds
 * two of its sections (kind 1 and 2): the key range keyRange (the song's range on the piano t, its
 * setting key s, the no-range text i and the error f with its retry; the voice range on the piano
 * c, the recommended key q and its octave o, the fewer-songs text h and the error g) and the notice
 * plan section noticePlanSection (the voice range post's error e with its retry, the plan button's
 * layout r). The ranking rankingLayout is a z50 (its join error m, the label n, the score o, the
 * rank p and the reload q), the plan sections a ly, a z50 (d) and a q7_2 (l) holding their button
 * layouts.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import json.JsonReaderOptions;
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
    public final View c;
    public final View e;
    public final View g;
    public final View h;
    public final View i;
    public final View o;
    public final View q;
    public final View s;
    public final JsonReaderOptions r;
    public final View averageScore;
    public final vi_2 keyRange;
    public final vi_2 noticePlanSection;
    public final z50 rankingLayout;
    public final ly firstPlanSection;
    public final z50 secondPlanSection;
    public final q7_2 thirdPlanSection;

    public vi_2(View root) {
        this(root, 0);
    }

    /** kind 0 binds the score result, 1 its key-range section and 2 its notice plan section. */
    public vi_2(View root, int kind) {
        this.root = root;
        d = root.findViewById(R.id.score_result_footer_space);
        footerSpace = d;
        f = root.findViewById(kind == 1 ? R.id.score_result_song_range_error : R.id.score_result_end);
        k = root.findViewById(R.id.score_result_save_status);
        t = kind == 1 ? root.findViewById(R.id.score_result_song_range) : k;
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
        c = root.findViewById(R.id.score_result_voice_range);
        e = root.findViewById(R.id.score_result_voice_post_error);
        g = root.findViewById(R.id.score_result_voice_range_error);
        h = root.findViewById(R.id.score_result_voice_range_few);
        i = root.findViewById(R.id.score_result_song_range_none);
        o = root.findViewById(R.id.score_result_my_key_octave);
        q = root.findViewById(R.id.score_result_my_key);
        s = root.findViewById(R.id.score_result_setting_key);
        r = new JsonReaderOptions(root.findViewById(R.id.score_result_voice_plan), root.findViewById(R.id.score_result_voice_plan_button));
        averageScore = root.findViewById(R.id.score_result_average);
        keyRange = kind == 0 ? new vi_2(root.findViewById(R.id.score_result_key_range), 1) : null;
        noticePlanSection = kind == 0 ? new vi_2(root.findViewById(R.id.score_result_notice_section), 2) : null;
        rankingLayout = new z50(root.findViewById(R.id.score_result_ranking), null, null, null, null, null, null, null, null, null, null,
                root.findViewById(R.id.score_result_ranking_join_error), root.findViewById(R.id.score_result_rank_label),
                root.findViewById(R.id.score_result_rank_score), root.findViewById(R.id.score_result_rank),
                root.findViewById(R.id.score_result_ranking_reload), 5);
        firstPlanSection = new ly(planSection, new JsonReaderOptions(planSection, planButton));
        View pitchPlan = root.findViewById(R.id.score_result_pitch_plan);
        secondPlanSection = new z50(pitchPlan, null, new JsonReaderOptions(pitchPlan, root.findViewById(R.id.score_result_pitch_plan_button)),
                null, null, null, null, null, null, null, null, null, null, null, null, null, 6);
        View techniquePlan = root.findViewById(R.id.score_result_technique_plan);
        thirdPlanSection = new q7_2(techniquePlan, null, null, null, null, null, null, null, null, null,
                new JsonReaderOptions(techniquePlan, root.findViewById(R.id.score_result_technique_plan_button)), 1);
    }
}
