/*
 * Builds one SuggestService for HOST6 with the JspHeaderInterceptor client, once, at class
 * initialization.
 */
package api;

public abstract class HostSixServiceHolder extends ApiFactory {
    public static final SuggestService hostSixService;

    static {
        Object instance = ApiFactory.createRetrofit(ServerHost.HOST6, ClientType.MusicSearch).create(SuggestService.class);
        hostSixService = (SuggestService) instance;
    }
}
