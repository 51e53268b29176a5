/*
 * Declares the typed view holder for the activity-time item layout: three final view references, a
 * bindable metric card, and static factories that either inflate the layout or wrap a view that is
 * already inflated. Every factory ends in ViewDataBinding, which builds the concrete subclass for
 * this layout. setMetricCard is abstract, so that subclass decides how a new card reaches the
 * views. Overloads without a component argument fall back to DataBindingUtil's default component.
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

import app.ixsaria.health.R;
import app.ixsaria.health.models.FitnessMetricDetailsCardUI;

public abstract class HealthStatisticsActivityTimeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView healtdetailIconIv;

  @NonNull
  public final TextView healtdetailTypeTv;

  @NonNull
  public final TextView healtdetailValueTv;

  /**
   * Returned as is by getMetricCard, so it is null until the implementation's setMetricCard stores
   * a card.
   */
  @Bindable
  protected FitnessMetricDetailsCardUI mMetricCard;

  /**
   * The three views arrive already resolved from the inflated hierarchy, and the constructor only
   * stores them. The field count tells the base class how many observable fields the subclass
   * tracks.
   */
  protected HealthStatisticsActivityTimeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView healtdetailIconIv, TextView healtdetailTypeTv,
      TextView healtdetailValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healtdetailIconIv = healtdetailIconIv;
    this.healtdetailTypeTv = healtdetailTypeTv;
    this.healtdetailValueTv = healtdetailValueTv;
  }

  public abstract void setMetricCard(@Nullable FitnessMetricDetailsCardUI metricCard);

  @Nullable
  public FitnessMetricDetailsCardUI getMetricCard() {
    return mMetricCard;
  }

  @NonNull
  public static HealthStatisticsActivityTimeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout params for the new view, but the view is
    // not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthStatisticsActivityTimeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates health_statistics_activity_time_item_layout and returns the binding created for it.
    return ViewDataBinding.<HealthStatisticsActivityTimeItemLayoutBinding>inflateInternal(inflater, R.layout.health_statistics_activity_time_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthStatisticsActivityTimeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthStatisticsActivityTimeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<HealthStatisticsActivityTimeItemLayoutBinding>inflateInternal(inflater, R.layout.health_statistics_activity_time_item_layout, null, false, component);
  }

  public static HealthStatisticsActivityTimeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthStatisticsActivityTimeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast assumes the view came from
    // health_statistics_activity_time_item_layout.
    return (HealthStatisticsActivityTimeItemLayoutBinding)bind(component, view, R.layout.health_statistics_activity_time_item_layout);
  }
}
