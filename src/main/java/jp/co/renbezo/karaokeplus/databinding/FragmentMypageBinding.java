/*
 * Binding of fragment_mypage: the bonus-time banner above the my-page tab pager. The constructor is
 * public because MyPageFragment looks the two included views up itself and builds the binding.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

public final class FragmentMypageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewBonusTimeBinding viewBonusTime;

  @NonNull
  public final ViewPagerBinding viewPager;

  public FragmentMypageBinding(@NonNull ConstraintLayout rootView, @NonNull ViewBonusTimeBinding viewBonusTime, @NonNull ViewPagerBinding viewPager) {
    this.rootView = rootView;
    this.viewBonusTime = viewBonusTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mypage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMypageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.view_bonus_time;
      View viewBonusTime = ViewBindings.findChildViewById(rootView, id);
      if (viewBonusTime == null) {
        break missingId;
      }
      id = R.id.view_pager;
      View viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMypageBinding((ConstraintLayout) rootView, ViewBonusTimeBinding.bind(viewBonusTime), ViewPagerBinding.bind(viewPager));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
