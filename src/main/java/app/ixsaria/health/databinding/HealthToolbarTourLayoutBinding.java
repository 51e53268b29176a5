/*
 * Declares the typed view handles and the bindable ToolbarManager for the
 * health_toolbar_tour_layout layout. It also provides static methods that inflate that layout, or
 * attach to an already inflated view, and return the binding. setToolbarManager is abstract: a
 * subclass stores the manager in mToolbarManager and refreshes the views. The getter only returns
 * whatever was last stored there.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.ui.common.ui.common.ToolbarManager;

public abstract class HealthToolbarTourLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton toolbarBackIb;

  @NonNull
  public final ImageButton toolbarInfoIb;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final Guideline toolbarTopGl;

  @Bindable
  protected ToolbarManager mToolbarManager;

  /**
   * The view references are assigned once here and are final. _localFieldCount is passed to the
   * base class as the number of observable fields a subclass may register.
   */
  protected HealthToolbarTourLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton toolbarBackIb, ImageButton toolbarInfoIb, TextView toolbarTitleTv,
      Guideline toolbarTopGl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBackIb = toolbarBackIb;
    this.toolbarInfoIb = toolbarInfoIb;
    this.toolbarTitleTv = toolbarTitleTv;
    this.toolbarTopGl = toolbarTopGl;
  }

  public abstract void setToolbarManager(@Nullable ToolbarManager toolbarManager);

  @Nullable
  public ToolbarManager getToolbarManager() {
    return mToolbarManager;
  }

  @NonNull
  public static HealthToolbarTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component. Every inflate path
    // ends in inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthToolbarTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthToolbarTourLayoutBinding>inflateInternal(inflater, R.layout.health_toolbar_tour_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthToolbarTourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthToolbarTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is left unattached for the
    // caller to add.
    return ViewDataBinding.<HealthToolbarTourLayoutBinding>inflateInternal(inflater, R.layout.health_toolbar_tour_layout, null, false, component);
  }

  public static HealthToolbarTourLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthToolbarTourLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from health_toolbar_tour_layout instead of inflating a new
    // one, and casts the result to this type.
    return (HealthToolbarTourLayoutBinding)bind(component, view, R.layout.health_toolbar_tour_layout);
  }
}
