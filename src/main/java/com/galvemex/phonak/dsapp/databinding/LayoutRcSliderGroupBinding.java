/*
 * Binds the layout_rc_slider_group content, which is added directly to a caller-supplied parent.
 * The binding exposes two guidelines, a barrier, and three value indicators and three volume
 * sliders for center, left and right. There is no standalone inflate: content must go into an
 * existing ViewGroup, and the binding's root is that parent rather than a view of the layout's
 * own. bind checks nine IDs in a fixed order and fails on the first one not found under the root.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.slider.SliderValueIndicator;
import com.galvemex.phonak.dsapp.commonui.slider.base.VolumeSlider;

import java.util.Objects;

public final class LayoutRcSliderGroupBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent or view was passed in; bind does no cast, so any
   * view type works as the root.
   */
  @NonNull
  private final View rootView;

  /**
   * The guidelines and the barrier only position other views, but they are required like any other
   * view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glSliderLeft;

  @NonNull
  public final Guideline glSliderRight;

  @NonNull
  public final Barrier rcBarrierBottomSliders;

  /**
   * Indicators and sliders are bound as three separate fields each, so every position must exist
   * in the layout even if a screen uses only some of them.
   */
  @NonNull
  public final SliderValueIndicator vicCenterSliderIndicator;

  @NonNull
  public final SliderValueIndicator vicLeftSliderIndicator;

  @NonNull
  public final SliderValueIndicator vicRightSliderIndicator;

  @NonNull
  public final VolumeSlider vscCenterSlider;

  @NonNull
  public final VolumeSlider vscLeftSlider;

  @NonNull
  public final VolumeSlider vscRightSlider;

  private LayoutRcSliderGroupBinding(@NonNull View rootView, @NonNull Guideline glSliderLeft,
      @NonNull Guideline glSliderRight, @NonNull Barrier rcBarrierBottomSliders,
      @NonNull SliderValueIndicator vicCenterSliderIndicator,
      @NonNull SliderValueIndicator vicLeftSliderIndicator,
      @NonNull SliderValueIndicator vicRightSliderIndicator, @NonNull VolumeSlider vscCenterSlider,
      @NonNull VolumeSlider vscLeftSlider, @NonNull VolumeSlider vscRightSlider) {
    this.rootView = rootView;
    this.glSliderLeft = glSliderLeft;
    this.glSliderRight = glSliderRight;
    this.rcBarrierBottomSliders = rcBarrierBottomSliders;
    this.vicCenterSliderIndicator = vicCenterSliderIndicator;
    this.vicLeftSliderIndicator = vicLeftSliderIndicator;
    this.vicRightSliderIndicator = vicRightSliderIndicator;
    this.vscCenterSlider = vscCenterSlider;
    this.vscLeftSlider = vscLeftSlider;
    this.vscRightSlider = vscRightSlider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRcSliderGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the parent, since this layout has no detached inflate
    // path.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, which makes those views
    // findable from parent.
    inflater.inflate(R.layout.layout_rc_slider_group, parent);
    // Binding the parent searches everything under it. If parent already holds other views with
    // the same IDs, findViewById returns the first match, which may not be the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutRcSliderGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The order of the checks only affects error reporting: with both guidelines missing, the
      // message names gl_slider_left because it is tested first.
      id = R.id.gl_slider_left;
      Guideline glSliderLeft = rootView.findViewById(id);
      if (glSliderLeft == null) {
        break missingId;
      }

      id = R.id.gl_slider_right;
      Guideline glSliderRight = rootView.findViewById(id);
      if (glSliderRight == null) {
        break missingId;
      }

      id = R.id.rc_barrier_bottom_sliders;
      Barrier rcBarrierBottomSliders = rootView.findViewById(id);
      if (rcBarrierBottomSliders == null) {
        break missingId;
      }

      id = R.id.vic_center_slider_indicator;
      SliderValueIndicator vicCenterSliderIndicator = rootView.findViewById(id);
      if (vicCenterSliderIndicator == null) {
        break missingId;
      }

      id = R.id.vic_left_slider_indicator;
      SliderValueIndicator vicLeftSliderIndicator = rootView.findViewById(id);
      if (vicLeftSliderIndicator == null) {
        break missingId;
      }

      id = R.id.vic_right_slider_indicator;
      SliderValueIndicator vicRightSliderIndicator = rootView.findViewById(id);
      if (vicRightSliderIndicator == null) {
        break missingId;
      }

      id = R.id.vsc_center_slider;
      VolumeSlider vscCenterSlider = rootView.findViewById(id);
      if (vscCenterSlider == null) {
        break missingId;
      }

      id = R.id.vsc_left_slider;
      VolumeSlider vscLeftSlider = rootView.findViewById(id);
      if (vscLeftSlider == null) {
        break missingId;
      }

      id = R.id.vsc_right_slider;
      VolumeSlider vscRightSlider = rootView.findViewById(id);
      if (vscRightSlider == null) {
        break missingId;
      }

      return new LayoutRcSliderGroupBinding(rootView, glSliderLeft, glSliderRight,
          rcBarrierBottomSliders, vicCenterSliderIndicator, vicLeftSliderIndicator,
          vicRightSliderIndicator, vscCenterSlider, vscLeftSlider, vscRightSlider);
    }
    // id holds the last ID tried, so the exception message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
