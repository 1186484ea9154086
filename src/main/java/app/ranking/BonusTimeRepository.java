/*
 * Binds a pager view to its TabLayout and ViewPager2 children and throws if either is absent; the
 * holder only stores the two, without linking them.
 */
package app.ranking;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.renbezo.karaokeplus.R;

import androidx.viewbinding.ViewBindings;
public final class BonusTimeRepository {
    public final ConstraintLayout root;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * Stores the views as given; only bind checks them for null.
     */
    public BonusTimeRepository(ConstraintLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Looks up pager_tab_layout before pager_view_pager; when the tab layout is missing, the
     * exception names it and the pager is never searched.
     */
    public static BonusTimeRepository bind(View rootView) {
        int id = R.id.pager_tab_layout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.pager_view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // rootView must be a ConstraintLayout, otherwise the cast throws before any holder
                // is built.
                return new BonusTimeRepository((ConstraintLayout) rootView, tabLayout, viewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
