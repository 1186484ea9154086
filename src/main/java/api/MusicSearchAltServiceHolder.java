/*
 * Builds one SearchService for HOST3 with the JspHeaderInterceptor client, from a factory separate
 * from the ranking holder's.
 */
package api;

public abstract class MusicSearchAltServiceHolder extends ApiFactory {
    public static final SearchService musicSearchAltService;

    static {
        Object instance = ApiFactory.createRetrofit(ServerHost.HOST3, ClientType.MusicSearch).create(SearchService.class);
        musicSearchAltService = (SearchService) instance;
    }
}
