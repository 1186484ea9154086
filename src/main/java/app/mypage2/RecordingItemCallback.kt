/*
 * A row of the recordings page: opens the recording detail of that row's song.
 */
package app.mypage2

import androidx.navigation.fragment.NavHostFragment
import app.mypage.nav.ActionMypageToRecordingDetail

class RecordingItemCallback(private val fragment: MyPageRecordingFragment) {
    fun onItemClick(position: Int) {
        NavHostFragment.findNavController(fragment)
            .navigate(ActionMypageToRecordingDetail(fragment.recordings[position].song))
    }
}
