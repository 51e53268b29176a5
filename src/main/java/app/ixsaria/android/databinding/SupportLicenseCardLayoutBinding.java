/*
 * Base data-binding type for the support license card layout. It holds three bindable values: the
 * library name, the license name as a TextHolder, and a click listener for the card. Getters are
 * defined here, while the setters are abstract and left to the concrete binding. Static inflate
 * and bind overloads create a binding or attach one to an existing view, using the default
 * component when none is given.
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
import app.ixsaria.ui.common.ui.common.TextHolder;

@SuppressWarnings("unchecked")
public abstract class SupportLicenseCardLayoutBinding extends ViewDataBinding {
  /**
   * Fields are protected so a concrete setter can write them directly; the getters here only read
   * back the last value stored.
   */
  @Bindable
  protected String mLibraryName;

  @Bindable
  protected TextHolder mLicenseName;

  @Bindable
  protected View.OnClickListener mLicenseCardClickListener;

  /**
   * The constructor takes no view arguments, so this type exposes no view fields.
   */
  protected SupportLicenseCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setter is abstract, so the concrete binding decides how a new value is stored. Each getter
   * returns null until its setter has stored a value, since the fields start out null.
   */
  public abstract void setLibraryName(@Nullable String libraryName);

  @Nullable
  public String getLibraryName() {
    return mLibraryName;
  }

  public abstract void setLicenseName(@Nullable TextHolder licenseName);

  @Nullable
  public TextHolder getLicenseName() {
    return mLicenseName;
  }

  public abstract void setLicenseCardClickListener(@Nullable View.OnClickListener licenseCardClickListener);

  @Nullable
  public View.OnClickListener getLicenseCardClickListener() {
    return mLicenseCardClickListener;
  }

  @NonNull
  public static SupportLicenseCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportLicenseCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the license card layout and returns its binding cast to this type.
    return ViewDataBinding.<SupportLicenseCardLayoutBinding>inflateInternal(inflater, R.layout.support_license_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SupportLicenseCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportLicenseCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card is not attached anywhere and gets no layout params from a
    // parent.
    return ViewDataBinding.<SupportLicenseCardLayoutBinding>inflateInternal(inflater, R.layout.support_license_card_layout, null, false, component);
  }

  public static SupportLicenseCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportLicenseCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (SupportLicenseCardLayoutBinding)bind(component, view, R.layout.support_license_card_layout);
  }
}
