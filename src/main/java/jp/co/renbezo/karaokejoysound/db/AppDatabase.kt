/*
 * Abstract database class extending RoomDatabase whose only member supplies the AppDao.
 */
package jp.co.renbezo.karaokejoysound.db

import app.recording.RecInfo
import gg.AppDao

import androidx.room.Database
import androidx.room.RoomDatabase
@Database(entities = [RecInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    /**
     * DAOの取得
     * @return dao
     */
    abstract fun getDao(): AppDao
}
