/*
 * Opens or creates an SQLite database and, only when the file is first created, runs a
 * caller-supplied list of SQL statements in order to build its contents. SQLiteOpenHelper decides
 * whether onCreate or onUpgrade runs by comparing the stored version with the one passed in. This
 * class adds nothing beyond replaying the list, so raising the version for an existing database
 * runs no statements at all.
 */
package app.playback;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link SQLiteOpenHelper} that executes a pre-built list of SQL statements
 * when the database is first created.
 *
 * <p>On upgrade, no migration steps are performed.
 */
public final class SqlScriptHelper extends SQLiteOpenHelper {

    /**
     * The caller's list is kept by reference, not copied, so changes made to it before onCreate
     * runs change what is executed.
     */
    public final List<String> statements;

    /**
     * Creates the helper and stores the SQL statements that will be executed on first open.
     *
     * @param context          Android context used to locate the database file
     * @param databaseName     filename of the SQLite database
     * @param databaseVersion  schema version number passed to the superclass
     * @param statements       ordered list of SQL statements to execute on creation
     */
    public SqlScriptHelper(Context context, String databaseName, int databaseVersion,
                           ArrayList<String> statements) {
        // A null cursor factory makes SQLiteOpenHelper use its default one.
        super(context, databaseName, null, databaseVersion);
        this.statements = statements;
    }

    /**
     * Executes each SQL statement in order against the newly created database.
     *
     * @param db the database being created; statements are skipped when null
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // An empty list leaves the new database with no tables.
        for (String str : statements) {
            if (db != null) {
                // A statement that fails throws SQLException out of the loop, so the statements
                // after it never run.
                db.execSQL(str);
            }
        }
    }

    /**
     * No migration is performed on database upgrade.
     *
     * @param db         the database being upgraded
     * @param oldVersion the previous schema version
     * @param newVersion the new schema version
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
