/*
 * Declares the typed binding for the health dashboard layout: public final references to its
 * recycler view, swipe-refresh container, text views and two included layout bindings, plus two
 * bindable variables whose setters are left to subclasses. Every static inflate and bind method
 * ends in ViewDataBinding with R.layout.health_fragment, differing only in whether a parent, an
 * attach flag and a binding component are supplied. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ixsaria.health.HealthViewModel;
import app.ixsaria.health.R;

public abstract class HealthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView healthDashboardActivitycardsRcv;

  @NonNull
  public final HealthDashboardCarouselGenericMessageItemLayoutBinding healthDashboardCarouselVp;

  @NonNull
  public final TextView healthDashboardHealthdatatrackingstatusTv;

  @NonNull
  public final TextView healthDashboardIncompatibleTv;

  @NonNull
  public final TextView healthDashboardLearnmoreTv;

  @NonNull
  public final SwipeRefreshLayout healthDashboardSwipeContainerSl;

  @NonNull
  public final TextView healthDashboardSynctimeTv;

  @NonNull
  public final TextView healthDashboardUpdatableTv;

  @NonNull
  public final HomeHealthProfileCardBinding healthDataHealthProfileCard;

  /**
   * Backs getIsFitnessMetricsReceived and reads false until something assigns it.
   */
  @Bindable
  protected boolean mIsFitnessMetricsReceived;

  /**
   * Stays null until assigned, so getViewModel can return null.
   */
  @Bindable
  protected HealthViewModel mViewModel;

  /**
   * The view references are already resolved by the caller, so the constructor only stores them;
   * _localFieldCount sets how many observable slots the subclass tracks.
   */
  protected HealthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView healthDashboardActivitycardsRcv,
      HealthDashboardCarouselGenericMessageItemLayoutBinding healthDashboardCarouselVp,
      TextView healthDashboardHealthdatatrackingstatusTv,
      TextView healthDashboardIncompatibleTv, TextView healthDashboardLearnmoreTv,
      SwipeRefreshLayout healthDashboardSwipeContainerSl, TextView healthDashboardSynctimeTv,
      TextView healthDashboardUpdatableTv,
      HomeHealthProfileCardBinding healthDataHealthProfileCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthDashboardActivitycardsRcv = healthDashboardActivitycardsRcv;
    this.healthDashboardCarouselVp = healthDashboardCarouselVp;
    this.healthDashboardHealthdatatrackingstatusTv = healthDashboardHealthdatatrackingstatusTv;
    this.healthDashboardIncompatibleTv = healthDashboardIncompatibleTv;
    this.healthDashboardLearnmoreTv = healthDashboardLearnmoreTv;
    this.healthDashboardSwipeContainerSl = healthDashboardSwipeContainerSl;
    this.healthDashboardSynctimeTv = healthDashboardSynctimeTv;
    this.healthDashboardUpdatableTv = healthDashboardUpdatableTv;
    this.healthDataHealthProfileCard = healthDataHealthProfileCard;
  }

  /**
   * Each implementation decides how the new value is recorded and rebound; the getter below only
   * reads mIsFitnessMetricsReceived.
   */
  public abstract void setIsFitnessMetricsReceived(boolean isFitnessMetricsReceived);

  @Nullable
  public HealthViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HealthViewModel viewModel);

  public boolean getIsFitnessMetricsReceived() {
    return mIsFitnessMetricsReceived;
  }

  @NonNull
  public static HealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into parent, attaching only when attachToParent is true,
    // and returns the binding typed as this class.
    return ViewDataBinding.<HealthFragmentBinding>inflateInternal(inflater, R.layout.health_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static HealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no layout params from a parent and
    // stays detached, so the caller must add it to a view tree.
    return ViewDataBinding.<HealthFragmentBinding>inflateInternal(inflater, R.layout.health_fragment, null, false, component);
  }

  @NonNull
  public static HealthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from health_fragment; the cast expects the binding for that
    // layout, so passing a view from another layout fails.
    return (HealthFragmentBinding)bind(component, view, R.layout.health_fragment);
  }
}
