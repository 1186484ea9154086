/*
 * Creates one BonusTimeApi from the factory ApiRegistry supplies, once, when this class
 * initializes.
 */
package app.network;

public abstract class BonusTimeApiHolder extends ApiRegistry {
    public static final BonusTimeApi bonusTimeApi = ApiRegistry.getFactory().create(BonusTimeApi.class);
}
