/*
 * The in-app web page role of MultiWebViewClient (its mode 2, moved here; the merged client calls
 * it there): http and https links load in place, a mailto link on the inquiry page opens a
 * prefilled inquiry mail, and links in the app's own schemes (jkr://, xgi-js-karaokeplus://) are
 * parsed into actions that open pages, settings or the fragment's navigation destinations. The
 * back button follows each page start and finish.
 */
package app.webclient;

import android.graphics.Bitmap;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.widget.AppCompatTextView;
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
import app.menu.MypageMenuItem;
import app.playback.PrefKey;
import app.playback.PreferenceStore;
import app.heartbeat.IntentLauncher;
import kotlin.Pair;
import java.util.Objects;
import jp.co.renbezo.karaokejoysound.ui.data.Artist;
import jp.co.renbezo.karaokejoysound.ui.data.GroupArtist;
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre;
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType;
import jp.co.renbezo.karaokejoysound.ui.search.music.GroupArtistSearchType;
import jp.co.renbezo.karaokejoysound.ui.web.WebViewFragment;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;
import jp.co.renbezo.karaokeplus.R;

public final class WebPageClient extends WebViewClient {

    public final WebViewFragment target;

    public WebPageClient(WebViewFragment fragment) {
        this.target = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Starts false, so a null request, a null URL, or an http or https link all end in false
        // and load normally.
        boolean z = false;
        Uri url;
        String queryParameter;
        // The request and its URL are both null-checked, so a callback without a request
        // yields false instead of throwing.
        if (webResourceRequest != null) {
            url = webResourceRequest.getUrl();
        } else {
            url = null;
        }
        if (url != null) {
            queryParameter = url.toString();
        } else {
            queryParameter = null;
        }
        if (queryParameter != null) {
            WebViewFragment webViewFragment = (WebViewFragment) this.target;
            int id = WebViewFragment.ID;

            // Plain web links are left to the WebView itself
            if (!queryParameter.startsWith("http://")) {
                if (!queryParameter.startsWith("https://")) {
                    if (queryParameter.startsWith("mailto:")) {
                        // Only the inquiry page may open the mail composer
                        String string = webViewFragment.getResources().getString(MypageMenuItem.INQUIRY.getStringRes());
                        FragmentWebviewBinding mypageBinding = webViewFragment.getBinding();

                        // Compares the text in the fragment's inquiry view with the
                        // inquiry menu label. On any other page a mailto link returns
                        // false and is left to the WebView.
                        if (!((AppCompatTextView) mypageBinding.webviewTitle).getText().equals(string)) {
                            return false;
                        }
                        Context context = webViewFragment.requireContext();

                        // The recipient is fixed; the address inside the mailto link is
                        // never read.
                        String email = "support@mail.example";
                        // Template lines for the user to fill in, ending with a separator
                        // and a note, which are later joined with blank lines between
                        // them.
                        String[] bodyLines = {"■内容", "■曲名　※楽曲に対するご意見の場合必須", "■歌手名　※楽曲に対するご意見の場合必須", "■返信用アドレス", "----------", "以下の情報は調査に必要な情報のため変更しないでください。変更された場合は正しい回答を出来かねる場合がございます。"};
                        // Six diagnostic lines that follow the template: the two stored
                        // user ids, the OS name and release, the app version and the
                        // device model.
                        String[] deviceInfo = new String[6];
                        PreferenceStore preferenceStore = new PreferenceStore();
                        PrefKey idKey = PrefKey.USER_UUID;
                        // Each id is read from a fresh PreferenceStore by its literal key.
                        // A missing value becomes an empty suffix, so the line reads
                        // "myPageId: " rather than containing null.
                        String userId = preferenceStore.preferences.getString("user_id", null);
                        deviceInfo[0] = "myPageId: ".concat(userId == null ? "" : userId);
                        PreferenceStore preferenceStore2 = new PreferenceStore();
                        PrefKey uuidKey = PrefKey.USER_UUID;
                        String userUuid = preferenceStore2.preferences.getString("user_uuid", null);
                        deviceInfo[1] = "uuid: ".concat(userUuid != null ? userUuid : "");
                        deviceInfo[2] = "os: Android";
                        deviceInfo[3] = "osVer: Android " + Build.VERSION.RELEASE;
                        deviceInfo[4] = "appVer: 3.3.8";
                        deviceInfo[5] = "device: " + Build.MODEL;
                        // Body layout: template lines separated by blank lines, one more
                        // blank line, then the device lines separated by single newlines.
                        // Control then reaches z = true, so the WebView does not also
                        // follow the mailto link.
                        IntentLauncher.composeEmail(context, new String[]{email}, "【お問い合わせ】分析採点SampleKaraoke(Android)", String.join("\n\n", bodyLines) + "\n\n" + String.join("\n", deviceInfo));
                    } else {
                        // Only the two custom schemes are parsed; any other scheme, such
                        // as tel: or intent:, returns false and is left to the WebView.
                        if (!queryParameter.startsWith("xgi-js-karaokeplus://") && !queryParameter.startsWith("jkr://")) {
                            return false;
                        }
                        AnalyticsHelper.ScreenType screenType = null;
                        String str2 = null; String str3 = null;
                        // parseAction yields a WebAction or null. Null maps to -1, which
                        // reaches default and returns false, and so does any action that
                        // the switch map does not list.
                        WebAction action = ErrorMapper.parseAction(queryParameter);
                        // Dispatch the app's own deep link scheme
                        switch (action == null ? -1 : WebActionSwitchMap.$SwitchMap$app$karaoke$model$WebAction[action.ordinal()]) {
                            // Both actions take an id from the link and pass it to
                            // openUrl. A link without an id opens nothing but is still
                            // reported as handled.
                            case 1: case 2:
                                String extractId = ErrorMapper.extractId(queryParameter);
                                if (extractId != null) IntentLauncher.openUrl(webViewFragment.requireContext(), extractId);
                                break;
                            case 3:
                                Context context2 = webViewFragment.requireContext();
                                // Opens the system application details screen for the
                                // package named in the URI, through the helper rather than
                                // a direct startActivity.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:jp.co.renbezo.karaokeplus"));
                                intent.addFlags(268435456);
                                IntentLauncher.startActivitySafely(context2, intent);
                                break;
                            case 4:
                                // The inquiry page and, in case 8, the notice page take
                                // their title and URL from resources and a screen type,
                                // then open inside the fragment through openPage.
                                str2 = webViewFragment.getResources().getString(R.string.side_menu_inquiry);
                                str3 = webViewFragment.getResources().getString(R.string.url_inquiry);
                                screenType = AnalyticsHelper.ScreenType.contact;
                                webViewFragment.navigateToWebView(str2, str3, screenType);
                                break;
                            case 5:
                                // Questionnaire and generic page actions open the
                                // extracted URL with an empty title. A link with nothing
                                // extractable is still consumed.
                                String extractQuestionnaireId = ErrorMapper.extractQuestionnaireId(queryParameter);
                                if (extractQuestionnaireId != null)
                                    webViewFragment.navigateToWebView("", extractQuestionnaireId, AnalyticsHelper.ScreenType.webviewQuestionnaireAddmypageid);
                                break;
                            case 6:
                                String extractId3 = ErrorMapper.extractId(queryParameter);
                                if (extractId3 != null)
                                    webViewFragment.navigateToWebView("", extractId3, AnalyticsHelper.ScreenType.none);
                                break;
                            case 7:
                                // parsePurchase yields a pair. When the first element is
                                // "web", the plan modal opens with the WEB transition and
                                // the second element, for example ("web", "abc") gives
                                // ActionWebViewToPlanModal(WEB, "abc"). Any other first
                                // element opens it with TAB and null.
                                Pair parsePurchase = ErrorMapper.parsePurchase(queryParameter);
                                if (parsePurchase != null) {
                                    if (Objects.equals(parsePurchase.getFirst(), "web")) {
                                        NavController navController = NavHostFragment.findNavController(webViewFragment);
                                        AnalyticsHelper.PurchaseTransition analyticsHelper$PurchaseTransition = AnalyticsHelper.PurchaseTransition.WEB;
                                        String str4 = (String) parsePurchase.getSecond();
                                        navController.navigate(new ActionWebViewToPlanModal(analyticsHelper$PurchaseTransition, str4));
                                        break;
                                    } else {
                                        NavController navController2 = NavHostFragment.findNavController(webViewFragment);
                                        AnalyticsHelper.PurchaseTransition analyticsHelper$PurchaseTransition2 = AnalyticsHelper.PurchaseTransition.TAB;
                                        navController2.navigate(new ActionWebViewToPlanModal(analyticsHelper$PurchaseTransition2, null));
                                        break;
                                    }
                                } else
                                    break;
                            case 8:
                                str2 = webViewFragment.getResources().getString(R.string.notice);
                                str3 = webViewFragment.getResources().getString(R.string.url_notice);
                                screenType = AnalyticsHelper.ScreenType.notice;
                                webViewFragment.navigateToWebView(str2, str3, screenType);
                                break;
                            case 9:
                                // The newly added songs screen is reached through a fixed
                                // destination id instead of a typed action class.
                                NavHostFragment.findNavController(webViewFragment).navigate((NavDirections) new ActionOnlyNavDirections(R.id.action_web_view_to_search_newly_songs));
                                break;
                            case 10:
                                // Cases 10 and 11 differ only in the search target. Case
                                // 10 wraps the id as a GroupArtist and case 11 as an
                                // Artist, each with an empty name, the source label
                                // "WebView" and false, before opening the music list.
                                String extractArtistId = ErrorMapper.extractArtistId(queryParameter);
                                if (extractArtistId == null) break;
                                GroupArtist owner = new GroupArtist(extractArtistId, "");
                                GroupArtistSearchType searchTarget = new GroupArtistSearchType(owner, "WebView", false);
                                NavController navController3 = NavHostFragment.findNavController(webViewFragment);
                                navController3.navigate((NavDirections) new ActionWebViewToSearchMusicList(searchTarget, null));
                                break;
                            case 11:
                                String extractArtistId2 = ErrorMapper.extractArtistId(queryParameter);
                                if (extractArtistId2 != null) {
                                    Artist artist = new Artist(extractArtistId2, "");
                                    ArtistSearchType searchTarget2 = new ArtistSearchType(artist, "WebView", false);
                                    NavController navController4 = NavHostFragment.findNavController(webViewFragment);
                                    navController4.navigate((NavDirections) new ActionWebViewToSearchMusicList(searchTarget2, null));
                                    break;
                                } else break;
                            case 12: case 13:
                                // Cases 12 and 13 both open the playlist search with only
                                // the id set. Case 22 uses the same extractor but opens
                                // the group search instead.
                                String extractPlaylistId = ErrorMapper.extractPlaylistId(queryParameter);
                                if (extractPlaylistId != null) NavHostFragment.findNavController(webViewFragment).navigate(new ActionWebViewToSearchPlaylist(extractPlaylistId, null, null));
                                break;
                            case 14:
                                Uri parse2 = Uri.parse(queryParameter);
                                // The keyword comes from the link's query, so a link
                                // ending in ?keyword=abc opens keyword search for "abc".
                                // Without a keyword nothing opens, but the link is still
                                // consumed.
                                String queryParameter2 = parse2 != null ? parse2.getQueryParameter("keyword") : null;
                                if (queryParameter2 != null)
                                    NavHostFragment.findNavController(webViewFragment).navigate(new ActionWebViewToSearchKeyword(queryParameter2));
                                break;
                            case 15:
                                // Cases 15 to 21 each open one fixed genre in the genre
                                // search.
                                webViewFragment.navigateToSearchGenre(SearchGenre.ANIME);
                                break;
                            case 16:
                                webViewFragment.navigateToSearchGenre(SearchGenre.VOCALOID);
                                break;
                            case 17:
                                webViewFragment.navigateToSearchGenre(SearchGenre.WESTERN_MUSIC);
                                break;
                            case 18:
                                webViewFragment.navigateToSearchGenre(SearchGenre.MOVIE_MUSICAL);
                                break;
                            case 19:
                                webViewFragment.navigateToSearchGenre(SearchGenre.TV_RADIO);
                                break;
                            case 20:
                                webViewFragment.navigateToSearchGenre(SearchGenre.K_POP);
                                break;
                            case 21:
                                webViewFragment.navigateToSearchGenre(SearchGenre.ENKA);
                                break;
                            case 22:
                                String extractPlaylistId2 = ErrorMapper.extractPlaylistId(queryParameter);
                                if (extractPlaylistId2 != null) NavHostFragment.findNavController(webViewFragment).navigate(new ActionWebViewToSearchGroup(extractPlaylistId2, null));
                                break;
                            case 23:
                                NavHostFragment.findNavController(webViewFragment).navigate((NavDirections) new ActionOnlyNavDirections(R.id.action_web_view_to_nickname_register_dialog));
                                break;
                            // An unmapped action returns false without reaching z = true,
                            // so the WebView itself tries to load the custom-scheme URL.
                            default:
                                return false;
                        }
                    }
                    // Reached after the mail composer opens or after any listed custom
                    // action, so these URLs are never loaded by the WebView.
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // The fragment refreshes its back button after the base call, both here when a page
        // starts and below when it finishes.
        super.onPageStarted(webView, str, bitmap);
        int id = WebViewFragment.ID;
        this.target.updateBackButtonState();
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        int id = WebViewFragment.ID;
        this.target.updateBackButtonState();
    }
}
