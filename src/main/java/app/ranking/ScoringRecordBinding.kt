/*
 * The views of the scoring records page (fragment_my_page_scoring_record), bound by the page
 * itself: the panels for errors and an empty list, the medal header, the medal tab bar, the sort
 * spinner, the list and the progress overlay.
 */
package app.ranking

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding

class ScoringRecordBinding(
    val root: ConstraintLayout,
    val communicationError: View,
    val empty: View,
    val header: View,
    val recyclerView: RecyclerView,
    val medalImage: AppCompatImageView,
    val medalLabel: AppCompatTextView,
    val menu: TabLayout,
    val sort: View,
    val sortSpinner: AppCompatSpinner,
    val use: View,
    val communicationErrorBinding: CommunicationErrorBinding,
    val progressCompat: ViewProgressCompatBinding,
)
