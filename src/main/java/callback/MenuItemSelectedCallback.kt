/*
 * The scoring ranking lists' tab callback that RankingMenuItemListener dispatches on: kind 0 for
 * RankingScoringListFragment, 1 for RankingScoringListLightFragment (owner).
 */
package callback

import androidx.fragment.app.Fragment

class MenuItemSelectedCallback(val owner: Fragment, val kind: Int)
