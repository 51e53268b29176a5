/*
 * Declares the typed binding for the layout_tap_control_streaming layout: public fields for the
 * footer text, the tap-control switch, a second text and the section title, plus a bindable
 * TapControlViewModel. The static inflate and bind factories hand the layout id to the data
 * binding library, which builds the concrete subclass that implements setViewModel and keeps the
 * views in step with the model.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel;

public abstract class LayoutTapControlStreamingBinding extends ViewDataBinding {
  @NonNull
  public final TextView informationFooter;

  @NonNull
  public final SwitchMaterial tapControlToggle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView toggleSectionTitle;

  /**
   * Holds the model set through the subclass's setViewModel; it stays null until a model is set,
   * and getViewModel returns it unchanged.
   */
  @Bindable
  protected TapControlViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers LiveData in.
   */
  protected LayoutTapControlStreamingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView informationFooter, SwitchMaterial tapControlToggle, TextView textView2,
      TextView toggleSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationFooter = informationFooter;
    this.tapControlToggle = tapControlToggle;
    this.textView2 = textView2;
    this.toggleSectionTitle = toggleSectionTitle;
  }

  public abstract void setViewModel(@Nullable TapControlViewModel viewModel);

  @Nullable
  public TapControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app's default binding component; attachToRoot follows LayoutInflater rules, so root
   * is needed when it is true.
   */
  @NonNull
  public static LayoutTapControlStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout id and returns the binding the library creates for the inflated root.
   */
  @NonNull
  @Deprecated
  public static LayoutTapControlStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTapControlStreamingBinding>inflateInternal(inflater, R.layout.layout_tap_control_streaming, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static LayoutTapControlStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTapControlStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTapControlStreamingBinding>inflateInternal(inflater, R.layout.layout_tap_control_streaming, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_tap_control_streaming; the result is cast to
   * this type.
   */
  public static LayoutTapControlStreamingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTapControlStreamingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutTapControlStreamingBinding)bind(component, view, R.layout.layout_tap_control_streaming);
  }
}
