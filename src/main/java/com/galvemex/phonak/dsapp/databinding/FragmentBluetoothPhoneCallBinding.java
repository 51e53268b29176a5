/*
 * Abstract data binding for the fragment_bluetooth_phone_call layout. It exposes the layout's
 * views as final fields and carries one bindable variable, a BluetoothPhoneCallViewModel. Callers
 * get an instance through inflate or bind, both of which resolve through ViewDataBinding using the
 * layout id, and then hand over the model with setViewModel, whose body lives in a subclass.
 * getViewModel reads mViewModel directly, which is null until a subclass assigns it.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall.BluetoothPhoneCallViewModel;

public abstract class FragmentBluetoothPhoneCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adaptiveBandwithCbx;

  @NonNull
  public final TextView btnAdaptiveBandwidth;

  @NonNull
  public final TextView btnFixedBandwidth;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView fixedBandwithCbx;

  @NonNull
  public final TextView hiTypeTextView;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  @Bindable
  protected BluetoothPhoneCallViewModel mViewModel;

  /**
   * Stores each view reference once. mViewModel is not touched here and stays null until
   * setViewModel runs.
   */
  protected FragmentBluetoothPhoneCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adaptiveBandwithCbx, TextView btnAdaptiveBandwidth,
      TextView btnFixedBandwidth, CoordinatorLayout coordinator, ImageView fixedBandwithCbx,
      TextView hiTypeTextView, FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adaptiveBandwithCbx = adaptiveBandwithCbx;
    this.btnAdaptiveBandwidth = btnAdaptiveBandwidth;
    this.btnFixedBandwidth = btnFixedBandwidth;
    this.coordinator = coordinator;
    this.fixedBandwithCbx = fixedBandwithCbx;
    this.hiTypeTextView = hiTypeTextView;
    this.toolbarFragment = toolbarFragment;
  }

  /**
   * Implemented by the concrete subclass. Null is an accepted argument according to the
   * annotation.
   */
  public abstract void setViewModel(@Nullable BluetoothPhoneCallViewModel viewModel);

  @Nullable
  public BluetoothPhoneCallViewModel getViewModel() {
    // Returns the field as it is, or null when no model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentBluetoothPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent so callers of this overload need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluetoothPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_bluetooth_phone_call and returns the binding
    // typed by the explicit type argument. Attachment to root happens only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentBluetoothPhoneCallBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_phone_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBluetoothPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is available here, so the result is always detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluetoothPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout params are applied, and the view is not yet in
    // any hierarchy.
    return ViewDataBinding.<FragmentBluetoothPhoneCallBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_phone_call, null, false, component);
  }

  public static FragmentBluetoothPhoneCallBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluetoothPhoneCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by the phone-call layout id, and the cast assumes the view was
    // inflated from that layout.
    return (FragmentBluetoothPhoneCallBinding)bind(component, view, R.layout.fragment_bluetooth_phone_call);
  }
}
