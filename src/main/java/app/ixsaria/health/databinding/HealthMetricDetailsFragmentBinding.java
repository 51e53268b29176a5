/*
 * Declares the typed view handle for the health metric details layout. Its final fields hold the
 * swipe container, the two text views, the goals button, the placeholder frame, the root linear
 * container and three nested bindings for included layouts. Its three bindable fields hold the
 * chart, details-container and section models. Subclasses supply the setters, which store a model
 * and schedule a rebind, while the getters here only return the stored fields. Every static
 * inflate and bind overload resolves the single layout health_metric_details_fragment, and the
 * overloads without a component argument pass the library's default component.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ixsaria.health.R;
import app.ixsaria.health.models.FitnessMetricDetailsSectionUI;
import app.ixsaria.health.models.HealthChartDataContainerUI;
import app.ixsaria.health.models.HealthDetailsContainerUI;

public abstract class HealthMetricDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Binding for the included chart layout; its chart model is pushed down from mChartContainer
   * during a binding pass rather than set by callers.
   */
  @NonNull
  public final HealthChartDataContainerLayoutBinding healthChartContainerLayout;

  @NonNull
  public final TextView healthDetailsDailyGoalsTv;

  @NonNull
  public final FrameLayout healthDetailsGoalDummyPlaceholder;

  @NonNull
  public final LinearLayout healthDetailsRootContainerLl;

  /**
   * Binding for the included statistics section; it receives mSectionDetails during a binding
   * pass.
   */
  @NonNull
  public final HealthMetricDetailsSectionLayoutBinding healthDetailsStatisticLayout;

  @NonNull
  public final SwipeRefreshLayout healthDetailsSwipeContainerSl;

  @NonNull
  public final TextView healthDetailsSynctimeTv;

  /**
   * Binding for the included toolbar; it receives the toolbar manager taken from the details
   * container.
   */
  @NonNull
  public final FitnessMetricDetailsToolbarLayoutBinding healthDetailsToolbarLayout;

  @NonNull
  public final Button healthMetricSetGoalsBtn;

  /**
   * Backing field for getChartContainer, written by the subclass setter, which also marks it dirty
   * so the next pass forwards it to healthChartContainerLayout.
   */
  @Bindable
  protected HealthChartDataContainerUI mChartContainer;

  /**
   * Backing field for the details container, which supplies the goal, refresh, sync time and
   * click-event values read during binding.
   */
  @Bindable
  protected HealthDetailsContainerUI mHealthDetailsContainerUI;

  @Bindable
  protected FitnessMetricDetailsSectionUI mSectionDetails;

  /**
   * _localFieldCount is the number of observed sources the subclass tracks (the subclass passes
   * 7); every view argument must already be resolved from the inflated hierarchy, because the
   * fields are final and assigned once here.
   */
  protected HealthMetricDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HealthChartDataContainerLayoutBinding healthChartContainerLayout,
      TextView healthDetailsDailyGoalsTv, FrameLayout healthDetailsGoalDummyPlaceholder,
      LinearLayout healthDetailsRootContainerLl,
      HealthMetricDetailsSectionLayoutBinding healthDetailsStatisticLayout,
      SwipeRefreshLayout healthDetailsSwipeContainerSl, TextView healthDetailsSynctimeTv,
      FitnessMetricDetailsToolbarLayoutBinding healthDetailsToolbarLayout,
      Button healthMetricSetGoalsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthChartContainerLayout = healthChartContainerLayout;
    this.healthDetailsDailyGoalsTv = healthDetailsDailyGoalsTv;
    this.healthDetailsGoalDummyPlaceholder = healthDetailsGoalDummyPlaceholder;
    this.healthDetailsRootContainerLl = healthDetailsRootContainerLl;
    this.healthDetailsStatisticLayout = healthDetailsStatisticLayout;
    this.healthDetailsSwipeContainerSl = healthDetailsSwipeContainerSl;
    this.healthDetailsSynctimeTv = healthDetailsSynctimeTv;
    this.healthDetailsToolbarLayout = healthDetailsToolbarLayout;
    this.healthMetricSetGoalsBtn = healthMetricSetGoalsBtn;
  }

  /**
   * Implementations store the model and request a rebind; passing null clears the chart model
   * forwarded to the included layout.
   */
  public abstract void setChartContainer(@Nullable HealthChartDataContainerUI chartContainer);

  @Nullable
  public HealthDetailsContainerUI getHealthDetailsContainerUI() {
    return mHealthDetailsContainerUI;
  }

  public abstract void setHealthDetailsContainerUI(
      @Nullable HealthDetailsContainerUI HealthDetailsContainerUI);

  @Nullable
  public HealthChartDataContainerUI getChartContainer() {
    return mChartContainer;
  }

  @Nullable
  public FitnessMetricDetailsSectionUI getSectionDetails() {
    return mSectionDetails;
  }

  public abstract void setSectionDetails(@Nullable FitnessMetricDetailsSectionUI sectionDetails);

  @NonNull
  public static HealthMetricDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a component set globally applies to this
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthMetricDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view, and with attachToRoot true the view
    // is also added to it.
    return ViewDataBinding.<HealthMetricDetailsFragmentBinding>inflateInternal(inflater, R.layout.health_metric_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HealthMetricDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthMetricDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attachment, so the returned binding's root view has no parent and
    // the caller must add it.
    return ViewDataBinding.<HealthMetricDetailsFragmentBinding>inflateInternal(inflater, R.layout.health_metric_details_fragment, null, false, component);
  }

  public static HealthMetricDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthMetricDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from health_metric_details_fragment, so the library
    // maps that layout id to this binding type.
    return (HealthMetricDetailsFragmentBinding)bind(component, view, R.layout.health_metric_details_fragment);
  }
}
