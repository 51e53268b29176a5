/*
 * Abstract binding for the app tour layout that exposes its carousel ViewPager2, finish Button and
 * TabLayout page indicator as final fields and holds the bindable AppTourViewModel. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.app_tour_fragment. Each uses DataBindingUtil's default component unless a component is
 * passed. A concrete subclass such as AppTourFragmentBindingImpl supplies setViewModel and
 * resolves the views.
 */
package app.ixsaria.android.databinding;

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

import app.ixsaria.android.R;
import app.ixsaria.android.ui.apptour.AppTourViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class AppTourFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 apptourCarouselVp;

  @NonNull
  public final Button apptourFinishBtn;

  @NonNull
  public final TabLayout apptourPagerIndicatorTl;

  /**
   * Read by getViewModel and assigned in AppTourFragmentBindingImpl.setViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected AppTourViewModel mViewModel;

  /**
   * Takes views the subclass has already resolved, plus the number of observable fields that
   * subclass tracks, and pins the three views as final fields.
   */
  protected AppTourFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 apptourCarouselVp, Button apptourFinishBtn, TabLayout apptourPagerIndicatorTl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apptourCarouselVp = apptourCarouselVp;
    this.apptourFinishBtn = apptourFinishBtn;
    this.apptourPagerIndicatorTl = apptourPagerIndicatorTl;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted and makes every bound
   * value null.
   */
  public abstract void setViewModel(@Nullable AppTourViewModel viewModel);

  @Nullable
  public AppTourViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so callers need no component of
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<AppTourFragmentBinding>inflateInternal(inflater, R.layout.app_tour_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AppTourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<AppTourFragmentBinding>inflateInternal(inflater, R.layout.app_tour_fragment, null, false, component);
  }

  public static AppTourFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppTourFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only for a view from
    // R.layout.app_tour_fragment.
    return (AppTourFragmentBinding)bind(component, view, R.layout.app_tour_fragment);
  }
}
