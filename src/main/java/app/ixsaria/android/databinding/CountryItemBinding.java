/*
 * Declares the binding type for the country_item layout: it holds the radio button, keeps the
 * bound CountryListItem, and leaves setCountry to the implementing subclass. Each inflate and bind
 * overload ends in the data binding library with this layout's id, and the shorter ones add the
 * default binding component.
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
import android.widget.RadioButton;
import app.ixsaria.android.ui.account.registration.CountryListItem;

/**
 * Data binding for country_item: one radio button showing a CountryListItem.
 */
public abstract class CountryItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton countryItemRb;

  @Bindable
  protected CountryListItem mCountry;

  protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton countryItemRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryItemRb = countryItemRb;
  }

  public abstract void setCountry(@Nullable CountryListItem country);

  /**
   * Returns the item last passed to setCountry, or null before any has been set.
   */
  @Nullable
  public CountryListItem getCountry() {
    return mCountry;
  }

  /**
   * Inflates into root, attaching to it only when attachToRoot is true.
   */
  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountryItemBinding>inflateInternal(inflater, R.layout.country_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CountryItemBinding>inflateInternal(inflater, R.layout.country_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from country_item, using the default component.
   */
  public static CountryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CountryItemBinding)bind(component, view, R.layout.country_item);
  }
}
