/*
 * Gives typed access to the graph legend layout, whose one exposed view is a ConstraintLayout Flow
 * helper. Callers either inflate the layout through one of the static factories or wrap an already
 * inflated view with bind. Both paths return an instance of a concrete subclass, so this abstract
 * type only declares the view field and the factory methods that every caller goes through.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class GraphLegendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Flow graphLegendFlow;

  protected GraphLegendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow graphLegendFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphLegendFlow = graphLegendFlow;
  }

  @NonNull
  public static GraphLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component pass DataBindingUtil's default component, so binding
    // adapters resolve the same way for every caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GraphLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates graph_legend_layout and returns its binding; when attachToRoot is
    // false, root only supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<GraphLegendLayoutBinding>inflateInternal(inflater, R.layout.graph_legend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GraphLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GraphLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GraphLegendLayoutBinding>inflateInternal(inflater, R.layout.graph_legend_layout, null, false, component);
  }

  @NonNull
  public static GraphLegendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GraphLegendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated graph_legend_layout.
    return (GraphLegendLayoutBinding)bind(component, view, R.layout.graph_legend_layout);
  }
}
