/*
 * View holder of the account restore screen (SettingsMypageRestoreFragment, which builds it with
 * kind 23; MypageRestoreStateUpdater reads its progress overlay): the ID and PIN fields, the
 * progress overlay, the restore button, the scrolling contents and the title header.
 */
package startup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public final class AdsInitializer {
    public final View root;
    public final EditText mypageIdText;
    public final EditText mypagePasswordText;
    public final FrameLayout progressLayout;
    public final Button restoreButton;
    public final ScrollView contents;
    public final Object header;

    public AdsInitializer(View root, EditText mypageIdText, EditText mypagePasswordText, FrameLayout progressLayout,
            Button restoreButton, ScrollView contents, Object header, int kind) {
        this.root = root;
        this.mypageIdText = mypageIdText;
        this.mypagePasswordText = mypagePasswordText;
        this.progressLayout = progressLayout;
        this.restoreButton = restoreButton;
        this.contents = contents;
        this.header = header;
    }

    public View getRoot() {
        return root;
    }
}
