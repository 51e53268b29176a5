/*
 * Inflates or wraps view_volume and exposes a HorizontalSlider, a title TextView and a
 * VolumeIndicator as typed fields. Both inflate overloads end in bind, which resolves the three
 * children once by ID. It returns a binding only when all three exist and the root is a
 * ConstraintLayout; otherwise it throws, naming the first missing ID.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider;
import com.galvemex.phonak.dsapp.commonui.tuning.indicators.VolumeIndicator;

public final class ViewVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalSlider slider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VolumeIndicator vValueIndicator;

  private ViewVolumeBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalSlider slider,
      @NonNull TextView tvTitle, @NonNull VolumeIndicator vValueIndicator) {
    this.rootView = rootView;
    this.slider = slider;
    this.tvTitle = tvTitle;
    this.vValueIndicator = vValueIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with false gives the root that parent's layout params without
    // attaching it. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVolumeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the ID just tried. So if only
    // v_value_indicator is missing, slider and tv_title are found first and the message names
    // v_value_indicator.
    missingId: {
      id = R.id.slider;
      HorizontalSlider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_value_indicator;
      // The view at this ID must be a VolumeIndicator or a subclass; otherwise the assignment
      // throws ClassCastException.
      VolumeIndicator vValueIndicator = rootView.findViewById(id);
      if (vValueIndicator == null) {
        break missingId;
      }

      return new ViewVolumeBinding((ConstraintLayout) rootView, slider, tvTitle, vValueIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
