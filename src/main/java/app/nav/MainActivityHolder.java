/*
 * Holds one MainActivity reference, set at construction and exposed as a public final field.
 */
package app.nav;

import jp.co.renbezo.karaokejoysound.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
