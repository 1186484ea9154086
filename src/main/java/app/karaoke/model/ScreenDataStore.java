/*
 * Persists lists of items per screen id in a SQLite table, storing each saved list as one JSON row
 * in the jsonString column. Subclasses supply the database name, the table entries and the target
 * table. initDatabase must run first: it builds the open helper that every other database method
 * reads from dbHolder, and they throw while it is unset. Every database access takes the holder's
 * lock. saveItems wraps the list in a ScreenWrapper that loadItems unwraps again, filtering rows
 * by screen id.
 */
package app.karaoke.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.squareup.moshi.Types;
import jp.co.renbezo.karaokejoysound.ui.data.ScreenWrapper;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.internal.Util;
import app.playback.ItemTag;
import app.playback.NamedItemProvider;
import app.playback.SqlScriptHelper;
import com.squareup.moshi.Moshi.Builder;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
public abstract class ScreenDataStore {
    /**
     * Holds the shared lock (binding) and the SQLiteOpenHelper (context) that all database methods
     * cast and use.
     */
    public final ScreenDbHolder dbHolder = new ScreenDbHolder();

    public final Moshi jsonMapper;

    /**
     * The mapper is built once here and reused for every adapter that loadItems and saveItems
     * request.
     */
    public ScreenDataStore() {
        Builder policyBuilder = new Builder();
        policyBuilder.add(new KotlinJsonAdapterFactory());
        this.jsonMapper = policyBuilder.build();
    }

    /**
     * These access$ helpers read and write the item list for the screen id default, as Song items.
     */
    public static List access$getDefaultSongs(ScreenDataStore screenDataStore) {
        return screenDataStore.loadItems(Song.class, "default");
    }

    public static void access$setDefaultSongs(ScreenDataStore screenDataStore, List list) {
        screenDataStore.saveItems(list, Song.class, "default");
    }

    /**
     * Collects the data of every row whose wrapper carries screenId, in cursor order, so saving
     * the same screen twice makes this return both lists joined. A row whose wrapper fails to
     * parse is ignored unless screenId is default.
     */
    public final List loadItems(Class cls, String screenId) {
        try {
            Intrinsics.checkNotNullParameter(screenId, "screenId");
            ArrayList items = new ArrayList<>();
            JsonAdapter wrapperAdapter = jsonAdapterFor(cls);
            JsonAdapter itemAdapter = this.jsonMapper.adapter(cls, Util.NO_ANNOTATIONS, null);
            String name = getTable().getName();
            ScreenDbHolder rankingHolder = this.dbHolder;
            Intrinsics.checkNotNullParameter(name, "table");
            Lock lock = (ReentrantLock) rankingHolder.binding;
            lock.lock();
            Cursor cursor = null;
            try {
                SQLiteOpenHelper helper = (SQLiteOpenHelper) rankingHolder.context;
                // The helper is set by initDatabase, and calling this method before that throws
                // the uninitialized-property error for dbHelper.
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                    throw null;
                }
                SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                if (readableDatabase != null) {
                    try {
                        // A failing query is swallowed and leaves cursor null, so the method
                        // returns an empty list.
                        cursor = readableDatabase.query(name, null, null, null, null, null, null, null);
                    } catch (Exception e) {
                    }
                }
            } finally {
                lock.unlock();
            }
            if (cursor != null) {
                Throwable failure = null;
                try {
                    if (cursor.getCount() > 0) {
                        // Rows are read only from the jsonString column, which is the one
                        // saveItems fills.
                        int columnIndex = cursor.getColumnIndex("jsonString");
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String string = cursor.getString(columnIndex);
                            try {
                                ScreenWrapper screenWrapper = (ScreenWrapper) wrapperAdapter.fromJson(string);
                                // A wrapper whose screen id matches contributes its whole data
                                // list, and a parsed wrapper for another id is skipped.
                                if (Intrinsics.areEqual(screenWrapper != null ? screenWrapper.getScreenId() : null, screenId)) {
                                    items.addAll((Collection) (List) screenWrapper.getData());
                                } else if (Intrinsics.areEqual(screenId, "default") && screenWrapper == null) {
                                    Object item = itemAdapter.fromJson(string);
                                    if (item != null) {
                                        items.add(item);
                                    }
                                }
                            } catch (Exception e) {
                                // Rows stored without a wrapper hold a single item on the default screen.
                                if (Intrinsics.areEqual(screenId, "default")) {
                                    // An exception from this retry is not caught here. It leaves
                                    // through the outer handler, which closes the cursor and
                                    // rethrows.
                                    Object item = itemAdapter.fromJson(string);
                                    if (item != null) {
                                        items.add(item);
                                    }
                                }
                            }
                            cursor.moveToNext();
                        }
                    }
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    // Closes the cursor on both normal exit and failure.
                    CloseableKt.closeFinally(cursor, failure);
                }
            }
            // Converts the collected items to the returned List, which is empty when no row
            // matched.
            return CollectionsKt.toList(items);
        } catch (Throwable undeclared) {
            // Checked exceptions from the JSON adapters are rethrown unchanged without a throws
            // clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Closes the helper under the lock, and throws if initDatabase was never called.
     */
    public final void close() {
        ScreenDbHolder rankingHolder = this.dbHolder;
        Lock lock = (ReentrantLock) rankingHolder.binding;
        lock.lock();
        try {
            SQLiteOpenHelper helper = (SQLiteOpenHelper) rankingHolder.context;
            if (helper != null) {
                helper.close();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                throw null;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Deletes every row of the table, for all screen ids. A delete failure is ignored.
     */
    public final void deleteAll() {
        String name = getTable().getName();
        ScreenDbHolder rankingHolder = this.dbHolder;
        Intrinsics.checkNotNullParameter(name, "table");
        Lock lock = (ReentrantLock) rankingHolder.binding;
        lock.lock();
        try {
            SQLiteOpenHelper helper = (SQLiteOpenHelper) rankingHolder.context;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                throw null;
            }
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            if (writableDatabase != null) {
                try {
                    writableDatabase.delete(name, null, null);
                } catch (Exception e) {
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Counts rows, not items, since each saveItems call adds one row however long its list is.
     */
    public final int count() {
        String name = getTable().getName();
        ScreenDbHolder rankingHolder = this.dbHolder;
        Intrinsics.checkNotNullParameter(name, "table");
        Lock lock = (ReentrantLock) rankingHolder.binding;
        lock.lock();
        try {
            SQLiteOpenHelper helper = (SQLiteOpenHelper) rankingHolder.context;
            if (helper != null) {
                SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                if (readableDatabase != null) {
                    try {
                        return (int) DatabaseUtils.queryNumEntries(readableDatabase, name);
                    } catch (Exception e) {
                    }
                }
                // Returns 0 when no readable database is available or the count query fails.
                return 0;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
            throw null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Builds the adapter for ScreenWrapper<List<cls>>, for example ScreenWrapper<List<Song>> for
     * Song, matching what saveItems writes.
     */
    public final JsonAdapter jsonAdapterFor(Class cls) {
        ParameterizedType wrapperType = Types.newParameterizedType(ScreenWrapper.class, Types.newParameterizedType(List.class, cls));
        return this.jsonMapper.adapter(wrapperType, Util.NO_ANNOTATIONS, null);
    }

    /**
     * Must run before any other database method. The order is getDbName, then prepareSchema, then
     * getEntries.
     */
    public final void initDatabase(Context context) {
        String dbName = getDbName();
        prepareSchema();
        List entries = getEntries();
        ScreenDbHolder rankingHolder = this.dbHolder;
        Intrinsics.checkNotNullParameter(dbName, "dbName");
        Intrinsics.checkNotNullParameter(entries, "entryList");
        Lock lock = (ReentrantLock) rankingHolder.binding;
        lock.lock();
        try {
            ArrayList statements = new ArrayList<>();
            for (NamedItemProvider table : (List<NamedItemProvider>) entries) {
                // Builds one statement per entry. For example, table t with columns a TEXT and b
                // INTEGER gives CREATE TABLE IF NOT EXISTS t (a TEXT, b INTEGER).
                String sql = "CREATE TABLE IF NOT EXISTS " + table.getName() + " (";
                Iterator iterator = ((Iterable) table.getItems()).iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // Guards against the column index overflowing past Integer.MAX_VALUE.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ItemTag column = (ItemTag) next;
                    if (index > 0) {
                        sql = sql + ", ";
                    }
                    // Every column must be a ScreenDataColumn, or this cast throws
                    // ClassCastException.
                    sql = sql + ((ScreenDataColumn) column).columnName + " " + ((ScreenDataColumn) column).columnType;
                    index = nextIndex;
                }
                statements.add(sql + ")");
            }
            // Replaces the helper with a new one at schema version 1 that carries the statements,
            // and the other methods use it from now on.
            rankingHolder.context = new SqlScriptHelper(context, dbName, 1, statements);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Serializes the whole list with its screen id into one new row. Earlier rows for the same id
     * are kept, not replaced.
     */
    public final void saveItems(List list, Class cls, String screenId) {
        try {
            Intrinsics.checkNotNullParameter(screenId, "screenId");
            String json = jsonAdapterFor(cls).toJson(new ScreenWrapper<>(screenId, list));
            ContentValues values = new ContentValues();
            values.put("jsonString", json);
            String name = getTable().getName();
            List rows = CollectionsKt.listOf(values);
            ScreenDbHolder rankingHolder = this.dbHolder;
            Intrinsics.checkNotNullParameter(name, "table");
            Lock lock = (ReentrantLock) rankingHolder.binding;
            lock.lock();
            try {
                SQLiteOpenHelper helper = (SQLiteOpenHelper) rankingHolder.context;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                    throw null;
                }
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                if (writableDatabase != null) {
                    try {
                        // The insert runs in a transaction. If it throws, the exception is
                        // swallowed and endTransaction runs without setTransactionSuccessful, so
                        // the row is rolled back.
                        writableDatabase.beginTransaction();
                        for (ContentValues row : (List<ContentValues>) rows) {
                            writableDatabase.insertOrThrow(name, null, row);
                        }
                        writableDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                    } finally {
                        writableDatabase.endTransaction();
                    }
                }
            } finally {
                lock.unlock();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public abstract List getEntries();

    public abstract String getDbName();

    public abstract NamedItemProvider getTable();

    public abstract void prepareSchema();

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
