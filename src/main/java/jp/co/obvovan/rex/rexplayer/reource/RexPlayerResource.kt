/*
 * Pairs fixed and adjustable resource data with an import path that defaults to a bundled asset.
 */
package jp.co.obvovan.rex.rexplayer.reource

data class RexPlayerResource(
    val constants: RexPlayerResourceConstants,
    val variables: RexPlayerResourceVariables,
    val import: String = "file:///android_asset/rex/main.rex",
)
