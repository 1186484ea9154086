/*
 * Shows the stored message as a short toast in the fragment's context when run. Callers post it to
 * the main looper, so the toast is always made on the main thread.
 */
package app.mypage;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class ToastRunnable implements Runnable {
    public final int type;
    public final String message;
    public final PlaylistFragment fragment;

    public ToastRunnable(PlaylistFragment playlistFragment, String str, int i10) {
        this.type = i10;
        this.fragment = playlistFragment;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i10 = this.type;
        String str = this.message;
        // requireContext throws if the fragment is no longer attached when the runnable finally
        // runs.
        Fragment fragment = this.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        switch (i10) {
            case 0:
                Toast.makeText(fragment.requireContext(), str, 0).show();
                return;
            case 1:
                Toast.makeText(fragment.requireContext(), str, 0).show();
                return;
            default:
                Toast.makeText(fragment.requireContext(), str, 0).show();
                return;
        }
    }
}
