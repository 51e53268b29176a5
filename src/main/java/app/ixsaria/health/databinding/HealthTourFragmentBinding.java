/*
 * Declares typed handles for the health_tour_fragment layout: a ViewPager2 carousel, a finish
 * button, a TabLayout page indicator and the nested tour toolbar binding. It also holds three
 * bindable variables: a HealthTourViewModel, a TabLayout and a ToolbarManager. The setters are
 * abstract, so a subclass stores the values and refreshes the views; the getters return the stored
 * fields unchanged. Static inflate and bind methods mirror those of the toolbar binding and are
 * keyed on the health_tour_fragment layout id.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ixsaria.health.R;
import app.ixsaria.health.home.HealthTourViewModel;
import app.ixsaria.ui.common.ui.common.ToolbarManager;

import com.google.android.material.tabs.TabLayout;

public abstract class HealthTourFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 healthTourCarouselVp;

  @NonNull
  public final Button healthTourFinishBtn;

  @NonNull
  public final TabLayout healthTourPagerIndicatorTl;

  /**
   * The nested HealthToolbarTourLayoutBinding. Its views and its own setToolbarManager are reached
   * through this field, separately from this class's mToolbarManager.
   */
  @NonNull
  public final HealthToolbarTourLayoutBinding toolbar;

  @Bindable
  protected HealthTourViewModel mViewModel;

  /**
   * This bindable TabLayout is a separate field from the healthTourPagerIndicatorTl view handle.
   * It holds whatever the caller passes to setTabLayout.
   */
  @Bindable
  protected TabLayout mTabLayout;

  @Bindable
  protected ToolbarManager mToolbarManager;

  /**
   * The four handles are assigned once and are final. _localFieldCount goes straight to the base
   * class.
   */
  protected HealthTourFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 healthTourCarouselVp, Button healthTourFinishBtn,
      TabLayout healthTourPagerIndicatorTl, HealthToolbarTourLayoutBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthTourCarouselVp = healthTourCarouselVp;
    this.healthTourFinishBtn = healthTourFinishBtn;
    this.healthTourPagerIndicatorTl = healthTourPagerIndicatorTl;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HealthTourViewModel viewModel);

  @Nullable
  public HealthTourViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTabLayout(@Nullable TabLayout tabLayout);

  @Nullable
  public TabLayout getTabLayout() {
    return mTabLayout;
  }

  public abstract void setToolbarManager(@Nullable ToolbarManager toolbarManager);

  @Nullable
  public ToolbarManager getToolbarManager() {
    return mToolbarManager;
  }

  @NonNull
  public static HealthTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. This overload and the deprecated one both end in
    // inflateInternal with the health_tour_fragment id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthTourFragmentBinding>inflateInternal(inflater, R.layout.health_tour_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HealthTourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthTourFragmentBinding>inflateInternal(inflater, R.layout.health_tour_fragment, null, false, component);
  }

  public static HealthTourFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthTourFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from health_tour_fragment and casts the result of the
    // base bind to this type.
    return (HealthTourFragmentBinding)bind(component, view, R.layout.health_tour_fragment);
  }
}
