/*
 * The lock and the open helper that every database method of a ScreenDataStore shares: binding is
 * the lock taken around each access, and context is the SQLiteOpenHelper that initDatabase sets.
 */
package app.karaoke.model;

import java.util.concurrent.locks.ReentrantLock;

public final class ScreenDbHolder {
    public Object context;
    public final Object binding = new ReentrantLock();
}
