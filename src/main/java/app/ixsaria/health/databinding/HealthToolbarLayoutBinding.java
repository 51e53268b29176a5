/*
 * Declares the typed view holder for the toolbar layout: back and info buttons, title and subtitle
 * labels, a guideline, and a bindable ToolbarManager, plus static factories. The factories inflate
 * health_toolbar_layout, or wrap a view already inflated from it, through ViewDataBinding, which
 * returns the concrete subclass. That subclass supplies setToolbarManager, so it decides how the
 * manager's state reaches the views. Overloads without a component argument use DataBindingUtil's
 * default component.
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

public abstract class HealthToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton toolbarBackIb;

  @NonNull
  public final ImageButton toolbarInfoIb;

  @NonNull
  public final TextView toolbarSubtitleTv;

  @NonNull
  public final TextView toolbarTitleTv;

  /**
   * A ConstraintLayout Guideline, which places other views and draws nothing itself.
   */
  @NonNull
  public final Guideline toolbarTopGl;

  /**
   * Returned as is by getToolbarManager, so it is null until something assigns it.
   */
  @Bindable
  protected ToolbarManager mToolbarManager;

  /**
   * All five views arrive already resolved from the inflated hierarchy, and the constructor only
   * stores them. The field count is the number of observable fields the subclass tracks.
   */
  protected HealthToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton toolbarBackIb, ImageButton toolbarInfoIb, TextView toolbarSubtitleTv,
      TextView toolbarTitleTv, Guideline toolbarTopGl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBackIb = toolbarBackIb;
    this.toolbarInfoIb = toolbarInfoIb;
    this.toolbarSubtitleTv = toolbarSubtitleTv;
    this.toolbarTitleTv = toolbarTitleTv;
    this.toolbarTopGl = toolbarTopGl;
  }

  public abstract void setToolbarManager(@Nullable ToolbarManager toolbarManager);

  @Nullable
  public ToolbarManager getToolbarManager() {
    return mToolbarManager;
  }

  @NonNull
  public static HealthToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the toolbar is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates health_toolbar_layout and returns its binding.
    return ViewDataBinding.<HealthToolbarLayoutBinding>inflateInternal(inflater, R.layout.health_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so no container layout
    // params apply.
    return ViewDataBinding.<HealthToolbarLayoutBinding>inflateInternal(inflater, R.layout.health_toolbar_layout, null, false, component);
  }

  public static HealthToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast assumes the view came from
    // health_toolbar_layout.
    return (HealthToolbarLayoutBinding)bind(component, view, R.layout.health_toolbar_layout);
  }
}
