/*
 * Guards a ResultHolder's value, head and tail with check-then-write operations that lock on the
 * holder itself. Each check and write therefore happens as one step for every caller that goes
 * through these methods on the same holder. The take methods hand out the current head or tail
 * once and leave the type's SENTINEL behind. The compare-and-set methods write only when the field
 * still matches the expected value. The node setters write fields directly, with no lock.
 */
package concurrent

import api.DebugBonusTimeApiInterface
import app.model.ApiResult
import app.model.ErrorResult
import jp.co.renbezo.karaokejoysound.entity.ServiceError

class CasHelper : CasHelperImpl {

    constructor(debugBonusTimeApiInterface: DebugBonusTimeApiInterface?) : super()

    constructor() : super()

    /**
     * Always returns an error result with ServiceError.DEFAULT and makes no request.
     */
    suspend fun loadDebugBonusTime(): ApiResult = ErrorResult(ServiceError.DEFAULT)


    /**
     * Swaps the head for SENTINEL under the lock, so two racing callers never both receive the
     * same head; once it is SENTINEL, every later call returns SENTINEL.
     */
    override fun takeHead(state: ResultHolder): DrawMode? = synchronized(state) {
        when {


            state.head != DrawMode.SENTINEL -> state.head.also {
                state.head = DrawMode.SENTINEL
            }
            else -> state.head
        }
    }

    /**
     * Takes no lock, unlike the ResultHolder operations, so any ordering with other threads has to
     * come from the caller.
     */
    override fun setThread(node: TextureFilter, thread: Thread?) {
        node.thread = thread
    }

    override fun setNext(node: TextureFilter, next: TextureFilter?) {
        node.next = next
    }

    /**
     * Same take-once rule as takeHead, applied to the tail with TextureFilter.SENTINEL as the
     * empty marker.
     */
    override fun takeTail(state: ResultHolder): TextureFilter? = synchronized(state) {
        when {


            state.tail != TextureFilter.SENTINEL -> state.tail.also {
                state.tail = TextureFilter.SENTINEL
            }
            else -> state.tail
        }
    }

    override fun casState(
        state: ResultHolder,
        expect: Any?,
        update: Any?
    ): Boolean = synchronized(state) {
        when {


            // Kotlin's != calls equals, so expect is matched by equality rather than identity;
            // with expect null and value null the update is written and true is returned.
            state.value != expect -> false
            else -> {
                state.value = update
                true
            }
        }
    }

    override fun casHead(
        state: ResultHolder,
        expect: DrawMode?,
        update: DrawMode?
    ): Boolean = synchronized(state) {
        when {


            // Same equality match as casState; a false result leaves head untouched, so callers
            // can re-read and retry.
            state.head != expect -> false
            else -> {
                state.head = update
                true
            }
        }
    }

    override fun casTail(
        state: ResultHolder,
        expect: TextureFilter?,
        update: TextureFilter?
    ): Boolean = synchronized(state) {
        when {


            state.tail != expect -> false
            else -> {
                state.tail = update
                true
            }
        }
    }
}
