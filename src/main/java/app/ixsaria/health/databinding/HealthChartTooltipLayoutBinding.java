/*
 * Holds typed references to the views of the chart tooltip layout: a ConstraintLayout root, a
 * LinearLayoutCompat data container and a triangle View. The inflate overloads inflate the layout
 * resource and pass the resulting root to bind. bind looks up each child by id and then either
 * builds the binding or throws an exception that names the first id it could not find.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ixsaria.health.R;

public final class HealthChartTooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat healthChartTooltipDataContainerLl;

  @NonNull
  public final View healthChartTooltipTriangle;

  private HealthChartTooltipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat healthChartTooltipDataContainerLl,
      @NonNull View healthChartTooltipTriangle) {
    this.rootView = rootView;
    this.healthChartTooltipDataContainerLl = healthChartTooltipDataContainerLl;
    this.healthChartTooltipTriangle = healthChartTooltipTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthChartTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthChartTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind sees the bare root, and attaching is
    // done afterwards by hand. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.health_chart_tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthChartTooltipLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.health_chart_tooltip_data_container_ll;
      LinearLayoutCompat healthChartTooltipDataContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (healthChartTooltipDataContainerLl == null) {
        break missingId;
      }

      id = R.id.health_chart_tooltip_triangle;
      View healthChartTooltipTriangle = ViewBindings.findChildViewById(rootView, id);
      if (healthChartTooltipTriangle == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's ConstraintLayout root. Any other view type
      // fails with a ClassCastException, even after both children were found.
      return new HealthChartTooltipLayoutBinding((ConstraintLayout) rootView,
          healthChartTooltipDataContainerLl, healthChartTooltipTriangle);
    }
    // id still holds the lookup that failed, so the message names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
