/*
 * Follows the same pattern as AppHeaderInterceptor with a smaller header set. It sends app name,
 * carrier, OS name and version and device model, plus the stored UUID and user ID when each is
 * non-null.
 */
package api;

import java.io.IOException;

import android.os.Build;

import app.playback.PreferenceStore;
import app.playback.PrefKey;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class JspHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with both values.
        Request.Builder builder = chain.request().newBuilder().addHeader("X-JSP-APP-NAME", "YOUR_APP_ID").addHeader("X-Carrier", "").addHeader("X-OSName", "Android").addHeader("X-OSVer", String.valueOf(Build.VERSION.SDK_INT));
        String str = Build.MODEL;
        builder.addHeader("X-Device", str);
        String str2 = new PreferenceStore().getStringValue(PrefKey.USER_UUID);
        if (str2 != null) {
            builder.addHeader("X-UUID", str2);
        }
        String str3 = new PreferenceStore().getStringValue(PrefKey.USER_ID);
        if (str3 != null) {
            builder.addHeader("X-UserId", str3);
        }
        return chain.proceed(builder.build());
    }
}
