/*
 * Switch table of the playlist song screen's repeat mode (written from its callers,
 * PlaylistSongObserver's repeat icon and PlaylistSongClickListener2's repeat button): OFF 1, ALL 2,
 * ONE 3.
 */
package playlist.ui;

import app.model.RepeatMode;

public abstract class RepeatModeSwitchMap {

    public static final int[] $SwitchMap$app$model$RepeatMode;

    static {
        int[] map = new int[RepeatMode.values().length];
        map[RepeatMode.OFF.ordinal()] = 1;
        map[RepeatMode.ALL.ordinal()] = 2;
        map[RepeatMode.ONE.ordinal()] = 3;
        $SwitchMap$app$model$RepeatMode = map;
    }
}
