/*
 * LruCache subclass with a static instance field; sizeOf is not overridden, so maxSize caps the
 * number of entries.
 */
package app.playback;

import android.util.LruCache;

/**
 * An in-memory LRU cache with a shared instance.
 */
public final class BitmapMemoryCache extends LruCache {

    public static BitmapMemoryCache instance;

    public BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }

}
