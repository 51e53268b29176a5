/*
 * Base class for the data binding of layout_tap_control_custom_action. It holds left and right
 * sections, a section title, four custom-action text views, and a TapControlViewModel property for
 * layout expressions. Unlike plain view bindings, inflation and binding go through
 * ViewDataBinding, which builds the binding for the layout ID and binding component; the static
 * methods here choose the component and return the result as this type. The view model is supplied
 * through setViewModel after inflation.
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

public abstract class LayoutTapControlCustomActionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView tvCustomActionLeftTap;

  @NonNull
  public final TextView tvCustomActionLeftTapValue;

  @NonNull
  public final TextView tvCustomActionRightTap;

  @NonNull
  public final TextView tvCustomActionRightTapValue;

  @Bindable
  protected TapControlViewModel mViewModel;

  /**
   * The first three parameters go straight to ViewDataBinding, and the view fields are copied from
   * the remaining arguments in order.
   */
  protected LayoutTapControlCustomActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout leftSection, LinearLayout rightSection,
      TextView sectionTitle, TextView tvCustomActionLeftTap, TextView tvCustomActionLeftTapValue,
      TextView tvCustomActionRightTap, TextView tvCustomActionRightTapValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.sectionTitle = sectionTitle;
    this.tvCustomActionLeftTap = tvCustomActionLeftTap;
    this.tvCustomActionLeftTapValue = tvCustomActionLeftTapValue;
    this.tvCustomActionRightTap = tvCustomActionRightTap;
    this.tvCustomActionRightTapValue = tvCustomActionRightTapValue;
  }

  public abstract void setViewModel(@Nullable TapControlViewModel viewModel);

  @Nullable
  public TapControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTapControlCustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fill in DataBindingUtil's default component, so callers do
    // not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTapControlCustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. The explicit type argument
    // returns the binding as this class.
    return ViewDataBinding.<LayoutTapControlCustomActionBinding>inflateInternal(inflater, R.layout.layout_tap_control_custom_action, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTapControlCustomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTapControlCustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTapControlCustomActionBinding>inflateInternal(inflater, R.layout.layout_tap_control_custom_action, null, false, component);
  }

  @NonNull
  public static LayoutTapControlCustomActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTapControlCustomActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds by this layout's ID with the given component and casts the result to this abstract
    // type, which gives callers the view fields and setViewModel.
    return (LayoutTapControlCustomActionBinding)bind(component, view, R.layout.layout_tap_control_custom_action);
  }
}
