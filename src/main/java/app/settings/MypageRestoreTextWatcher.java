/*
 * Re-checks the restore button of SettingsMypageRestoreFragment after every edit to a watched text
 * field by calling its updateRestoreButton. Only afterTextChanged does any work, and the
 * other two TextWatcher callbacks are empty. The fragment reference is fixed at construction, so
 * one watcher always updates the same fragment.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;

import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageRestoreFragment;

public final class MypageRestoreTextWatcher implements TextWatcher {
    public final int action;
    public final SettingsMypageRestoreFragment fragment;

    public MypageRestoreTextWatcher(SettingsMypageRestoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int action = this.action;
        SettingsMypageRestoreFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.updateRestoreButton();
                return;
            default:
                fragment.updateRestoreButton();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
