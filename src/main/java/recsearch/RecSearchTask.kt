/*
 * Lists every recording of one song from the app's database, newest first, for the recording
 * detail: the recording-list branch (type 3) of the merged DispatchRunnable, which calls it here.
 */
package recsearch

import app.recording.RecListInfo
import app.recording.detail.RecordingDataResponse
import app.recording.detail.ViewModelHolder
import app.remote.ReleaseDateComparator
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp

class RecSearchTask(private val listener: ViewModelHolder, private val selSongNo: String) : Runnable {
    override fun run() {
                val searchComponent = listener.viewModel
                try {
                    val recInfoList = JoysoundPlusApp.database.getDao().getAll()
                    val filterRecList: MutableList<RecListInfo> = ArrayList<RecListInfo>()
                    for (recInfo in recInfoList) {
                        if (recInfo.selSongNo == selSongNo) {
                            filterRecList.add(RecListInfo(recInfo.uid, recInfo.createdDate, recInfo.selSongNo, recInfo.tempSongFilePath, recInfo.scoreId))
                        }
                    }
                    // Sorted with the comparator's mode 0: newest first.
                    filterRecList.sortWith(
                        Comparator(
                            ReleaseDateComparator.descending
                        )
                    )
                    // postValue is the LiveData call that may be used off the main thread;
                    // observers receive the value later on the main thread. The success result
                    // carries the flags false, true and the list.
                    searchComponent.listData.postValue(RecordingDataResponse(
                        filterRecList, false, true
                    ))
                } catch (e: Exception) {
                    e.toString()
                    // error
                    searchComponent.listData.postValue(RecordingDataResponse(
                        true, false, null, 4
                    ))
                }
    }
}
