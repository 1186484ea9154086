/*
 * View holder of the account ID screen (SettingsMypageAccountFragment, which builds it with kind
 * 11): the ID text, the PIN field, its edit button, the progress overlay, the send button, the
 * scrolling contents and the title header.
 */
package android.support.v4.media;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class UiStateHolder {
    public final View root;
    public final TextView mypageIdText;
    public final EditText mypagePasswordText;
    public final Button passwordEditButton;
    public final FrameLayout progressView;
    public final Button sendButton;
    public final ScrollView contents;
    public final Object header;

    public UiStateHolder(View root, TextView mypageIdText, EditText mypagePasswordText, Button passwordEditButton,
            FrameLayout progressView, Button sendButton, ScrollView contents, Object header, int kind) {
        this.root = root;
        this.mypageIdText = mypageIdText;
        this.mypagePasswordText = mypagePasswordText;
        this.passwordEditButton = passwordEditButton;
        this.progressView = progressView;
        this.sendButton = sendButton;
        this.contents = contents;
        this.header = header;
    }

    public View getRoot() {
        return root;
    }
}
