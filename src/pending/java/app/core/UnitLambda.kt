/*
 * Singleton Options-to-Unit function, usable wherever a configuration block is expected.
 */
package app.core

object UnitLambda : Function1<Options, Unit> {
    override fun invoke(p1: Options) {
        // default configuration: leaves the receiver unchanged
    }
}
