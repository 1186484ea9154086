/*
 * Kind 0 of ScoreResultRunnable, moved out of it; it waits here, parked: shows the soft keyboard
 * for a View, through the window insets controller when flag is set, falling back to
 * InputMethodManager. It reads androidx.core internals that have no public name
 * (ViewCompat.weakMap, WindowInsetsControllerCompat.impl) and content.ServiceNames.value.
 */
package app.score;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import content.ServiceNames;

import java.util.WeakHashMap;

public final class KeyboardShowTask implements Runnable {
    public final View target;
    public final boolean flag;

    public KeyboardShowTask(View target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object target = this.target;
                // Shows the soft keyboard, through the window's insets controller when requested.
                View view = (View) target;
                // When flag is false, or when no controller can be obtained, control falls through
                // to the InputMethodManager call below.
                if (flag) {
                    WeakHashMap weakMap = ViewCompat.weakMap;
                    int sdk = Build.VERSION.SDK_INT;
                    WindowInsetsControllerCompat controller;
                    // Below API 30 the controller is built from a Window found through the view's
                    // context; from API 30 on, a helper obtains it from the view directly.
                    if (sdk < 30) {
                        // Unwrap the context until the hosting activity is found and use its window.
                        controller = null;
                        Context context = view.getContext();
                        while (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new WindowInsetsControllerCompat(window, view);
                                }
                                // The loop stops at the first Activity even if it has no window,
                                // which leaves controller null so the fallback runs; a context
                                // chain with no Activity ends the same way.
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                    } else {
                        controller = ViewCompat.getInsetsController(view);
                    }
                    if (controller != null) {
                        controller.impl.showIme();
                        // Returning here skips the fallback, so the keyboard is requested only
                        // once.
                        return;
                    }
                }
                Context context = view.getContext();
                Object value = ServiceNames.value;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; the manager is obtained through the
                // service locator from the view's context.
                ContextCompat.getSystemService(context, InputMethodManager.class).showSoftInput(view, 1);
                return;
    }
}
