/*
 * Builds one ContentsInfoService for HOST1 with the common header client when the class
 * initializes; getMainService hands back that same instance every time.
 */
package api;

public abstract class MainServiceHolder extends ApiFactory {
    public static final ContentsInfoService mainService;

    static {
        Object instance = ApiFactory.createRetrofit(ServerHost.HOST1, ClientType.COMMON).create(ContentsInfoService.class);
        mainService = (ContentsInfoService) instance;
    }

    public static ContentsInfoService getMainService() {
        return mainService;
    }
}
