/*
 * Holds the views of one chart tooltip item: a FrameLayout root with an ImageView and a TextView.
 * The constructor is private and is called only from bind, so every instance has passed the child
 * lookups in bind and all its fields are non-null. inflate builds the hierarchy and then delegates
 * to bind.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ixsaria.health.R;

public final class HealthChartTooltipItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView healthChartTooltipItemIv;

  @NonNull
  public final TextView healthChartTooltipItemTv;

  private HealthChartTooltipItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView healthChartTooltipItemIv, @NonNull TextView healthChartTooltipItemTv) {
    this.rootView = rootView;
    this.healthChartTooltipItemIv = healthChartTooltipItemIv;
    this.healthChartTooltipItemTv = healthChartTooltipItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthChartTooltipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters of the XML root are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthChartTooltipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps a single path into
    // bind; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.health_chart_tooltip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthChartTooltipItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id, and the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.health_chart_tooltip_item_iv;
      ImageView healthChartTooltipItemIv = ViewBindings.findChildViewById(rootView, id);
      if (healthChartTooltipItemIv == null) {
        break missingId;
      }

      id = R.id.health_chart_tooltip_item_tv;
      TextView healthChartTooltipItemTv = ViewBindings.findChildViewById(rootView, id);
      if (healthChartTooltipItemTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other view type makes this cast throw
      // ClassCastException.
      return new HealthChartTooltipItemLayoutBinding((FrameLayout) rootView,
          healthChartTooltipItemIv, healthChartTooltipItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
