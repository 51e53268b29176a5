/*
 * Declares the picker dialog's views and the bindable ValuePickerDialogUIData the layout reads.
 * The views are a title and a description, a content container, a spinner, two number pickers and
 * a confirm button. The static inflate and bind overloads without a component look up the default
 * binding component and forward to the overloads that take one, which hand the layout resource to
 * the base class. A subclass provides setPickerDialogUIData and the binding logic.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.pickerdialog.ValuePickerDialogUIData;

public abstract class PickerAlertDialogHealthTourLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentDescriptionTv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final Spinner dialogSpinner;

  @NonNull
  public final NumberPicker leftSideNp;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final NumberPicker rightSideNp;

  @NonNull
  public final TextView titleTv;

  /**
   * Read back through getPickerDialogUIData and written only by the subclass setter.
   */
  @Bindable
  protected ValuePickerDialogUIData mPickerDialogUIData;

  /**
   * Each view argument is stored unchanged in a public final field, fixed for the binding's
   * lifetime; the local field count goes to the base class.
   */
  protected PickerAlertDialogHealthTourLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentDescriptionTv, LinearLayout contentLl,
      Spinner dialogSpinner, NumberPicker leftSideNp, Button positiveBtn,
      NumberPicker rightSideNp, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDescriptionTv = contentDescriptionTv;
    this.contentLl = contentLl;
    this.dialogSpinner = dialogSpinner;
    this.leftSideNp = leftSideNp;
    this.positiveBtn = positiveBtn;
    this.rightSideNp = rightSideNp;
    this.titleTv = titleTv;
  }

  public abstract void setPickerDialogUIData(@Nullable ValuePickerDialogUIData pickerDialogUIData);

  @Nullable
  public ValuePickerDialogUIData getPickerDialogUIData() {
    return mPickerDialogUIData;
  }

  @NonNull
  public static PickerAlertDialogHealthTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component set for data binding, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerAlertDialogHealthTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickerAlertDialogHealthTourLayoutBinding>inflateInternal(inflater, R.layout.picker_alert_dialog_health_tour_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PickerAlertDialogHealthTourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerAlertDialogHealthTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attach false, so the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<PickerAlertDialogHealthTourLayoutBinding>inflateInternal(inflater, R.layout.picker_alert_dialog_health_tour_layout, null, false, component);
  }

  public static PickerAlertDialogHealthTourLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickerAlertDialogHealthTourLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind matches the view against the picker layout ID, and the result is cast to this
    // type.
    return (PickerAlertDialogHealthTourLayoutBinding)bind(component, view, R.layout.picker_alert_dialog_health_tour_layout);
  }
}
