/*
 * Gives typed access to one view_coachmarks layout through a LinearLayout root and seven child
 * views: a close ImageButton, two FrameLayouts, next and previous Buttons, a TabLayout and a
 * WrappedViewPager. inflate creates the tree from that layout and always finishes by calling bind.
 * bind resolves all seven children by id and either returns a fully populated binding or throws
 * NullPointerException naming the first missing id. The fields are final and set once, so a
 * binding keeps pointing at the same views for its lifetime.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.coachmarks.WrappedViewPager;

public final class ViewCoachmarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final Button next;

  @NonNull
  public final Button previous;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final WrappedViewPager viewPager;

  private ViewCoachmarksBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout flTopContainer,
      @NonNull Button next, @NonNull Button previous, @NonNull TabLayout tabDots,
      @NonNull WrappedViewPager viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.flBottomContainer = flBottomContainer;
    this.flTopContainer = flTopContainer;
    this.next = next;
    this.previous = previous;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoachmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoachmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root. Attaching happens on the
    // next lines, so bind receives the same view either way.
    View root = inflater.inflate(R.layout.view_coachmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoachmarksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.close;
      // findViewById searches rootView and all of its descendants, so these ids need not belong to
      // direct children of the root.
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = rootView.findViewById(id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = rootView.findViewById(id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      Button previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrappedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ViewCoachmarksBinding((LinearLayout) rootView, close, flBottomContainer,
          flTopContainer, next, previous, tabDots, viewPager);
    }
    // Only reached after a break; for example, a missing viewPager gives "Missing required view
    // with ID: " followed by the package:id/viewPager name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
