/*
 * Exposes the three views of date_picker_layout: buttons for the previous and next time period and
 * a text view for the selected date interval. The layout has no bindable variables, so the class
 * only holds these view references, fixed at construction by a subclass. The static inflate
 * overloads create a new tree from the layout, and the bind overloads wrap an existing one.
 * Overloads without a component argument use DataBindingUtil's default.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class DatePickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton datePickerSelectNextTimePeriodIb;

  @NonNull
  public final ImageButton datePickerSelectPreviousTimePeriodIb;

  @NonNull
  public final TextView datePickerSelectedDateIntervalTv;

  /**
   * The parameter order is next button, previous button, interval text. Both buttons are
   * ImageButtons, so swapping them compiles but reverses their roles.
   */
  protected DatePickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton datePickerSelectNextTimePeriodIb,
      ImageButton datePickerSelectPreviousTimePeriodIb,
      TextView datePickerSelectedDateIntervalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePickerSelectNextTimePeriodIb = datePickerSelectNextTimePeriodIb;
    this.datePickerSelectPreviousTimePeriodIb = datePickerSelectPreviousTimePeriodIb;
    this.datePickerSelectedDateIntervalTv = datePickerSelectedDateIntervalTv;
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. A non-null root also supplies the
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DatePickerLayoutBinding>inflateInternal(inflater, R.layout.date_picker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned view to a hierarchy.
    return ViewDataBinding.<DatePickerLayoutBinding>inflateInternal(inflater, R.layout.date_picker_layout, null, false, component);
  }

  public static DatePickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatePickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a date_picker_layout tree, because the base
    // bind chooses the binding class by this layout id.
    return (DatePickerLayoutBinding)bind(component, view, R.layout.date_picker_layout);
  }
}
