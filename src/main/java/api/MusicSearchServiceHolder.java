/*
 * Builds one RankingService for HOST3 with the JspHeaderInterceptor client, once, when the class
 * initializes.
 */
package api;

public abstract class MusicSearchServiceHolder extends ApiFactory {
    public static final RankingService musicSearchService;

    static {
        Object instance = ApiFactory.createRetrofit(ServerHost.HOST3, ClientType.MusicSearch).create(RankingService.class);
        musicSearchService = (RankingService) instance;
    }
}
