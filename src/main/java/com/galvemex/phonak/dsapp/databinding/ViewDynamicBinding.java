/*
 * Binds one view_dynamic layout: a ConstraintLayout root plus a Guideline, a HorizontalSlider and
 * three TextViews, exposed as final fields. inflate builds the tree and passes it to bind, which
 * looks up each child by id. bind returns a binding only when all five exist; otherwise it throws,
 * giving the missing resource name.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider;

public final class ViewDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final HorizontalSlider slider;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTitle;

  private ViewDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull HorizontalSlider slider, @NonNull TextView tvMax, @NonNull TextView tvMin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.slider = slider;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root itself; when attachToParent
    // is set, addView below does the attaching instead.
    View root = inflater.inflate(R.layout.view_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.guideline2;
      // Guideline is a View, so it is found and required like the widgets. If it is absent, bind
      // stops here and reports guideline2 even when later views are missing too.
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.slider;
      HorizontalSlider slider = rootView.findViewById(id);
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

      // Arguments follow the constructor's order. The three TextViews share a type, so swapping
      // tvMax and tvMin would compile yet wire the wrong labels.
      return new ViewDynamicBinding((ConstraintLayout) rootView, guideline2, slider, tvMax, tvMin,
          tvTitle);
    }
    // For a missing slider the message ends in ":id/slider", the entry part of getResourceName's
    // package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
