/*
 * Handles a dialog button click by branching on a type code fixed at construction; the pressed
 * button in which is never read. Cases 0, 1, 7, 13, 14, 15 and 16 each copy a static int of
 * MainActivity or of a screen class into a local and return, while 2 to 6, 8 to 12, 17 and any
 * other code go straight to the default return.
 */
package app.nav;

import android.content.DialogInterface;

import jp.co.renbezo.karaokejoysound.MainActivity;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageDeleteFragment;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsVoiceRangeFragment;
import favorites.MyPageFavoriteFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the switch branch; it is final, so one listener takes the same branch on every click.
     */
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every case only reads a static field of its screen; the click itself does nothing else
        switch (this.type) {
            case 0: {
                int marker = MainActivity.classInitMarker;
                return;
            }
            case 1: {
                int marker = MainActivity.classInitMarker;
                return;
            }
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 17:
            default:
                return;
            case 7: {
                int marker = MyPageFavoriteFragment.DEFAULT_CODE;
                return;
            }
            // Cases 13 and 14 read the same SearchMusicDetailFragment field, so they behave
            // identically.
            case 13: {
                int marker = SearchMusicDetailFragment.DEFAULT_FLAG;
                return;
            }
            case 14: {
                int marker = SearchMusicDetailFragment.DEFAULT_FLAG;
                return;
            }
            case 15: {
                int marker = SettingsMypageDeleteFragment.defaultValue;
                return;
            }
            case 16: {
                int marker = SettingsVoiceRangeFragment.INITIAL_VALUE;
                return;
            }
        }
    }
}
