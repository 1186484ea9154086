/*
 * Click listener whose clickType, fixed at construction, decides how the target object is handled.
 * Type 0 restarts paging on a TieUpResultFragment, types 1 to 3 navigate up from one of three
 * settings fragments, and any other type reloads the WebView held by a FragmentWebviewBinding. Each
 * branch casts the target, so the target must be the type that clickType expects.
 */
package search;

import android.view.View;
import android.webkit.WebView;

import jp.co.renbezo.karaokeplus.databinding.FragmentWebviewBinding;
import androidx.navigation.fragment.NavHostFragment;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageRestoreFragment;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsNicknameFragment;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsPerformanceFragment;
import jp.co.renbezo.karaokejoysound.ui.web.WebViewFragment;
import kotlin.jvm.internal.Intrinsics;
import app.ranking2.PagingFragment;

public final class ClickHandler implements View.OnClickListener {
        public final int clickType;
        /**
         * Its runtime type must match clickType; a mismatch throws ClassCastException when onClick
         * runs.
         */
        public final Object target;

        public ClickHandler(int clickType, Object target) {
                this.clickType = clickType;
                this.target = target;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
                int i = this.clickType;
                Object obj = this.target;
                switch (i) {
                        case 0:
                                PagingFragment tieUpResultFragment = (TieUpResultFragment) obj;
                                int unsetValue = TieUpResultFragment.UNSET_VALUE;
                                Intrinsics.checkNotNullParameter(tieUpResultFragment, "this$0");
                                // Both calls go through the PagingFragment type, which the
                                // assignment above requires TieUpResultFragment to be; resetPaging
                                // runs before requestNextPage.
                                tieUpResultFragment.resetPaging();
                                tieUpResultFragment.requestNextPage();
                                return;
                        case 1:
                                SettingsMypageRestoreFragment settingsMypageRestoreFragment = (SettingsMypageRestoreFragment) obj;
                                int defaultValue = SettingsMypageRestoreFragment.defaultValue;
                                Intrinsics.checkNotNullParameter(settingsMypageRestoreFragment, "this$0");
                                // Navigation uses the controller found from the fragment itself;
                                // cases 2 and 3 do the same for their own fragment types.
                                NavHostFragment.findNavController(settingsMypageRestoreFragment).navigateUp();
                                return;
                        case 2:
                                SettingsNicknameFragment settingsNicknameFragment = (SettingsNicknameFragment) obj;
                                int nicknameInitialValue = SettingsNicknameFragment.INITIAL_VALUE;
                                Intrinsics.checkNotNullParameter(settingsNicknameFragment, "this$0");
                                NavHostFragment.findNavController(settingsNicknameFragment).navigateUp();
                                return;
                        case 3:
                                SettingsPerformanceFragment settingsPerformanceFragment = (SettingsPerformanceFragment) obj;
                                int performanceInitialValue = SettingsPerformanceFragment.INITIAL_VALUE;
                                Intrinsics.checkNotNullParameter(settingsPerformanceFragment, "this$0");
                                NavHostFragment.findNavController(settingsPerformanceFragment).navigateUp();
                                return;
                        // Every clickType other than 0 to 3, negative values included, ends up
                        // here.
                        default:
                                FragmentWebviewBinding adsInitializer = (FragmentWebviewBinding) obj;
                                int webViewInitialValue = WebViewFragment.INITIAL_VALUE;
                                // The target here is a FragmentWebviewBinding, and its webview field is
                                // cast to WebView before reload is called.
                                Intrinsics.checkNotNullParameter(adsInitializer, "$this_with");
                                ((WebView) adsInitializer.webview).reload();
                                return;
                }
        }
}
