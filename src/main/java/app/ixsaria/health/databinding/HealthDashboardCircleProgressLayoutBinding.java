/*
 * Declares the data-binding type for the dashboard circle progress layout, which exposes an
 * AppCompatImageView and two ProgressBars named inner and outer. It has no bindable variables, so
 * callers set progress and images directly on the exposed fields. Every inflate and bind overload
 * passes this layout's resource id to the ViewDataBinding helpers. The overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent().
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class HealthDashboardCircleProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView healthDashboardProgressImageIv;

  @NonNull
  public final ProgressBar healthDashboardProgressInnerPb;

  @NonNull
  public final ProgressBar healthDashboardProgressOuterPb;

  /**
   * Subclasses pass the views in the order image, inner bar, outer bar. The fields are final, so
   * these references stay fixed for the binding's lifetime.
   */
  protected HealthDashboardCircleProgressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView healthDashboardProgressImageIv,
      ProgressBar healthDashboardProgressInnerPb, ProgressBar healthDashboardProgressOuterPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthDashboardProgressImageIv = healthDashboardProgressImageIv;
    this.healthDashboardProgressInnerPb = healthDashboardProgressInnerPb;
    this.healthDashboardProgressOuterPb = healthDashboardProgressOuterPb;
  }

  @NonNull
  public static HealthDashboardCircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_circle_progress_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardCircleProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated views are also added to root.
    return ViewDataBinding.<HealthDashboardCircleProgressLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_circle_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthDashboardCircleProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_circle_progress_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardCircleProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached.
    return ViewDataBinding.<HealthDashboardCircleProgressLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_circle_progress_layout, null, false, component);
  }

  @NonNull
  public static HealthDashboardCircleProgressLayoutBinding bind(@NonNull View view) {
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
  public static HealthDashboardCircleProgressLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base helper which binding class to create, and the cast depends on
    // that mapping.
    return (HealthDashboardCircleProgressLayoutBinding)bind(component, view, R.layout.health_dashboard_circle_progress_layout);
  }
}
