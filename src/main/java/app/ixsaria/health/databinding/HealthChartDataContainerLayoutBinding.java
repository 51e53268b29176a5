/*
 * Exposes the views of the health chart card (average header, bar chart, legend, date picker,
 * time-period tabs and unit label) together with the one bindable HealthChartDataContainerUI that
 * drives them. The concrete binding maps these views from the inflated layout. It pushes container
 * values into them whenever setChartContainer is called or one of the container's observed
 * LiveData values changes. Callers get an instance from the static inflate overloads, which all
 * inflate health_chart_data_container_layout, or from bind on an existing root.
 */
package app.ixsaria.health.databinding;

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

import app.ixsaria.health.R;
import app.ixsaria.health.graphlegend.GraphLegend;
import app.ixsaria.health.models.HealthChartDataContainerUI;
import app.ixsaria.health.view.averageheader.AverageHeaderView;
import app.ixsaria.health.view.datepicker.DatePicker;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public abstract class HealthChartDataContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AverageHeaderView healthChartAverageHeader;

  /**
   * Bar chart from the charting library; its empty-state text is set from a string resource during
   * a full rebind.
   */
  @NonNull
  public final BarChart healthChartBarLayout;

  /**
   * No binding expression writes to this container; it is mapped by id only.
   */
  @NonNull
  public final LinearLayout healthChartContainerRootLl;

  @NonNull
  public final GraphLegend healthChartLegend;

  @NonNull
  public final DatePicker healthChartTimeIntervalDp;

  /**
   * Like the root LinearLayout, the tabs are mapped by id and are not written by any binding
   * expression.
   */
  @NonNull
  public final TabLayout healthChartTimePeriodTl;

  @NonNull
  public final TextView healthChartUnitTv;

  /**
   * Current container, which the subclass reads in executeBindings. When it is null, the bound
   * views receive null or default values, such as a first day of week of 0.
   */
  @Bindable
  protected HealthChartDataContainerUI mChartContainer;

  protected HealthChartDataContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AverageHeaderView healthChartAverageHeader, BarChart healthChartBarLayout,
      LinearLayout healthChartContainerRootLl, GraphLegend healthChartLegend,
      DatePicker healthChartTimeIntervalDp, TabLayout healthChartTimePeriodTl,
      TextView healthChartUnitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthChartAverageHeader = healthChartAverageHeader;
    this.healthChartBarLayout = healthChartBarLayout;
    this.healthChartContainerRootLl = healthChartContainerRootLl;
    this.healthChartLegend = healthChartLegend;
    this.healthChartTimeIntervalDp = healthChartTimeIntervalDp;
    this.healthChartTimePeriodTl = healthChartTimePeriodTl;
    this.healthChartUnitTv = healthChartUnitTv;
  }

  /**
   * The subclass sets dirty bits and requests a rebind, so the views change on the next binding
   * pass and not during this call.
   */
  public abstract void setChartContainer(@Nullable HealthChartDataContainerUI chartContainer);

  @Nullable
  public HealthChartDataContainerUI getChartContainer() {
    return mChartContainer;
  }

  @NonNull
  public static HealthChartDataContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthChartDataContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated card
    // is also added to root.
    return ViewDataBinding.<HealthChartDataContainerLayoutBinding>inflateInternal(inflater, R.layout.health_chart_data_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthChartDataContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthChartDataContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthChartDataContainerLayoutBinding>inflateInternal(inflater, R.layout.health_chart_data_container_layout, null, false, component);
  }

  @NonNull
  public static HealthChartDataContainerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthChartDataContainerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for the root view of health_chart_data_container_layout.
    return (HealthChartDataContainerLayoutBinding)bind(component, view, R.layout.health_chart_data_container_layout);
  }
}
