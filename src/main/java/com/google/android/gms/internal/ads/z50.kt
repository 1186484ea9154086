/*
 * R8-merged view-binding holder: the root view in b, the child views of a screen or row in c to q
 * in the order they are passed, and the kind of binding it was made for in a.
 */
package com.google.android.gms.internal.ads

import android.view.View

class z50(
    @JvmField val b: View, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?,
    @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Any?,
    @JvmField val j: Any?, @JvmField val k: Any?, @JvmField val l: Any?, @JvmField val m: Any?,
    @JvmField val n: Any?, @JvmField val o: Any?, @JvmField val p: Any?, @JvmField val q: Any?,
    @JvmField val a: Int
)
