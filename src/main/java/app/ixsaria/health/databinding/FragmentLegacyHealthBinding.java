/*
 * Defines the binding type for the fragment_legacy_health layout. It holds two text views and two
 * nested bindings for included layouts, all handed in by a subclass constructor, plus the bindable
 * LegacyHealthViewModel. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 * FragmentLegacyHealthBindingImpl supplies setViewModel, which stores the model and schedules a
 * rebind.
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

import app.ixsaria.health.R;
import app.ixsaria.health.legacyhealth.LegacyHealthViewModel;

public abstract class FragmentLegacyHealthBinding extends ViewDataBinding {
  @NonNull
  public final HealthDashboardCarouselGenericMessageItemLayoutBinding healthDashboardCarouselEmptyItem;

  @NonNull
  public final TextView healthDashboardFittingTimeTv;

  @NonNull
  public final TextView healthDashboardIncompatibleTv;

  @NonNull
  public final HomeHealthWearingTimeCardBinding healthDashboardWarningTimeCardLayout;

  /**
   * Readers are getViewModel and the subclass's executeBindings; it is assigned through
   * setViewModel so that a new model also sets its dirty flag.
   */
  @Bindable
  protected LegacyHealthViewModel mViewModel;

  /**
   * The subclass passes the views it located while mapping the layout; _localFieldCount is the
   * number of observable slots it watches, 4 in FragmentLegacyHealthBindingImpl.
   */
  protected FragmentLegacyHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthDashboardCarouselGenericMessageItemLayoutBinding healthDashboardCarouselEmptyItem,
      TextView healthDashboardFittingTimeTv, TextView healthDashboardIncompatibleTv,
      HomeHealthWearingTimeCardBinding healthDashboardWarningTimeCardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthDashboardCarouselEmptyItem = healthDashboardCarouselEmptyItem;
    this.healthDashboardFittingTimeTv = healthDashboardFittingTimeTv;
    this.healthDashboardIncompatibleTv = healthDashboardIncompatibleTv;
    this.healthDashboardWarningTimeCardLayout = healthDashboardWarningTimeCardLayout;
  }

  /**
   * Implemented in FragmentLegacyHealthBindingImpl; with null, the next pass hands null to the
   * fitting-time text adapter and to the wearing-time card.
   */
  public abstract void setViewModel(@Nullable LegacyHealthViewModel viewModel);

  @Nullable
  public LegacyHealthViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself, as with LayoutInflater.
   */
  @NonNull
  public static FragmentLegacyHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegacyHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegacyHealthBinding>inflateInternal(inflater, R.layout.fragment_legacy_health, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until a container adds it.
   */
  @NonNull
  public static FragmentLegacyHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegacyHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLegacyHealthBinding>inflateInternal(inflater, R.layout.fragment_legacy_health, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere from fragment_legacy_health instead of inflating it a second
   * time.
   */
  public static FragmentLegacyHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLegacyHealthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLegacyHealthBinding)bind(component, view, R.layout.fragment_legacy_health);
  }
}
