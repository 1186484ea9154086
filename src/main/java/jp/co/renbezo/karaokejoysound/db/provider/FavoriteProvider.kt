/*
 * Exposes the favorite songs table through a content provider that supports only query and delete,
 * while insert, update and getType return fixed values. Each URI is matched to one of three forms:
 * the whole table, one row by _id, or rows by slc. For the last two, the numeric last path segment
 * is appended to the caller's selection as an extra bound argument. Both operations reach the
 * database through the helper created in onCreate. Deletions notify the same URI that query
 * registers on its cursors, so open cursors learn of removed rows.
 */
package jp.co.renbezo.karaokejoysound.db.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import ig.FavoriteDbHelper

class FavoriteProvider : ContentProvider() {

    /**
     * URI判定用オブジェクト
     */
    @JvmField
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    /**
     * DBヘルパー
     */
    @JvmField
    var dbHelper: FavoriteDbHelper? = null

    /**
     * 定数
     */
    companion object {
        /**AUTHORITY*/
        private const val AUTHORITY = "jp.co.renbezo.karaokeplus.favorite"

        /**お気に入りテーブル*/
        const val FAVORITE_TABLE = "song"

        /**テーブルからすべて取得する*/
        const val FAVORITE = 200

        /**指定したidのテーブルのみ取得する*/
        const val FAVORITE_ID = 201

        /**slcから対象テーブルを取得する*/
        const val FAVORITE_SLC = 202

        /** その他 */
        const val CLAUSE = " AND _id = ?"
        /**
         * Despite its name, this clause narrows by slc and is used for the songs/song/# form.
         */
        const val CLAUSE_NOT_ID = " AND slc = ?"

        /**DB名*/
        private const val DB_NAME = "favorite.db"

        /**DBバージョン*/
        private const val DB_VER = 3

    }

    init {
        uriMatcher.addURI(AUTHORITY, "songs/", FAVORITE)
        uriMatcher.addURI(AUTHORITY, "songs/#", FAVORITE_ID)
        // The # pattern matches only a numeric segment, so songs/42 is FAVORITE_ID with segment 42
        // and songs/song/42 is FAVORITE_SLC, while any other path throws
        // UnsupportedOperationException in delete and query.
        uriMatcher.addURI(AUTHORITY, "songs/song/#", FAVORITE_SLC)
    }

    /**
     * お気に入りテーブルを初期化する
     * @return テーブルの初期化に成功したらtrue 失敗したらfalse
     */
    override fun onCreate(): Boolean {
        // Only the helper is built here; the database is requested later in delete and query,
        // where a failure to open it is handled.
        dbHelper = FavoriteDbHelper(context, DB_NAME, null, DB_VER)
        return true
    }

    /**
     * データを指定したuriの条件で削除する
     * @return 成功したら削除したデータ数を返す　DBを開けなければ-1を返す
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var selection1 = selection
        var selectionArgs1: Array<String?>? = selectionArgs?.let { arrayOf(*it) }
        when (uriMatcher.match(uri)) {
            // The caller's selection is used unchanged, so a null selection on this form deletes
            // every row.
            FAVORITE -> {
            }
            FAVORITE_ID -> {
                // For selection "title = ?" with args ["x"] and URI songs/42, this gives "title =
                // ? AND _id = ?" with args ["x", "42"]. The clause and its argument are both
                // appended last, so placeholders and arguments stay in the same order.
                selection1 = if (selection1 != null) selection1 + CLAUSE else "_id = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            FAVORITE_SLC -> {
                selection1 = if (selection1 != null) selection1 + CLAUSE_NOT_ID else "slc = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            else -> throw UnsupportedOperationException("Invalid URI: $uri")
        }

        val database: SQLiteDatabase?

        try {
            database = dbHelper?.writableDatabase
        } catch (e: SQLiteException) {
            // A database that cannot be opened is reported as -1, whereas a null helper yields a
            // null database and a result of 0.
            return -1
        }

        var numDeletes = 0
        database?.beginTransaction()
        try {
            if (database != null) {
                numDeletes = database.delete(FAVORITE_TABLE, selection1, selectionArgs1)
                // setTransactionSuccessful runs only after delete returns, so endTransaction
                // commits the removal. If delete throws, the exception is swallowed, the
                // transaction rolls back and 0 is returned.
                database.setTransactionSuccessful()
            }
            // 削除した場合は変更を通知
            if (numDeletes > 0)
                context?.contentResolver?.notifyChange(uri, null)
        } catch (e: Exception) {
            // 例外時はそれまでの削除数を返す
        } finally {
            database?.endTransaction()
        }
        return numDeletes
    }

    /**
     * データを追加する（未対応）
     * @return 常にnull
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null


    /**
     *指定したURI、カラム、検索条件、検索条件のパラメータ、ソート条件でデータを取得する
     * @param uri 文字列
     * @param projection カラム
     * @param selection 検索条件
     * @param selectionArgs 検索条件のパラメータ
     * @param sortOrder ソート条件
     * @return カーソル
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        var selection1 = selection
        var selectionArgs1: Array<String?>? = selectionArgs?.let { arrayOf(*it) }
        when (uriMatcher.match(uri)) {
            FAVORITE -> {
            }
            FAVORITE_ID -> {
                selection1 = if (selection1 != null) selection1 + CLAUSE else "_id = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            FAVORITE_SLC -> {
                selection1 = if (selection1 != null) selection1 + CLAUSE_NOT_ID else "slc = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            else -> throw UnsupportedOperationException("Invalid URI: $uri")
        }

        val database: SQLiteDatabase?

        try {
            database = dbHelper?.readableDatabase

        } catch (e: SQLiteException) {
            return null
        }

        val builder = SQLiteQueryBuilder()
        builder.tables = FAVORITE_TABLE

        val c = builder.query(database, projection, selection1, selectionArgs1, null, null, sortOrder)
        // Registering the request URI lets the notifyChange in delete prompt observers of this
        // cursor to reload, and context must be non-null at this point.
        c?.setNotificationUri((context)!!.contentResolver, uri)
        return c
    }

    /**
     * データを変更する（未対応）
     * @return 常に-1を返す
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = -1

    /**
     * データ型の取得
     * @return データ型
     */
    override fun getType(uri: Uri): String? = null
}
