/*
 * Wraps a time tab item whose whole layout is one TextView, so the root and the title field are
 * the same view.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ixsaria.health.R;

public final class ItemHealthChartTimeTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView healthChartTabTitleTv;

  private ItemHealthChartTimeTabBinding(@NonNull TextView rootView,
      @NonNull TextView healthChartTabTitleTv) {
    this.rootView = rootView;
    this.healthChartTabTitleTv = healthChartTabTitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthChartTimeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthChartTimeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards by hand; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_health_chart_time_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthChartTimeTabBinding bind(@NonNull View rootView) {
    // Checked at run time because the annotation does not stop a null from arriving; the exception
    // names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root itself is cast to TextView, so a root of another type
    // fails with ClassCastException.
    TextView healthChartTabTitleTv = (TextView) rootView;

    return new ItemHealthChartTimeTabBinding((TextView) rootView, healthChartTabTitleTv);
  }
}
