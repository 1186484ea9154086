/*
 * A medal tab of the scoring records page (view_scoring_record_menu_item): the medal's icon and
 * its record count.
 */
package app.mypage.scoring

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import jp.co.renbezo.karaokeplus.R

class ScoringTabItemBinding(val root: View, val icon: AppCompatImageView, val count: AppCompatTextView) {
    companion object {
        fun bind(view: View) = ScoringTabItemBinding(
            view,
            view.findViewById(R.id.scoring_record_menu_item_icon),
            view.findViewById(R.id.scoring_record_menu_item_count),
        )
    }
}
