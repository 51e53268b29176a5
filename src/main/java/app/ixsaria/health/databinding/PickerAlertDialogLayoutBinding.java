/*
 * Declares the views of picker_alert_dialog_layout and three bindable data holders (dialog,
 * spinner and number-picker keepers), and provides the static methods that inflate that layout or
 * bind it to an existing view. A subclass implements the three setters, and the getters only
 * return the protected fields. Each inflate and bind overload without a component argument
 * forwards to a deprecated overload, passing DataBindingUtil.getDefaultComponent().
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
import app.ixsaria.health.pickerdialog.NumberPickerUIDataKeeper;
import app.ixsaria.health.pickerdialog.SpinnerUIDataKeeper;
import app.ixsaria.health.pickerdialog.ValuePickerDialogUIDataKeeper;

public abstract class PickerAlertDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentDescriptionTv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final Spinner dialogSpinner;

  @NonNull
  public final NumberPicker leftSideNp;

  /**
   * The positive Button.
   */
  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final NumberPicker rightSideNp;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected ValuePickerDialogUIDataKeeper mPickerDialogUIDataKeeper;

  @Bindable
  protected SpinnerUIDataKeeper mSpinnerUIDataKeeper;

  @Bindable
  protected NumberPickerUIDataKeeper mNumberPickerUIDataKeeper;

  /**
   * _localFieldCount goes to the base class and sets how many observable slots a subclass can
   * register.
   */
  protected PickerAlertDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentDescriptionTv, LinearLayout contentLl, Spinner dialogSpinner,
      NumberPicker leftSideNp, Button positiveBtn, NumberPicker rightSideNp, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDescriptionTv = contentDescriptionTv;
    this.contentLl = contentLl;
    this.dialogSpinner = dialogSpinner;
    this.leftSideNp = leftSideNp;
    this.positiveBtn = positiveBtn;
    this.rightSideNp = rightSideNp;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by a subclass; the matching getter below returns only what the protected field
   * holds.
   */
  public abstract void setNumberPickerUIDataKeeper(
      @Nullable NumberPickerUIDataKeeper numberPickerUIDataKeeper);

  public abstract void setPickerDialogUIDataKeeper(
      @Nullable ValuePickerDialogUIDataKeeper pickerDialogUIDataKeeper);

  public abstract void setSpinnerUIDataKeeper(@Nullable SpinnerUIDataKeeper spinnerUIDataKeeper);

  @Nullable
  public ValuePickerDialogUIDataKeeper getPickerDialogUIDataKeeper() {
    return mPickerDialogUIDataKeeper;
  }

  @Nullable
  public SpinnerUIDataKeeper getSpinnerUIDataKeeper() {
    return mSpinnerUIDataKeeper;
  }

  @Nullable
  public NumberPickerUIDataKeeper getNumberPickerUIDataKeeper() {
    return mNumberPickerUIDataKeeper;
  }

  /**
   * Inflate布局视图并将其绑定到视图层次结构的根。
   */
  @NonNull
  public static PickerAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate布局视图并将其绑定到视图层次结构的根。
   */
  @Deprecated
  @NonNull
  public static PickerAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the parent can supply layout parameters without the view
    // being added to it.
    return ((PickerAlertDialogLayoutBinding) ViewDataBinding.<PickerAlertDialogLayoutBinding>inflateInternal(inflater
        , R.layout.picker_alert_dialog_layout, root, attachToRoot, component));
  }

  @NonNull
  public static PickerAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the view comes back detached and the caller must add it.
    return ((PickerAlertDialogLayoutBinding) ViewDataBinding.<PickerAlertDialogLayoutBinding>inflateInternal(inflater
        , R.layout.picker_alert_dialog_layout, null, false, component));
  }

  /**
   * Bind an already inflated view.
   */
  @NonNull
  public static PickerAlertDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind an already inflated view.
   */
  @Deprecated
  @NonNull
  public static PickerAlertDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view against the picker_alert_dialog_layout layout id.
    return (PickerAlertDialogLayoutBinding)bind(component, view, R.layout.picker_alert_dialog_layout);
  }
}
