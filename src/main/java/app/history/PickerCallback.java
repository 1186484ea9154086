/*
 * Records which history fragment and list position a menu dialog was opened for.
 */
package app.history;

public final class PickerCallback {
    public final MyPageHistoryFragment fragment;
    public final int position;

    public PickerCallback(MyPageHistoryFragment myPageHistoryFragment, int i) {
        this.fragment = myPageHistoryFragment;
        this.position = i;
    }
}
