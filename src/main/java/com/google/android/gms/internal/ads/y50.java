/*
 * View binding of the karaoke dialog (dialog_karaoke_setting) in R8-merged slot names: the root in
 * a; the replay panel's delay and advance buttons in c and d, the panel in e, its reset button in f
 * and its offset text in g; the key and tempo rows in h and i; the accompaniment, echo, guide and
 * mic rows in j, k, l and m; the title in n and its bar in o_3.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ranking.VolumeItemBinding;
import app.widget.StepItemBinding;
import jp.co.renbezo.karaokeplus.R;

public final class y50 {
    public final Object a, c, d, e, f, g, h, i, j, k, l, m, n, o_3;

    private y50(View root) {
        a = root;
        c = root.findViewById(R.id.karaoke_setting_delay);
        d = root.findViewById(R.id.karaoke_setting_advance);
        e = root.findViewById(R.id.karaoke_setting_replay);
        f = root.findViewById(R.id.karaoke_setting_reset);
        g = root.findViewById(R.id.karaoke_setting_offset);
        h = new StepItemBinding((ConstraintLayout) root.findViewById(R.id.karaoke_setting_key));
        i = new StepItemBinding((ConstraintLayout) root.findViewById(R.id.karaoke_setting_tempo));
        j = VolumeItemBinding.bind(root.findViewById(R.id.view_volume_setting_item_accompaniment));
        k = VolumeItemBinding.bind(root.findViewById(R.id.view_volume_setting_item_echo));
        l = VolumeItemBinding.bind(root.findViewById(R.id.view_volume_setting_item_guide));
        m = VolumeItemBinding.bind(root.findViewById(R.id.view_volume_setting_item_mic));
        n = root.findViewById(R.id.volume_setting_title);
        o_3 = root.findViewById(R.id.volume_setting_title_layout);
    }

    public static y50 a(LayoutInflater inflater, ViewGroup container) {
        return new y50(inflater.inflate(R.layout.dialog_karaoke_setting, container, false));
    }
}
