/*
 * What CasHelper's compare-and-set role works on, written from its overrides: the abstract helper it
 * extends, the state it guards (a value, the head of a DrawMode list and the tail of a TextureFilter
 * list), and the two node types, each with the SENTINEL that marks a list as taken.
 */
package concurrent

abstract class CasHelperImpl {
    abstract fun takeHead(state: ResultHolder): DrawMode?
    abstract fun setThread(node: TextureFilter, thread: Thread?)
    abstract fun setNext(node: TextureFilter, next: TextureFilter?)
    abstract fun takeTail(state: ResultHolder): TextureFilter?
    abstract fun casState(state: ResultHolder, expect: Any?, update: Any?): Boolean
    abstract fun casHead(state: ResultHolder, expect: DrawMode?, update: DrawMode?): Boolean
    abstract fun casTail(state: ResultHolder, expect: TextureFilter?, update: TextureFilter?): Boolean
}

class ResultHolder {
    @Volatile var value: Any? = null
    @Volatile var head: DrawMode? = null
    @Volatile var tail: TextureFilter? = null
}

class DrawMode {
    companion object {
        @JvmField val SENTINEL = DrawMode()
    }
}

class TextureFilter {
    @Volatile var thread: Thread? = null
    @Volatile var next: TextureFilter? = null

    companion object {
        @JvmField val SENTINEL = TextureFilter()
    }
}
