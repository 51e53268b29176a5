/*
 * Holds typed references into one view_balance layout: the RelativeLayout root, a
 * TouchAreaFixHorizontalSliderView and three TextViews. Both inflate methods build the tree and
 * pass it to bind, which is the only place instances are created. bind either finds every child by
 * id or throws, so a binding that exists never has a null field.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.TouchAreaFixHorizontalSliderView;

public final class ViewBalanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchAreaFixHorizontalSliderView slider;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTitle;

  private ViewBalanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchAreaFixHorizontalSliderView slider, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.slider = slider;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root; with attach true it
    // would return the parent, and bind would be handed the wrong view. A parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBalanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.slider;
      TouchAreaFixHorizontalSliderView slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a RelativeLayout.
      return new ViewBalanceBinding((RelativeLayout) rootView, slider, tvMax, tvMin, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_title gives a message
    // ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
