/*
 * Inflates or wraps the pager layout and exposes a TabLayout and a ViewPager under a LinearLayout
 * root. inflate builds the tree from R.layout.fragment_pager and passes it to bind, which finds
 * both ids and builds the binding only if neither is missing. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvemex.phonak.dsapp.R;

public final class FragmentPagerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabDots,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing both tabDots and viewPager.
   */
  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the cast throws ClassCastException for any other root
      // type.
      return new FragmentPagerBinding((LinearLayout) rootView, tabDots, viewPager);
    }
    // Example: with tabDots found and viewPager absent, id is R.id.viewPager and its name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
