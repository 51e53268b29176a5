/*
 * Declares the data-binding type for a dashboard carousel page. It exposes two ImageViews and two
 * TextViews, plus one bindable variable, a DashboardHeaderScreenItem pager item. Callers get an
 * instance through the static inflate or bind overloads, which pass this layout's resource id to
 * the ViewDataBinding helpers and use the default component when none is given. Callers then call
 * setPagerItem so the subclass can push the item's texts and icons into the views on the next
 * rebind.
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
import app.ixsaria.health.models.DashboardHeaderScreenItem;

public abstract class HealthDashboardCarouselItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dashboardcaruselBottomiconIv;

  @NonNull
  public final TextView dashboardcaruselDescriptionTv;

  @NonNull
  public final TextView dashboardcaruselTitleTv;

  @NonNull
  public final ImageView dashboardcaruselTittleiconTv;

  @Bindable
  protected DashboardHeaderScreenItem mPagerItem;

  /**
   * The four view arguments arrive in the order bottom icon, description, title, title icon, and
   * are stored as given.
   */
  protected HealthDashboardCarouselItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dashboardcaruselBottomiconIv,
      TextView dashboardcaruselDescriptionTv, TextView dashboardcaruselTitleTv,
      ImageView dashboardcaruselTittleiconTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardcaruselBottomiconIv = dashboardcaruselBottomiconIv;
    this.dashboardcaruselDescriptionTv = dashboardcaruselDescriptionTv;
    this.dashboardcaruselTitleTv = dashboardcaruselTitleTv;
    this.dashboardcaruselTittleiconTv = dashboardcaruselTittleiconTv;
  }

  /**
   * Implemented by the concrete binding, which accepts null.
   */
  public abstract void setPagerItem(@Nullable DashboardHeaderScreenItem pagerItem);

  @Nullable
  public DashboardHeaderScreenItem getPagerItem() {
    // Returns the last item passed to setPagerItem, or null if none has been set.
    return mPagerItem;
  }

  @NonNull
  public static HealthDashboardCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_carousel_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding selected for this layout id. With attachToRoot true and a
    // non-null root, the inflated views are also added to root.
    return ViewDataBinding.<HealthDashboardCarouselItemLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_carousel_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthDashboardCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_carousel_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached.
    return ViewDataBinding.<HealthDashboardCarouselItemLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_carousel_item_layout, null, false, component);
  }

  @NonNull
  public static HealthDashboardCarouselItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HealthDashboardCarouselItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (HealthDashboardCarouselItemLayoutBinding)bind(component, view, R.layout.health_dashboard_carousel_item_layout);
  }
}
