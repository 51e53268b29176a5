/*
 * Declares the typed-field base for the data-bound fragment_connection_error layout: five view
 * fields plus static inflate and bind entry points. Every overload ends in a ViewDataBinding
 * helper keyed by R.layout.fragment_connection_error. The overloads without a component argument
 * supply DataBindingUtil's default component. The concrete object, with its view mapping and
 * rebinding logic, comes from a subclass that calls the protected constructor.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galvemex.phonak.dsapp.R;

public abstract class FragmentConnectionErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TextView errorMessageDescription;

  @NonNull
  public final TextView errorMessageTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields it will
   * track. The view arguments are stored as given and must already be the views of this layout.
   */
  protected FragmentConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTryAgain, TextView errorMessageDescription, TextView errorMessageTitle,
      ImageView image, FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.errorMessageDescription = errorMessageDescription;
    this.errorMessageTitle = errorMessageTitle;
    this.image = image;
    this.toolbarFragment = toolbarFragment;
  }

  @NonNull
  public static FragmentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload, so both paths share
    // one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, adding it to root only when attachToRoot is true, and returns the
    // binding for the inflated views.
    return ViewDataBinding.<FragmentConnectionErrorBinding>inflateInternal(inflater, R.layout.fragment_connection_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectionErrorBinding>inflateInternal(inflater, R.layout.fragment_connection_error, null, false, component);
  }

  @NonNull
  public static FragmentConnectionErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectionErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view by its layout id. The cast relies on that
    // layout id leading to this type.
    return (FragmentConnectionErrorBinding)bind(component, view, R.layout.fragment_connection_error);
  }
}
