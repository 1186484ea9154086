package jp.co.renbezo.karaokejoysound

import stubs.keystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/**
 * Test helper: what the start does before Android creates the app. Every Robolectric test class
 * calls it first, because the app's service holders keep the base URL they see at their first use.
 */
object TestStart {
    /** Returns the server replacement's base URL. */
    fun prepare(): String {
        AndroidKeyStoreStandIn.install()
        return StubServer.start()
    }
}
