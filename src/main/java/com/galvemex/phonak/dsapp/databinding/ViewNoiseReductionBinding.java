/*
 * Inflates or wraps view_noise_reduction and exposes two HorizontalSlider controls, two TextView
 * titles and two indicator views as typed fields. Both inflate overloads end in bind, which
 * resolves the six children by ID once, in a fixed order, so later code reads fields instead of
 * searching the tree. bind returns a binding only when each child is found and the root is a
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
import com.galvemex.phonak.dsapp.commonui.tuning.indicators.FocusIndicator;
import com.galvemex.phonak.dsapp.commonui.tuning.indicators.NoiseReductionIndicator;

public final class ViewNoiseReductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalSlider slider;

  @NonNull
  public final HorizontalSlider sliderSpeechFocus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSpeechFocus;

  /**
   * Looked up with the FocusIndicator type, so the view at v_speech_focus_value_indicator must be
   * that class or a subclass; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final FocusIndicator vSpeechFocusValueIndicator;

  @NonNull
  public final NoiseReductionIndicator vValueIndicator;

  private ViewNoiseReductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalSlider slider, @NonNull HorizontalSlider sliderSpeechFocus,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSpeechFocus,
      @NonNull FocusIndicator vSpeechFocusValueIndicator,
      @NonNull NoiseReductionIndicator vValueIndicator) {
    this.rootView = rootView;
    this.slider = slider;
    this.sliderSpeechFocus = sliderSpeechFocus;
    this.tvTitle = tvTitle;
    this.tvTitleSpeechFocus = tvTitleSpeechFocus;
    this.vSpeechFocusValueIndicator = vSpeechFocusValueIndicator;
    this.vValueIndicator = vValueIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoiseReductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoiseReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without being attached, which gives it layout params
    // for that parent. addView then attaches it, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_noise_reduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoiseReductionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the throw with id naming that view. For example, if
    // slider is present but slider_speech_focus is missing, the message names slider_speech_focus
    // and the remaining four views are never looked up.
    missingId: {
      id = R.id.slider;
      HorizontalSlider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_speech_focus;
      HorizontalSlider sliderSpeechFocus = rootView.findViewById(id);
      if (sliderSpeechFocus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_speech_focus;
      TextView tvTitleSpeechFocus = rootView.findViewById(id);
      if (tvTitleSpeechFocus == null) {
        break missingId;
      }

      id = R.id.v_speech_focus_value_indicator;
      FocusIndicator vSpeechFocusValueIndicator = rootView.findViewById(id);
      if (vSpeechFocusValueIndicator == null) {
        break missingId;
      }

      id = R.id.v_value_indicator;
      NoiseReductionIndicator vValueIndicator = rootView.findViewById(id);
      if (vValueIndicator == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout.
      return new ViewNoiseReductionBinding((ConstraintLayout) rootView, slider, sliderSpeechFocus,
          tvTitle, tvTitleSpeechFocus, vSpeechFocusValueIndicator, vValueIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
