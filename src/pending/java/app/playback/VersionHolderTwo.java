/*
 * Holds one shared KeyValueStore built with arguments 2 and 0 at class load.
 */
package app.playback;

public abstract class VersionHolderTwo {
    public static final KeyValueStore currentVersion = new KeyValueStore(2, 0);
}
