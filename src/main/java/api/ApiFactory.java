/*
 * Builds a service factory for one server host and one client flavor. The client flavor picks the
 * header interceptor, which is followed by a logging interceptor set to log nothing. The host's
 * enum ordinal, combined with the build type, selects one base URL from fixed literals, and the
 * debug path also consults a stored target id. A JSON converter built from a mapper configuration
 * is then registered, and the builder produces the factory that the holder classes call create on
 * for their service interfaces. Nothing is cached, so each call yields a fresh client and factory.
 */
package api;

import java.util.Objects;

import app.playback.BuildType;
import app.playback.DebugPlanOption;
import app.playback.TargetEnvironment;

import app.debug.DebugPreferences;

import retrofit2.Retrofit.Builder;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public abstract class ApiFactory {
    /**
     * The one setting that sends every service to another host: when this system property is set
     * (stubserver.StubServer.start() sets it to the stub server's URL), it replaces every base URL
     * that this class and the holders in app.network would use; unset, their own URLs stay.
     */
    public static final String BASE_URL_PROPERTY = "stub.server.url";

    public static String baseUrl(String defaultUrl) {
        return System.getProperty(BASE_URL_PROPERTY, defaultUrl);
    }

    /** Where the app's own web pages (its R.string.url_* values) live. */
    public static final String PAGES_URL = "https://pages.karaokeplus.example/";

    /**
     * The address of a page: one of the app's own pages moves to /web/ under the base URL of the
     * same setting when it is set; any other page keeps its address.
     */
    public static String pageUrl(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || !url.startsWith(PAGES_URL)) {
            return url;
        }
        return base.replaceAll("/+$", "") + "/web/" + url.substring(PAGES_URL.length());
    }

    /**
     * The holder classes here each call this once from their static initializers, and the returned
     * Retrofit is newly built every time.
     */
    public static Retrofit createRetrofit(ServerHost serverHost, ClientType clientType) {
        String str;
        HttpLoggingInterceptor httpLoggingInterceptor;
        OkHttpClient client;
        // Each call starts a fresh builder and, below, a fresh OkHttpClient, so factories from
        // separate calls never share a client or its connection pool.
        Builder serviceBuilder = new Builder();
        // COMMON gets AppHeaderInterceptor; every other client type, MusicSearch included, falls
        // to the else branch and gets JspHeaderInterceptor instead.
        if (clientType == ClientType.COMMON) {
            // Interceptors run in the order added, so the header interceptor has already rewritten
            // the request before the logging interceptor sees it.
            OkHttpClient.Builder builderAddInterceptor = new OkHttpClient.Builder().addInterceptor(new AppHeaderInterceptor());
            httpLoggingInterceptor = new HttpLoggingInterceptor();
            // At level NONE the logging interceptor is present but writes nothing; raising the
            // level here would log this client's traffic, including the headers added just before
            // it.
            httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
            client = builderAddInterceptor.addInterceptor(httpLoggingInterceptor).build();
        } else {
            // Apart from the header interceptor, this branch builds the client exactly like the
            // COMMON branch.
            OkHttpClient.Builder builderAddInterceptor2 = new OkHttpClient.Builder().addInterceptor(new JspHeaderInterceptor());
            httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
            client = builderAddInterceptor2.addInterceptor(httpLoggingInterceptor).build();
        }
        // Both branches assign a freshly built client, so as written this check passes and the
        // builder never receives a null client.
        Objects.requireNonNull(client, "client == null");
        serviceBuilder.client(client);
        // The build type in use is the first BuildType constant; case 1 reads the debug target settings
        switch (serverHost.ordinal()) {
            // Each outer case maps one host ordinal to its URLs. Inside it, build-type ordinal 1
            // takes the debug arm and any other ordinal takes the single fixed URL in the default
            // arm.
            case 0:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        // DebugPreferences is created anew on every call. readDebugSpcTarget may
                        // return null, and the test below treats null like any non-zero target.
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        // Example: a stored target of 0 fails both tests and selects the second
                        // literal, while a null target or a value such as 2 selects the first.
                        // Ordinals 1, 2, 3 and 9 and the outer default follow the same rule.
                        if (targetEnvId == null || targetEnvId.intValue() != 0) {
                            str = "https://dev-app-ss.api.example";
                        } else {
                            str = "https://vfss.api.example";
                        }
                        break;
                    }
                    default:
                        str = "https://app-ss.api.example";
                        break;
                }
                break;
            // Host ordinal 1 uses the same target test as ordinal 0, with its own pair of debug
            // URLs and its own default.
            case 1:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId == null || targetEnvId.intValue() != 0) {
                            str = "https://devss.api.example";
                        } else {
                            str = "https://vfls.api.example";
                        }
                        break;
                    }
                    default:
                        str = "https://ls.api.example";
                        break;
                }
                break;
            // Ordinals 2 and 3 share both debug URLs and differ only in the URL their default arm
            // picks.
            case 2:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId == null || targetEnvId.intValue() != 0) {
                            str = "https://dev-msrch.api.example";
                        } else {
                            str = "https://stg-msrch.api.example";
                        }
                        break;
                    }
                    default:
                        str = "https://app-mspxy.api.example";
                        break;
                }
                break;
            // The default URL here is also the one ordinal 5's default arm uses.
            case 3:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId == null || targetEnvId.intValue() != 0) {
                            str = "https://dev-msrch.api.example";
                        } else {
                            str = "https://stg-msrch.api.example";
                        }
                        break;
                    }
                    default:
                        str = "https://app-sgst.api.example";
                        break;
                }
                break;
            // Ordinals 4 through 8 read the stored target but the value never changes the URL:
            // each host's debug URL is fixed whatever the target holds, null included.
            case 4:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId != null) {
                            targetEnvId.intValue();
                        }
                        // Ordinals 4, 7 and 8 all resolve to this same debug URL; only their
                        // default URLs differ.
                        str = "https://devss.api.example";
                        break;
                    }
                    default:
                        str = "https://spcamp.api.example";
                        break;
                }
                break;
            // Ordinal 5's debug URL is the one ordinals 2 and 3 choose for target 0, and its
            // default matches ordinal 3's.
            case 5:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId != null) {
                            targetEnvId.intValue();
                        }
                        str = "https://stg-msrch.api.example";
                        break;
                    }
                    default:
                        str = "https://app-sgst.api.example";
                        break;
                }
                break;
            // Ordinal 6 reuses ordinal 0's URLs without the target test, so its debug URL is the
            // one ordinal 0 picks for a null or non-zero target.
            case 6:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId != null) {
                            targetEnvId.intValue();
                        }
                        str = "https://dev-app-ss.api.example";
                        break;
                    }
                    default:
                        str = "https://app-ss.api.example";
                        break;
                }
                break;
            case 7:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId != null) {
                            targetEnvId.intValue();
                        }
                        str = "https://devss.api.example";
                        break;
                    }
                    default:
                        str = "https://sppush.api.example";
                        break;
                }
                break;
            case 8:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId != null) {
                            targetEnvId.intValue();
                        }
                        str = "https://devss.api.example";
                        break;
                    }
                    default:
                        str = "https://spsegment.api.example";
                        break;
                }
                break;
            // Ordinal 9 applies the target test again. On a null or non-zero target it shares
            // ordinal 1's debug URL, and on target 0 it shares ordinal 0's.
            case 9:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        if (targetEnvId == null || targetEnvId.intValue() != 0) {
                            str = "https://devss.api.example";
                        } else {
                            str = "https://vfss.api.example";
                        }
                        break;
                    }
                    default:
                        str = "https://ss.api.example";
                        break;
                }
                break;
            // Every ordinal above 9 lands here, including any host constant declared after the
            // first ten; it has its own three URLs under the same target rule.
            default:
                switch (BuildType.values()[0].ordinal()) {
                    case 1: {
                        DebugPreferences rankingHolder = new DebugPreferences();
                        DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
                        Integer targetEnvId = rankingHolder.readDebugSpcTarget();
                        TargetEnvironment targetEnvironment = TargetEnvironment.SPC_TARGET_STG;
                        // The conditional expression follows the same rule as the if/else forms
                        // above: null or non-zero picks the first literal, and 0 picks the second.
                        str = targetEnvId == null || targetEnvId.intValue() != 0
                                ? "https://cdn3.api.example"
                                : "https://cdn2.api.example";
                        break;
                    }
                    default:
                        str = "https://cdn1.api.example";
                        break;
                }
                break;
        }
        // str is definitely assigned on every path through both switches, so the base URL is
        // one of the literals above unless BASE_URL_PROPERTY names another host.
        serviceBuilder.baseUrl(baseUrl(str));
        // The mapper is configured through a policy builder holding a single KotlinJsonAdapterFactory
        // before it backs the converter.
        Moshi.Builder policyBuilder = new Moshi.Builder();
        policyBuilder.add(new KotlinJsonAdapterFactory());
        Moshi jsonMapper = policyBuilder.build();
        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(jsonMapper);
        // The JSON converter is registered before build(), the last call, so the returned factory
        // is built with it in place.
        serviceBuilder.addConverterFactory(converterFactory);
        return serviceBuilder.build();
    }
}
