/*
 * Declares the typed view fields and factory methods for the header average layout, which has a
 * title TextView and a content TextView. A HealthChartDataContainerUI is the one bindable
 * variable. Its setter is abstract so the concrete binding can set its own dirty bits and schedule
 * a rebind, while this class keeps the current value for getChartContainer. Callers either inflate
 * the layout through the static factories or wrap an existing view with bind.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.models.HealthChartDataContainerUI;

public abstract class HeaderAverageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerAverageTitleTv;

  @NonNull
  public final TextView headerContentTv;

  /**
   * Holds whatever the last setChartContainer call stored; when it is null, the title is bound to
   * null.
   */
  @Bindable
  protected HealthChartDataContainerUI mChartContainer;

  protected HeaderAverageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerAverageTitleTv, TextView headerContentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerAverageTitleTv = headerAverageTitleTv;
    this.headerContentTv = headerContentTv;
  }

  /**
   * Implementations must store the value in mChartContainer before they request a rebind, because
   * executeBindings reads the field and not the argument.
   */
  public abstract void setChartContainer(@Nullable HealthChartDataContainerUI chartContainer);

  @Nullable
  public HealthChartDataContainerUI getChartContainer() {
    return mChartContainer;
  }

  @NonNull
  public static HeaderAverageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAverageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends either here or in the root-less variant below, and both always
    // use the header_average_layout id.
    return ViewDataBinding.<HeaderAverageLayoutBinding>inflateInternal(inflater, R.layout.header_average_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAverageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAverageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderAverageLayoutBinding>inflateInternal(inflater, R.layout.header_average_layout, null, false, component);
  }

  @NonNull
  public static HeaderAverageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAverageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for the root view of header_average_layout; any other view fails in the lookup or
    // in this cast.
    return (HeaderAverageLayoutBinding)bind(component, view, R.layout.header_average_layout);
  }
}
