/*
 * Builds one RecordingCountService for HOST1 with the common header client, once, at class
 * initialization.
 */
package api;

public abstract class ApiServiceHolder extends ApiFactory {
    public static final RecordingCountService apiService;

    static {
        Object instance = ApiFactory.createRetrofit(ServerHost.HOST1, ClientType.COMMON).create(RecordingCountService.class);
        apiService = (RecordingCountService) instance;
    }
}
