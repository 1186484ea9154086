/*
 * Room DAO of AppDatabase: the saved recordings (RecInfo rows, keyed by uid).
 */
package gg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.recording.RecInfo

@Dao
interface AppDao {
    @Query("SELECT * FROM RecInfo")
    fun getAll(): List<RecInfo>

    @Query("SELECT * FROM RecInfo WHERE uid = :uid")
    fun findByUid(uid: Int): RecInfo?

    @Insert
    fun insert(recInfo: RecInfo)

    @Query("DELETE FROM RecInfo WHERE uid = :uid")
    fun deleteByUid(uid: Int): Int
}
