/*
 * Wraps getComponentType, which returns null for any class that is not an array.
 */
package reflection

/**
 * Function reference (Class<*>) -> Class<*>? to Class.getComponentType.
 */
internal object ComponentTypeReference : (Class<*>) -> Class<*>? {
    override fun invoke(c: Class<*>): Class<*>? = c.componentType
}
