/*
 * Abstract database class extending RoomDatabase whose only member supplies the AppDao.
 */
package jp.co.renbezo.karaokejoysound.db

import gg.AppDao

import androidx.room.RoomDatabase
abstract class AppDatabase : RoomDatabase() {
    /**
     * DAOの取得
     * @return dao
     */
    abstract fun getDao(): AppDao
}
