/*
 * Creates one RankingApi from the factory ApiRegistry supplies, once, when this class initializes.
 */
package app.network;

public abstract class RankingApiHolder extends ApiRegistry {
    public static final RankingApi rankingApi = ApiRegistry.getFactory().create(RankingApi.class);
}
