/*
 * Gives typed access to the views of fitness_metric_details_toolbar_layout, namely back and info
 * images, a title text and a top guideline, together with one bindable ToolbarManager. Callers
 * supply the manager through the abstract setManager, and getManager returns whatever value was
 * stored last. The static inflate overloads create a tree from that layout, and the bind overloads
 * wrap an existing one, both returning it typed as this class. Overloads without a component
 * argument use DataBindingUtil's default.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.ui.common.ui.common.ToolbarManager;

public abstract class FitnessMetricDetailsToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fitnessMetricDetailsToolbarBackIv;

  @NonNull
  public final ImageView fitnessMetricDetailsToolbarInfoIv;

  @NonNull
  public final TextView fitnessMetricDetailsToolbarTitleTv;

  @NonNull
  public final Guideline toolbarTopGl;

  /**
   * Null until a manager is stored. getManager returns it directly, with no check.
   */
  @Bindable
  protected ToolbarManager mManager;

  /**
   * The subclass must pass the views in this order. The back and info images share a type, so
   * swapping them compiles but exchanges their roles.
   */
  protected FitnessMetricDetailsToolbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fitnessMetricDetailsToolbarBackIv,
      ImageView fitnessMetricDetailsToolbarInfoIv, TextView fitnessMetricDetailsToolbarTitleTv,
      Guideline toolbarTopGl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fitnessMetricDetailsToolbarBackIv = fitnessMetricDetailsToolbarBackIv;
    this.fitnessMetricDetailsToolbarInfoIv = fitnessMetricDetailsToolbarInfoIv;
    this.fitnessMetricDetailsToolbarTitleTv = fitnessMetricDetailsToolbarTitleTv;
    this.toolbarTopGl = toolbarTopGl;
  }

  /**
   * Implemented by the concrete binding for this layout. This class only declares it and keeps the
   * field that getManager reads.
   */
  public abstract void setManager(@Nullable ToolbarManager manager);

  @Nullable
  public ToolbarManager getManager() {
    return mManager;
  }

  @NonNull
  public static FitnessMetricDetailsToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. A non-null root also supplies the
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FitnessMetricDetailsToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FitnessMetricDetailsToolbarLayoutBinding>inflateInternal(inflater, R.layout.fitness_metric_details_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FitnessMetricDetailsToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FitnessMetricDetailsToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached and the caller must place it in a
    // hierarchy.
    return ViewDataBinding.<FitnessMetricDetailsToolbarLayoutBinding>inflateInternal(inflater, R.layout.fitness_metric_details_toolbar_layout, null, false, component);
  }

  public static FitnessMetricDetailsToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FitnessMetricDetailsToolbarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of a fitness_metric_details_toolbar_layout
    // tree, because the base bind chooses the binding class by this layout id.
    return (FitnessMetricDetailsToolbarLayoutBinding)bind(component, view, R.layout.fitness_metric_details_toolbar_layout);
  }
}
