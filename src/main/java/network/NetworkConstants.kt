/*
 * A constant of the network layer that the debug menu reads when it is built (and keeps nothing of).
 */
package network

object NetworkConstants {
    const val DEFAULT_VALUE = 0
}
