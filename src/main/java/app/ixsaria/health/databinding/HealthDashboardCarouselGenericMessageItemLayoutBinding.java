/*
 * Declares the data-binding type for the carousel generic message item layout, which exposes a
 * single title TextView. Every inflate and bind overload passes this layout's resource id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete instance returned is
 * therefore whatever the data-binding mapper resolves for that layout. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the ones that
 * take one.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class HealthDashboardCarouselGenericMessageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dashboardcaruselTitleTv;

  /**
   * Only subclasses call this constructor. _localFieldCount tells the base class how many
   * observable fields it must track, and the TextView must already be resolved from the inflated
   * root.
   */
  protected HealthDashboardCarouselGenericMessageItemLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView dashboardcaruselTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardcaruselTitleTv = dashboardcaruselTitleTv;
  }

  @NonNull
  public static HealthDashboardCarouselGenericMessageItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_carousel_generic_message_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardCarouselGenericMessageItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated views are also added to root.
    return ViewDataBinding.<HealthDashboardCarouselGenericMessageItemLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_carousel_generic_message_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthDashboardCarouselGenericMessageItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_carousel_generic_message_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardCarouselGenericMessageItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no container supplies layout params
    // for the root.
    return ViewDataBinding.<HealthDashboardCarouselGenericMessageItemLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_carousel_generic_message_item_layout, null, false, component);
  }

  @NonNull
  public static HealthDashboardCarouselGenericMessageItemLayoutBinding bind(@NonNull View view) {
    // Creates a binding for a view that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HealthDashboardCarouselGenericMessageItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding class through this layout id, and the cast relies on the
    // view coming from this layout.
    return (HealthDashboardCarouselGenericMessageItemLayoutBinding)bind(component, view, R.layout.health_dashboard_carousel_generic_message_item_layout);
  }
}
