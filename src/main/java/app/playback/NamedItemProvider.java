/*
 * Pairs a name with a raw, untyped List of items.
 */
package app.playback;

import java.util.List;

public interface NamedItemProvider {

    String getName();

    List getItems();

}
