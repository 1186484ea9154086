/*
 * R8-merged runnable, in the role a search result page posts it for (kind 26): the message of a
 * song that could not be added to the playlist (arg) is shown as a toast over the page (owner).
 */
package jp.co.obvovan.rex.components;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
        Toast.makeText(((Fragment) owner).requireContext(), (String) arg, Toast.LENGTH_SHORT).show();
    }
}
