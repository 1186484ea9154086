/*
 * Exposes typeToString as one shared function object that takes a Type.
 */
package reflection

import java.lang.reflect.Type

/**
 * Function reference (Type) -> String to typeToString.
 */
internal object TypeToStringReference : (Type) -> String {
    override fun invoke(type: Type): String = typeToString(type)
}
