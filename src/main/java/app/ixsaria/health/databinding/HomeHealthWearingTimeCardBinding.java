/*
 * Declares the wearing time card's four views and its metric variable, and offers the ways to get
 * a binding for that layout. Each inflate and bind overload without a component argument fetches
 * the default binding component and forwards to the overload that takes one. Those overloads pass
 * the layout resource to the base class, and a concrete subclass supplies setUiMetric and the work
 * of pushing the metric into the views.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.FitnessMetricUI;
import app.ixsaria.health.R;

public abstract class HomeHealthWearingTimeCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView healthcardDescriptionTv;

  @NonNull
  public final TextView healthcardValueTv;

  @NonNull
  public final ImageView wearingTimeIconIv;

  @NonNull
  public final TextView wearingTimeTitleTv;

  /**
   * Returned by getUiMetric; only the subclass setter writes it and marks it for rebinding.
   */
  @Bindable
  protected FitnessMetricUI mUiMetric;

  /**
   * The local field count tells the base class how many observable fields the subclass tracks; the
   * views are stored unchanged in final fields.
   */
  protected HomeHealthWearingTimeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView healthcardDescriptionTv, TextView healthcardValueTv, ImageView wearingTimeIconIv,
      TextView wearingTimeTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthcardDescriptionTv = healthcardDescriptionTv;
    this.healthcardValueTv = healthcardValueTv;
    this.wearingTimeIconIv = wearingTimeIconIv;
    this.wearingTimeTitleTv = wearingTimeTitleTv;
  }

  public abstract void setUiMetric(@Nullable FitnessMetricUI uiMetric);

  @Nullable
  public FitnessMetricUI getUiMetric() {
    return mUiMetric;
  }

  @NonNull
  public static HomeHealthWearingTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeHealthWearingTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeHealthWearingTimeCardBinding>inflateInternal(inflater, R.layout.home_health_wearing_time_card, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHealthWearingTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeHealthWearingTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the root gets no layout parameters from a
    // parent and the caller must add it to a hierarchy.
    return ViewDataBinding.<HomeHealthWearingTimeCardBinding>inflateInternal(inflater, R.layout.home_health_wearing_time_card, null, false, component);
  }

  public static HomeHealthWearingTimeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHealthWearingTimeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the wearing time card layout ID, and the result is
    // cast to this type.
    return (HomeHealthWearingTimeCardBinding)bind(component, view, R.layout.home_health_wearing_time_card);
  }
}
