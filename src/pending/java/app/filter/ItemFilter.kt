/*
 * Keeps only phrase matches whose resolved target is a MatchTarget.
 */
package app.filter

import phrase.PhraseMatch
import target.MatchTarget

object ItemFilter : (PhraseMatch) -> Boolean {
    override fun invoke(it: PhraseMatch) = it.resolveTarget() is MatchTarget
}
