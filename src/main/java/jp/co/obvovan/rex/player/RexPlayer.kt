/*
 * Wraps a native player library behind Kotlin calls, and its Builder assembles a native player
 * instance step by step. Setting repository or subscriber forwards the value to native code at
 * once, while component factories are collected in a map and sent only when build runs. build then
 * creates the player with the root path and, if a GL worker was given, hands that worker a task
 * that calls onGLThread. Most data operations on the player are external calls keyed by path.
 * cachedRootPropertiesInternal is the one piece of Kotlin-side state, guarded by synchronized
 * accessors.
 */
package jp.co.obvovan.rex.player

/**
 * For thread safety, the following three methods must be performed under the same thread.
 *   - get()
 *   - put()
 *   - patch()
 * {@link updatePlayTime} can be executed asynchronous with the above method.
 */
class RexPlayer private constructor(
    // DON'T access this member directly under Kotlin code.
    // It may be bound to Java's primitive type (long/jlong).
    private val nativePointer: Long
) : RexPlayerApi {
    
    class Builder {
        private var nativePointer: Long = 0

        /**
         * Kotlin runs init blocks and property initializers in declaration order, so the native
         * side is initialized before the fields below.
         */
        init {
            initialize()
        }
        
        private val componentFactories = mutableMapOf<String, MonoComponentFactory>()
        private var factoryAdded = false
        
        /**
         * Inside the block, "name" to factory resolves to the member infix below, which registers
         * the factory.
         */
        fun componentFactoriesOf(addFunction: Builder.() -> Unit) {
            addFunction()
        }
        
        var repository: Repository? = null
            set(value) {
                field = value
                // This forwards immediately, so assigning after build does not affect a player
                // that was already built.
                setRepositoryInternal(value)
            }
        var subscriber: Subscriber? = null
            set(value) {
                field = value
                setSubscriberInternal(value)
            }
        var rootPath: String = "/"
        /**
         * Receives a task and runs it on the GL thread; a non-null value also makes build request
         * GL-thread mode.
         */
        var glWorker: ((() -> Unit) -> Unit)? = null
        
        /**
         * A repeated name replaces the earlier factory.
         */
        infix fun String.to(value: MonoComponentFactory) {
            componentFactories[this] = value
            factoryAdded = true
        }
        
        fun build(): RexPlayer {
            // The whole map is sent, earlier entries included, but only if something was added
            // since the last build.
            if (factoryAdded) {
                setComponentFactoryInternal(componentFactories
                    .map { e -> ComponentFactoryAndName(e.key, e.value) }.toTypedArray())
                factoryAdded = false
            }
            // If glWorker is null, useGLThread is false and onGLThread is never scheduled.
            val player = newInstance(rootPath, glWorker != null)
            glWorker?.invoke { player.onGLThread() }
            return player
        }

        /**
         * Releases the native builder state when the builder is garbage collected.
         */
        private fun finalize() {
            dispose()
        }
        
        private external fun initialize()
        external fun dispose()
        
        private external fun setRepositoryInternal(repository: Repository?)
        private external fun setSubscriberInternal(subscriber: Subscriber?)
        private external fun setComponentFactoryInternal(factory: Array<ComponentFactoryAndName>)
        
        private external fun newInstance(rootAddress: String, useGLThread: Boolean): RexPlayer
        
        external fun resolveFileAssociations(uri: String): String
        
        companion object {
            init {
                // Runs when Builder is first used, so the library is loaded before any external
                // call.
                System.loadLibrary("rex-player")
            }
        }
    }

    class ComponentFactoryAndName(val name: String, val factory: MonoComponentFactory)

    /**
     * Gives native code one object whose update maps the current PlayTime to the new one.
     */
    class PlayTimeUpdater(val f: (PlayTime) -> PlayTime) {
        fun update(current: PlayTime): PlayTime = f(current)
    }
    
    override fun cachedRootProperties(): Properties? = cachedRootPropertiesInternal
    
    external fun dispose()

    /**
     * Synchronized access lets other threads read this outside the same-thread rule for get, put
     * and patch.
     */
    @get:Synchronized
    @set:Synchronized
    internal var cachedRootPropertiesInternal: Properties? = null
    
    override external fun put(path: String, json: String, jsonURI: String): String
    override external fun post(path: String, json: String, jsonURI: String): String
    override external fun patch(path: String, json: String)
    override external operator fun get(path: String): String
    override external fun del(path: String): Boolean
    override fun updatePlayTime(path: String, updater: (PlayTime) -> PlayTime) {
        // Wraps the lambda and passes it to the private external overload.
        updatePlayTime(path, PlayTimeUpdater(updater))
    }
    override external fun rootPath(): String
    
    override external fun push(path: String, json: String)
    override external fun push(path: String, data: ByteArray)
    override external fun pushAll(path: String)

    override external fun subscribe(path: String, component: Component)
    override external fun unsubscribe(path: String, component: Component)
    
    override external fun properties(path: String): Properties
    
    external fun render()
    external fun update(nanos: Long): PlayState
    
    private external fun onGLThread()
    
    private external fun updatePlayTime(path: String, updater: PlayTimeUpdater)
}
