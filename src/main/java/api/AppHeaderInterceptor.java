/*
 * Stamps every outgoing request with fixed app, OS and device identification headers. It then adds
 * UUID and user ID headers from stored preferences when they exist, and forwards the rewritten
 * request down the chain.
 */
package api;

import java.io.IOException;

import android.os.Build;

import app.playback.PreferenceStore;
import app.playback.PrefKey;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AppHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder().addHeader("X-AppId", "YOUR_APP_ID").addHeader("X-AppVer", "3.3.8").addHeader("X-AuthFlag", "0").addHeader("X-JsId", "").addHeader("X-Pwd", "").addHeader("X-Carrier", "").addHeader("X-OSName", "Android").addHeader("X-OSVer", String.valueOf(Build.VERSION.SDK_INT));
        String str = Build.MODEL;
        builder.addHeader("X-Device", str);
        // Preferences are read again on every request, so a newly stored UUID or user ID appears
        // on the next call without rebuilding the client; a null value leaves that header out.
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
