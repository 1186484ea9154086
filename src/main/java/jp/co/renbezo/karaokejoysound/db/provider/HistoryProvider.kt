/*
 * Exposes the song history table through a content provider that supports only query and delete. A
 * URI selects the whole table, one row by _id, or rows by slc. For query only, records/updated
 * selects one grouped row per slc. The numeric last path segment is appended to the caller's
 * selection as a bound argument. Both operations open the database through the helper created in
 * onCreate, and delete notifies the request URI so that cursors registered by query are told of
 * removed rows.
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

import ig.HistoryDbHelper

class HistoryProvider : ContentProvider() {

    /**
     * URI判定用オブジェクト
     */
    @JvmField
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    /** DBヘルパー */
    @JvmField
    var dbHelper: HistoryDbHelper? = null

    companion object {

        /**AUTHORITY*/
        private const val AUTHORITY = "jp.co.renbezo.karaokeplus.history"

        /** 履歴テーブル */
        const val RECORDS_TABLE = "record"

        /** テーブルからすべて取得する */
        const val ALL_RECORDS = 200

        /** 指定したidのテーブルのみ取得する */
        const val SINGLE_RECORD = 201

        /** slcから対象テーブルを取得する */
        const val SINGLE_RECORD_SLC = 202

        /** 最新のデータのテーブルのみを取得する */
        const val ALL_RECORDS_LATEST = 203

        /** ID */
        const val COLUMN_ID = "_id"

        /** 選曲ID */
        const val COLUMN_SLC = "slc"

        /**DB名*/
        private const val DB_NAME = "history.db"

        /**DBバージョン*/
        private const val DB_VER = 4
    }

    /**
     * 履歴テーブルを初期化する
     * @return テーブルの初期化に成功したらtrue 失敗したらfalse
     */
    override fun onCreate(): Boolean {
        // Only the helper is built here; opening the database is left to delete and query, which
        // handle an SQLiteException from it.
        dbHelper = HistoryDbHelper(context, DB_NAME, null, DB_VER)
        return true
    }

    init {
        uriMatcher.addURI(AUTHORITY, "records/", ALL_RECORDS)
        uriMatcher.addURI(AUTHORITY, "records/#", SINGLE_RECORD)
        uriMatcher.addURI(AUTHORITY, "records/song/#", SINGLE_RECORD_SLC)
        // records/updated is a literal segment, so it does not collide with the numeric records/#.
        // Delete has no branch for it and throws UnsupportedOperationException.
        uriMatcher.addURI(AUTHORITY, "records/updated", ALL_RECORDS_LATEST)
    }

    /**
     * テーブルからデータを削除する
     * @param uri 指定したテーブル
     * @param selection 削除条件
     * @param selectionArgs 削除条件の指定
     * @return 成功したら削除したデータ数を返す 失敗したら-1を返す
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {

        // 削除条件の修正
        var selection1 = selection
        var selectionArgs1: Array<String?>? = selectionArgs?.let { arrayOf(*it) }

        // Uriの指定に応じて削除条件を変更する。
        when (uriMatcher.match(uri)) {
            ALL_RECORDS -> {
            }
            SINGLE_RECORD -> {
                // For selection "slc = ?" with args ["5"] and URI records/9, this gives "slc = ?
                // AND _id = ?" with args ["5", "9"], while a null selection gives "_id = ?" with
                // the single argument "9".
                selection1 = if (selection != null) selection1 + " AND " + COLUMN_ID + " = ?" else COLUMN_ID + " = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            SINGLE_RECORD_SLC -> {
                selection1 = if (selection != null) selection1 + " AND " + COLUMN_SLC + " = ?" else COLUMN_SLC + " = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            else -> throw UnsupportedOperationException("Invalid URI: $uri")
        }

        // データベースの取得
        val db: SQLiteDatabase?

        try {
            db = dbHelper?.writableDatabase
        } catch (e: SQLiteException) {
            // A failure to open the database returns -1, whereas a null helper gives a null db and
            // a result of 0.
            return -1
        }

        var numDeletes = 0
        // トランザクションの開始
        db?.beginTransaction()
        try {
            if (db != null) {
                // 削除処理
                numDeletes = db.delete(RECORDS_TABLE, selection1, selectionArgs1)
                // The transaction is marked successful only after delete returns, so
                // endTransaction commits. An exception from delete is swallowed, rolled back and
                // reported as 0 deletions.
                db.setTransactionSuccessful()
            }
            // 成功 && nullでない場合変更を通知
            if (numDeletes > 0)
                context?.contentResolver?.notifyChange(uri, null)
        } catch (e: Exception) {
            // 例外時はそれまでの削除数を返す
        } finally {
            // トランザクションの終了
            db?.endTransaction()
        }
        return numDeletes
    }

    override fun insert(uri: Uri, values: ContentValues?) = null

    /**
     * 選曲履歴テーブルからデータを抽出する
     * @param uri 指定、抽出するテーブル
     * @param projection 取得するカラムのリスト
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     * @return 検索結果のカーソル
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        var selection1 = selection            // 抽出条件句
        var selectionArgs1: Array<String?>? = selectionArgs?.let { arrayOf(*it) }    // 条件句で使われるパラメータ
        // groupBy and having stay null except for ALL_RECORDS_LATEST, so the other forms run as
        // plain filtered selects.
        var groupBy: String? = null       // GROUP BY句
        var having: String? = null        // having句

        // Uriを渡すとそれに応じた変数値を返す
        val uriType = uriMatcher.match(uri)

        // Uriの値に対応する抽出条件句を生成する。＆＆参照先のSQLiteQueryBuilderで使うパラメータを設定
        // 一番メインのquery()で使う為、いくつもパターンを用意しておく
        // allとかの指定の無いcaseだと"FROM table_name"で全検索、的な処理が行われる
        when (uriType) {
            ALL_RECORDS -> {
            }
            SINGLE_RECORD -> {
                selection1 = if (selection1 != null) selection1 + " AND " + COLUMN_ID + " = ?" else COLUMN_ID + " = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            SINGLE_RECORD_SLC -> {
                selection1 = if (selection1 != null) selection1 + " AND " + COLUMN_SLC + " = ?" else COLUMN_SLC + " = ?"
                selectionArgs1 = if (selectionArgs1 != null) selectionArgs1 + uri.lastPathSegment else arrayOf(uri.lastPathSegment)
            }
            ALL_RECORDS_LATEST -> {
                groupBy = COLUMN_SLC
                // Rows are grouped by slc so each song appears once, and HAVING filters those
                // groups on MAX(created_date). Combined with the distinct flag set below,
                // duplicate result rows are also removed.
                having = "MAX(created_date)"
            }
            else -> throw UnsupportedOperationException("Invalid URI: $uri")
        }

        // クエリの実行
        val db: SQLiteDatabase?

        try {
            // The helper is asserted non-null here, so a null helper throws NullPointerException,
            // which the SQLiteException catch below does not handle.
            db = (dbHelper)!!.readableDatabase
        } catch (e: SQLiteException) {
            return null
        }

        val sqLiteQueryBuilder = SQLiteQueryBuilder()
        sqLiteQueryBuilder.tables = RECORDS_TABLE
        if (uriType == ALL_RECORDS_LATEST)
        // 重複行を除外する
            sqLiteQueryBuilder.isDistinct = true
        // The trailing null is the LIMIT argument, so every matching row is returned.
        val c = sqLiteQueryBuilder.query(db, projection, selection1, selectionArgs1, groupBy, having, sortOrder, null)

        // Cursorに通知用のuriをセットする
        c?.setNotificationUri((context)!!.contentResolver, uri)
        return c
    }

    /**
     * データの変更（未対応）
     * @param uri 入力文字列
     * @param values コンテントバリュー
     * @param selection 
     * @param selectionArgs 検索条件のパラメータ
     * @return 常に-1を返す
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = -1

    /**
     * データ型の取得
     * @param uri 入力文字列
     * @return データ型
     */
    override fun getType(uri: Uri): String? {
        return null
    }
}
