/*
 * Creates Components from a JSON string and a base URI, and adapts a plain two-argument function
 * into a factory whose initialize does nothing.
 */
package jp.co.obvovan.rex.player

public interface MonoComponentFactory {
    public fun initialize(json: String)

    public fun createComponent(json: String, baseURI: String): Component?
}

public fun componentFactoryOf(factoryMethod: (String, String) -> Any?): MonoComponentFactory {
    return object : MonoComponentFactory {
        override fun initialize(json: String) {}

        override fun createComponent(json: String, baseURI: String): Component? {
            // Null passes through, but a non-null result that is not a Component throws
            // ClassCastException.
            return factoryMethod.invoke(json, baseURI) as Component?
        }
    }
}
