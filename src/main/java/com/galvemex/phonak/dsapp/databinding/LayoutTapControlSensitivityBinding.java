/*
 * Declares typed handles for the views of the tap-control sensitivity layout and a bindable
 * TapControlViewModel slot. It also offers static factories that either inflate
 * R.layout.layout_tap_control_sensitivity or attach to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one, and those hand off to the data binding library. Connecting the model to
 * the views is left to setViewModel in a concrete subclass.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel;

public abstract class LayoutTapControlSensitivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView tvSensitivityLeftTap;

  @NonNull
  public final TextView tvSensitivityLevelLeftTapValue;

  @NonNull
  public final TextView tvSensitivityLevelRightTapValue;

  @NonNull
  public final TextView tvSensitivityRightTap;

  @Bindable
  protected TapControlViewModel mViewModel;

  protected LayoutTapControlSensitivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout leftSection, LinearLayout rightSection,
      TextView sectionTitle, TextView tvSensitivityLeftTap,
      TextView tvSensitivityLevelLeftTapValue, TextView tvSensitivityLevelRightTapValue,
      TextView tvSensitivityRightTap) {
    // _localFieldCount tells the base class how many observable fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.sectionTitle = sectionTitle;
    this.tvSensitivityLeftTap = tvSensitivityLeftTap;
    this.tvSensitivityLevelLeftTapValue = tvSensitivityLevelLeftTapValue;
    this.tvSensitivityLevelRightTapValue = tvSensitivityLevelRightTapValue;
    this.tvSensitivityRightTap = tvSensitivityRightTap;
  }

  public abstract void setViewModel(@Nullable TapControlViewModel viewModel);

  @Nullable
  public TapControlViewModel getViewModel() {
    // Returns null until a subclass has stored a view model.
    return mViewModel;
  }

  @NonNull
  public static LayoutTapControlSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTapControlSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent's layout parameters and, when attachToRoot is true, becomes the
    // parent of the inflated layout.
    return ViewDataBinding.<LayoutTapControlSensitivityBinding>inflateInternal(inflater, R.layout.layout_tap_control_sensitivity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTapControlSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTapControlSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<LayoutTapControlSensitivityBinding>inflateInternal(inflater, R.layout.layout_tap_control_sensitivity, null, false, component);
  }

  public static LayoutTapControlSensitivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTapControlSensitivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a layout_tap_control_sensitivity hierarchy.
    return (LayoutTapControlSensitivityBinding)bind(component, view, R.layout.layout_tap_control_sensitivity);
  }
}
