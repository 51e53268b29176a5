/*
 * Declares the binding type for find_my_hearing_aids_fragment. It exposes the OsmMapView and has
 * no bindable variables, so there is no setter or getter. Each inflate and bind overload passes
 * this layout's id to the data binding library, and those without a component use the default one.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.android.ui.view.map.OsmMapView;

/**
 * Data binding for find_my_hearing_aids_fragment: the map of the hearing aids' last known places.
 */
public abstract class FindMyHearingAidsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OsmMapView map;

  /**
   * Only stores the map view resolved from the layout.
   */
  protected FindMyHearingAidsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, OsmMapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindMyHearingAidsFragmentBinding>inflateInternal(inflater, R.layout.find_my_hearing_aids_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FindMyHearingAidsFragmentBinding>inflateInternal(inflater, R.layout.find_my_hearing_aids_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FindMyHearingAidsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindMyHearingAidsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FindMyHearingAidsFragmentBinding)bind(component, view, R.layout.find_my_hearing_aids_fragment);
  }
}
