/*
 * Waits up to one second for the host's URL processor and stores it on the host, where
 * MultiWebViewClient also uses it to rewrite clicked links. It then builds the ad request from a
 * fixed base path plus the config's query, pubId, mappver and extras. doInBackground returns the
 * host's base URL with the encoded query after '#', and onPostExecute loads it into the host's
 * WebView on the main thread.
 */
package app.webclient;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.ha_2;
import com.google.android.gms.internal.ads.hh_2;

import app.logging.AdLog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Builds the ad request URL off the main thread and loads it into the host's WebView.
 */
public final class AdUrlLoadTask extends AsyncTask<Void, Void, String> {
    public final AdHost owner;

    public AdUrlLoadTask(AdHost host) {
        this.owner = host;
    }

    @Override 
    public final String doInBackground(Void[] voidArr) {
        AdHost host = owner;

        try {
            Future future = host.infoFuture;
            // On timeout, interruption or failure the assignment is skipped, so urlProcessor keeps
            // its previous value and only a code is logged.
            host.urlProcessor = (ga_2) future.get(1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | TimeoutException | ExecutionException e) {
            AdLog.logCode(0x5); 
        }

        Uri.Builder builder = new Uri.Builder();
        StringBuilder uriString = new StringBuilder();
        uriString.append("https://");
        String baseUrl = (String) hh_2.d.k();
        builder.scheme(uriString.toString()).appendEncodedPath(baseUrl);

        builder.appendQueryParameter("query", (String) host.config.query);
        builder.appendQueryParameter("pubId", (String) host.config.pubId);
        builder.appendQueryParameter("mappver", (String) host.config.mappVersion);
        Map extras = (Map) host.config.extras;

        // Each extra entry becomes one more query parameter, in the map's iteration order.
        Iterator extIt = extras.keySet().iterator();
        while (extIt.hasNext()) { 
            String k = (String) extIt.next();
            String v = (String) extras.get(k);
            builder.appendQueryParameter(k, v);
        }

        Uri uri = builder.build();

        ga_2 processor = host.urlProcessor;

        if (processor != null) {
            try {
                Context context = host.context;

                uri = ga_2.d(uri, processor.b.c(context));
            } catch (ha_2 e) { 
                AdLog.logCode(0x5); 
            }
        }

        // Only the query survives: a base URL B and the query query=x&pubId=y give
        // B#query=x&pubId=y.
        return host.getBaseUrl() + "#" + uri.getEncodedQuery(); 
    }

    @Override
    public final void onPostExecute(String result) {
        String url = result;
        WebView webView = owner.webView;
        // Nothing loads if the host has no WebView by the time the task finishes.
        if (webView != null) {
            if (url != null) {
                webView.loadUrl(url);
            }
        } 
    }
}
