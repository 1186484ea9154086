/*
 * Builds a single ConfigService for the CDN host with the common header client, once, when the
 * class initializes.
 */
package api;

public abstract class CdnServiceHolder extends ApiFactory {
    public static final ConfigService cdnService;

    static {
        Object instance = ApiFactory.createRetrofit(ServerHost.CDN, ClientType.COMMON).create(ConfigService.class);
        cdnService = (ConfigService) instance;
    }
}
