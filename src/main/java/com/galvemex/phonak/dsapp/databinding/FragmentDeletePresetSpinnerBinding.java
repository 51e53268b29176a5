/*
 * Declares the base binding for fragment_delete_preset_spinner, which exposes one SpinnerTextView
 * field plus static inflate and bind entry points. The shorter overloads add DataBindingUtil's
 * default component and delegate to the deprecated ones. Those call ViewDataBinding helpers keyed
 * by R.layout.fragment_delete_preset_spinner. A subclass supplies the view mapping through the
 * protected constructor.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.common.ui.spinners.SpinnerTextView;

public abstract class FragmentDeletePresetSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final SpinnerTextView spinner;

  /**
   * The count is handed to ViewDataBinding as the number of observable fields to watch. spinner is
   * stored unchanged.
   */
  protected FragmentDeletePresetSpinnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpinnerTextView spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

  @NonNull
  public static FragmentDeletePresetSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeletePresetSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentDeletePresetSpinnerBinding>inflateInternal(inflater, R.layout.fragment_delete_preset_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeletePresetSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeletePresetSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree is returned unattached.
    return ViewDataBinding.<FragmentDeletePresetSpinnerBinding>inflateInternal(inflater, R.layout.fragment_delete_preset_spinner, null, false, component);
  }

  @NonNull
  public static FragmentDeletePresetSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeletePresetSpinnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view by its layout id and casts it to this
    // type.
    return (FragmentDeletePresetSpinnerBinding)bind(component, view, R.layout.fragment_delete_preset_spinner);
  }
}
