/*
 * Inflates or wraps view_tinitus_masker and exposes one HorizontalSlider and three TextViews as
 * typed fields. Both inflate overloads end in bind, which finds the four children once by ID. It
 * succeeds only if all four exist and the root is a RelativeLayout; otherwise it throws, naming
 * the first missing ID.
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
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider;

public final class ViewTinitusMaskerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalSlider slider;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTitle;

  private ViewTinitusMaskerBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalSlider slider, @NonNull TextView tvMax, @NonNull TextView tvMin,
      @NonNull TextView tvTitle) {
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
  public static ViewTinitusMaskerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTinitusMaskerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tinitus_masker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTinitusMaskerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the error names that view. If tv_max and
    // tv_min are both missing, only tv_max is reported.
    missingId: {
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

      return new ViewTinitusMaskerBinding((RelativeLayout) rootView, slider, tvMax, tvMin,
          tvTitle);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
