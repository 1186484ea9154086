/*
 * Routes WebView callbacks for three different owners through one client, choosing the behaviour
 * by the mode fixed at construction and casting target to the owner type for that mode. Mode 2
 * serves an in-app web page fragment through WebPageClient, where that role's lines moved. Mode 0
 * serves a rewarded ad page: its gmsg messages and load errors go to the host's listener and to
 * notifyResult, and other links open outside the app. Mode 1 only handles a lost render process, and every other mode and callback
 * pair falls back to the base WebViewClient.
 */
package app.webclient;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;

import ads.rewarded.RewardedAdListener;
import ads.rewarded.RewardedAds;

import jp.co.renbezo.karaokeplus.databinding.FragmentWebviewBinding;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import app.navigation.actions.ActionWebViewToPlanModal;
import app.app.navigation.actions.ActionWebViewToSearchGroup;
import app.app.navigation.actions.ActionWebViewToSearchKeyword;
import app.navigation.actions.ActionWebViewToSearchMusicList;
import app.app.navigation.actions.ActionWebViewToSearchPlaylist;
import app.app.navigation.actions.WebActionSwitchMap;
import app.error.ErrorMapper;
import androidx.navigation.fragment.NavHostFragment;
import app.karaoke.model.WebAction;
import app.logging.AdLog;
import app.logging.DisplayUtils;
import app.menu.MypageMenuItem;
import app.playback.PrefKey;
import app.playback.PreferenceStore;
import app.heartbeat.AndroidHelpers;
import app.ads.remote.RemoteEvents;
import kotlin.Pair;
import com.google.android.gms.internal.ads.fu0;
import com.google.android.gms.internal.ads.ha_2;
import com.google.android.gms.internal.ads.wt0;

import java.util.Objects;

import jp.co.renbezo.karaokejoysound.ui.data.Artist;
import jp.co.renbezo.karaokejoysound.ui.data.GroupArtist;
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre;
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType;
import jp.co.renbezo.karaokejoysound.ui.search.music.GroupArtistSearchType;
import jp.co.renbezo.karaokejoysound.ui.web.WebViewFragment;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;
import jp.co.renbezo.karaokeplus.R;

public final class MultiWebViewClient extends WebViewClient {

    /**
     * Selects which callbacks get custom handling; only 0, 1 and 2 have branches, so any other
     * value behaves exactly like a plain WebViewClient.
     */
    public final int mode;
    /**
     * Owner whose type must match mode: an AdHost for 0, a wt0 for 1 and a WebViewFragment for 2.
     * Each branch casts it without a check, so a mismatched pair throws ClassCastException the
     * first time that branch runs.
     */
    public final Object target;

    public MultiWebViewClient(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Starts false, so a null request, a null URL, or an http or https link all end in false
        // and load normally.
        boolean z = false;
        switch (this.mode) {
            case 2:
                return new WebPageClient((WebViewFragment) this.target).shouldOverrideUrlLoading(webView, webResourceRequest);
            default:
                // The base implementation forwards to the String overload below, which is where
                // mode 0 actually handles its links.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        int i = this.mode;
        if (i != 0) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            return;
        }
        AdHost host = (AdHost) this.target;
        // The listener field is read again before each call, and a null listener skips that
        // notification. A RemoteException is only logged, so the second call still runs.
        RewardedAdListener rewardedAdListener = host.listener;
        if (rewardedAdListener != null) {
            try {
                rewardedAdListener.onEvent(RemoteEvents.create(0x1, null, null));
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
            }
        }
        RewardedAdListener rewardedAdListener2 = host.listener;
        if (rewardedAdListener2 != null) {
            try {
                rewardedAdListener2.onErrorCode(0);
            } catch (RemoteException e2) {
                AdLog.error("#007 Could not call remote method.", e2);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                // Mode 0 returns true for everything except URLs under the host's base URL, so the
                // ad page itself loads while every message and link is consumed here.
                Context context = ((AdHost) this.target).context;
                // The ad page itself is loaded normally; everything else is handled here
                if (str.startsWith(((AdHost) this.target).getBaseUrl())) {
                    return false;
                } else if (str.startsWith("gmsg://noAdLoaded")) {
                    // No ad available: the listener gets event 0x3 and error code 3, then
                    // notifyResult receives 0, the same value a resize without a usable height
                    // produces.
                    RewardedAdListener rewardedAdListener = ((AdHost) this.target).listener;
                    if (rewardedAdListener != null) {
                        try {
                            rewardedAdListener.onEvent(RemoteEvents.create(0x3, null, null));
                        } catch (RemoteException e) {
                            AdLog.error("#007 Could not call remote method.", e);
                        }
                    }
                    RewardedAdListener rewardedAdListener2 = ((AdHost) this.target).listener;
                    if (rewardedAdListener2 != null) {
                        try {
                            rewardedAdListener2.onErrorCode(3);
                        } catch (RemoteException e) {
                            AdLog.error("#007 Could not call remote method.", e);
                        }
                    }
                    ((AdHost) this.target).notifyResult(0);
                } else if (str.startsWith("gmsg://scriptLoadFailed")) {
                    // A script load failure sends the same event and error code pair as
                    // onReceivedError, and additionally calls notifyResult with 0.
                    RewardedAdListener rewardedAdListener3 = ((AdHost) this.target).listener;
                    if (rewardedAdListener3 != null) {
                        try {
                            rewardedAdListener3.onEvent(RemoteEvents.create(0x1, null, null));
                        } catch (RemoteException e2) {
                            AdLog.error("#007 Could not call remote method.", e2);
                        }
                    }
                    RewardedAdListener rewardedAdListener4 = ((AdHost) this.target).listener;
                    if (rewardedAdListener4 != null) {
                        try {
                            rewardedAdListener4.onErrorCode(0);
                        } catch (RemoteException e2) {
                            AdLog.error("#007 Could not call remote method.", e2);
                        }
                    }
                    ((AdHost) this.target).notifyResult(0);
                } else if (str.startsWith("gmsg://adResized")) {
                    // The listener hears about the resize before the height is parsed, so it is
                    // told even when the height turns out to be unusable.
                    RewardedAdListener rewardedAdListener5 = ((AdHost) this.target).listener;
                    if (rewardedAdListener5 != null) {
                        try {
                            rewardedAdListener5.onAdResized();
                        } catch (RemoteException e3) {
                            AdLog.error("#007 Could not call remote method.", e3);
                        }
                    }
                    String queryParameter = Uri.parse(str).getQueryParameter("height");
                    int height = 0;
                    if (!TextUtils.isEmpty(queryParameter)) {
                        try {
                            DisplayUtils displayUtils = RewardedAds.INSTANCE.displayUtils;
                            height = DisplayUtils.dp(context, Integer.parseInt(queryParameter));
                        } catch (NumberFormatException e4) {
                        }
                    }
                    ((AdHost) this.target).notifyResult(height);
                } else if (!str.startsWith("gmsg://")) {
                    // A click on the ad: notify the listener and open the link outside the app
                    RewardedAdListener rewardedAdListener6 = ((AdHost) this.target).listener;
                    // Both listener calls share one try, so a RemoteException from the first skips
                    // the second.
                    if (rewardedAdListener6 != null) {
                        try {
                            rewardedAdListener6.onAdLoaded();
                            ((AdHost) this.target).listener.onAdClosed();
                        } catch (RemoteException e5) {
                            AdLog.error("#007 Could not call remote method.", e5);
                        }
                    }
                    // The processor is set on the host by AdUrlLoadTask. When it is present, the
                    // clicked URI is passed through it with the context; if that throws ha_2, the
                    // unprocessed URI is kept and a code is logged.
                    if (((AdHost) this.target).urlProcessor != null) {
                        Uri parse = Uri.parse(str);
                        try {
                            parse = ((AdHost) this.target).urlProcessor.a(parse, context, null, null);
                        } catch (ha_2 e6) {
                            AdLog.logCode(0x5);
                        }
                        str = parse.toString();
                    }
                    // The possibly rewritten URL opens through a VIEW intent from the host's
                    // context, outside the ad WebView.
                    Intent intent = new Intent("android.intent.action.VIEW");

                    intent.setData(Uri.parse(str));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e7) {
                    }
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        int i = this.mode;
        // Mode 2 is the web page fragment's client (WebPageClient), here and below. Other modes only
        // call the base.
        if (i == 2) {
            new WebPageClient((WebViewFragment) this.target).onPageStarted(webView, str, bitmap);
            return;
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        int i = this.mode;
        if (i == 2) {
            new WebPageClient((WebViewFragment) this.target).onPageFinished(webView, str);
            return;
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        int i = this.mode;
        // Mode 1 handles a crashed or killed renderer itself. Returning true tells the platform
        // the loss was handled, instead of letting it end the app.
        if (i == 1) {
            renderProcessGoneDetail.toString();
            String.valueOf(webView);
            wt0 wt0Var = (wt0) this.target;
            // Only when wt0Var.a() is this same WebView is field b reset to a new fu0(null); any
            // other WebView leaves b alone.
            if (wt0Var.a() == webView) {
                wt0Var.b = new fu0(null);
            }
            // A WebView whose render process is gone cannot be reused, so it is destroyed in every
            // case before returning.
            webView.destroy();
            return true;
        } else {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }
}
