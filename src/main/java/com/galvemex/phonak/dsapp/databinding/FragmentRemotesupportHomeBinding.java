/*
 * Binds the remote-support home layout, with a ConstraintLayout root, to four typed child views:
 * details, start, a pager container and an offline section. The inflate overloads create the view
 * tree and hand its root to bind, which callers may also use directly on a root they already have.
 * Lookups are checked in order, and the first missing one is reported through a
 * NullPointerException carrying its resource name. Fields are final once built.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentRemotesupportHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, not a Button, so the view under this id need only be a TextView.
   */
  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final FrameLayout fragmentContainerForPager;

  @NonNull
  public final LinearLayout offline;

  /**
   * Private; bind constructs the instance once all four views are found.
   */
  private FragmentRemotesupportHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDetails, @NonNull Button btnStart,
      @NonNull FrameLayout fragmentContainerForPager, @NonNull LinearLayout offline) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnStart = btnStart;
    this.fragmentContainerForPager = fragmentContainerForPager;
    this.offline = offline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemotesupportHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemotesupportHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout root for bind; the optional attach
    // follows.
    View root = inflater.inflate(R.layout.fragment_remotesupport_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true causes a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemotesupportHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break leaves the missing view's id available for the
    // error message.
    missingId: {
      id = R.id.btn_details;
      TextView btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.fragment_container_for_pager;
      FrameLayout fragmentContainerForPager = rootView.findViewById(id);
      if (fragmentContainerForPager == null) {
        break missingId;
      }

      id = R.id.offline;
      LinearLayout offline = rootView.findViewById(id);
      if (offline == null) {
        break missingId;
      }

      // Throws a ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new FragmentRemotesupportHomeBinding((ConstraintLayout) rootView, btnDetails, btnStart,
          fragmentContainerForPager, offline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
