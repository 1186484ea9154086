/*
 * Declares a subtype of Name that adds no members of its own.
 */
package collections;

public interface ExtensionTypeList extends Name {}
