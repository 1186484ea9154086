/*
 * Runnable that shows a given message as a short toast in the fragment's context; both kind values
 * do the same thing.
 */
package app.search.actions;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;

public final class MessageToast implements Runnable {
    public final int kind;
    public final SearchMusicDetailFragment fragment;
    public final String message;

    public MessageToast(SearchMusicDetailFragment searchMusicDetailFragment, String str, int i) {
        this.kind = i;
        this.fragment = searchMusicDetailFragment;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.message;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Length 0 is Toast.LENGTH_SHORT, and the context is fetched when the runnable
                // executes, so it reflects the fragment's state at that moment.
                Toast.makeText(fragment.getContext(), str, 0).show();
                return;
            default:
                Toast.makeText(fragment.getContext(), str, 0).show();
                return;
        }
    }
}
