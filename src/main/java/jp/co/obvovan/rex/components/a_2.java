/*
 * R8-merged runnable (the merged DispatchRunnable's kinds), in the roles its callers start it for:
 * kind 2 finds the newest recording of one song (arg) and reports it to the listener (owner), as
 * RecSongFindTask; kind 26, posted by a search result page, shows the message of a song that could
 * not be added to the playlist (arg) as a toast over the page (owner).
 */
package jp.co.obvovan.rex.components;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import recsong.RecSongFindListener;
import recsong.RecSongFindTask;

public final class a_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public a_2(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 2) {
            new RecSongFindTask((RecSongFindListener) owner, (String) arg).run();
            return;
        }
        Toast.makeText(((Fragment) owner).requireContext(), (String) arg, Toast.LENGTH_SHORT).show();
    }
}
