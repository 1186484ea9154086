/*
 * Creates one MycenApi from the factory ApiRegistry supplies, once, when this class initializes.
 */
package api;

import app.network.ApiRegistry;

public abstract class UserServiceHolder extends ApiRegistry {
    public static final MycenApi userService;

    static {
        Object instance = ApiRegistry.getFactory().create(MycenApi.class);
        userService = (MycenApi) instance;
    }
}
