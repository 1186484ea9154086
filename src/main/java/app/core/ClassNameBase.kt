/*
 * Base class whose instances print and hash as their Kotlin simple class name, so all instances of
 * one subclass share a hash code.
 */
package app.core

abstract class ClassNameBase {
    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        // Subclasses must be named classes, because an anonymous subclass has a null simpleName
        // and the !! would throw.
        return javaClass.kotlin.simpleName!!
    }
}
