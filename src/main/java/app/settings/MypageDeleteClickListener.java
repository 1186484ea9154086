/*
 * Handles two kinds of click on SettingsMypageDeleteFragment, chosen by the action code given at
 * construction. Action 0 goes back through the fragment's navigation controller. Any other code
 * opens a confirmation alert: the fragment's deleteMypageId handles its positive button, and its
 * negative button only closes it. The alert appears only while the fragment
 * has an activity.
 */
package app.settings;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import app.entry.ClickHandler;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageDeleteFragment;
import jp.co.renbezo.karaokeplus.R;

public final class MypageDeleteClickListener implements View.OnClickListener {
    /**
     * 0 selects back navigation, and every other value, not just 1, selects the delete alert.
     */
    public final int action;
    public final SettingsMypageDeleteFragment fragment;

    public MypageDeleteClickListener(SettingsMypageDeleteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsMypageDeleteFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int backValue = SettingsMypageDeleteFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            default:
                int deleteValue = SettingsMypageDeleteFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                AlertDialog.Builder builder;
                // getActivity returns null when the fragment is detached. builder then stays null,
                // every later step is skipped, and the click does nothing.
                FragmentActivity activity = fragment.getActivity();

                if (activity != null) {
                    builder = new AlertDialog.Builder(activity);
                } else {
                    builder = null;
                }

                if (builder != null) {
                    builder.setMessage(R.string.settings_mypage_delete_alert_message);
                    builder.setTitle(R.string.settings_mypage_delete_alert_title);

                    builder.setPositiveButton(
                            R.string.settings_mypage_delete_alert_button_positive,
                            new ClickHandler(fragment, 1)
                    );

                    // The negative button only closes the alert (DialogClickListener 15 does nothing).
                    builder.setNegativeButton(
                            R.string.settings_mypage_delete_alert_button_negative,
                            null
                    );
                }

                if (builder != null) {
                    // The alert is not cancelable, so a back press or an outside touch cannot
                    // dismiss it, and the user must pick one of the two buttons.
                    builder.setCancelable(false);
                }

                if (builder != null) {
                    builder.create();
                }

                if (builder != null) {
                    builder.show();
                }

                return;
        }
    }
}
