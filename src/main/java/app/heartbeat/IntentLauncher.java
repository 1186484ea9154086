/*
 * Starts activities for outside links: a VIEW intent for a URL or for the app's store page, or a
 * mail with its recipients, subject and body (moved from AndroidHelpers), launched so that a
 * missing handler is ignored.
 */
package app.heartbeat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class IntentLauncher {

    /**
     * Any Exception from startActivity is swallowed, so callers cannot tell whether an activity
     * was launched, for example when no app handles the intent.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            context.startActivity(intent);
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    public static void openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Contexts that are not Activities get an extra flag on the intent before launching.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        IntentLauncher.startActivitySafely(context, intent);
    }

    public static void openStoreListing(Context context, String packageName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Builds the details URL with the package as the id query parameter and restricts the
        // intent to the store package; if that package is absent the launch fails silently.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details").buildUpon().appendQueryParameter("id", packageName).build());
        intent.setPackage("com.android.vending");
        IntentLauncher.startActivitySafely(context, intent);
    }

    public static void composeEmail(Context context, String[] recipients, String subject, String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intent intent = new Intent("android.intent.action.SENDTO");
        // A bare mailto URI selects mail apps; recipients, subject and body travel as extras. Only
        // body is checked for null.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        startActivitySafely(context, intent);
    }
}
