/*
 * Holds one shared KeyValueStore built with arguments 3 and 0 at class load.
 */
package app.playback;

public abstract class VersionHolderThree {
    public static final KeyValueStore currentVersion = new KeyValueStore(3, 0);
}
