/*
 * Abstract data binding for the fragment_tap_control layout. It exposes a progress bar, a
 * NestedScrollView, the toolbar fragment container and two nested bindings for the included
 * custom-action and sensitivity layouts, plus the bindable TapControlViewModel. The static inflate
 * and bind methods all go through ViewDataBinding with the fragment_tap_control layout id, using
 * the default binding component unless one is passed. A subclass must implement setViewModel,
 * since it is abstract here.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel;

public abstract class FragmentTapControlBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  /**
   * Included layouts arrive as their own binding objects, so their views are reached through this
   * field and the sensitivity field rather than directly on this class.
   */
  @NonNull
  public final LayoutTapControlCustomActionBinding tapControlCustomActions;

  @NonNull
  public final LayoutTapControlSensitivityBinding tapControlSensitivity;

  @NonNull
  public final NestedScrollView tcfContentScv;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  /**
   * Holds the view model returned by getViewModel; a subclass sets it through setViewModel.
   */
  @Bindable
  protected TapControlViewModel mViewModel;

  protected FragmentTapControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, LayoutTapControlCustomActionBinding tapControlCustomActions,
      LayoutTapControlSensitivityBinding tapControlSensitivity, NestedScrollView tcfContentScv,
      FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tapControlCustomActions = tapControlCustomActions;
    this.tapControlSensitivity = tapControlSensitivity;
    this.tcfContentScv = tcfContentScv;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setViewModel(@Nullable TapControlViewModel viewModel);

  @Nullable
  public TapControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTapControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which DataBindingUtil keeps as registered through
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTapControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal creates, and root is attached to
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentTapControlBinding>inflateInternal(inflater, R.layout.fragment_tap_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTapControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTapControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and gets no container layout params.
    return ViewDataBinding.<FragmentTapControlBinding>inflateInternal(inflater, R.layout.fragment_tap_control, null, false, component);
  }

  public static FragmentTapControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTapControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes that view came from fragment_tap_control,
    // the layout id passed here.
    return (FragmentTapControlBinding)bind(component, view, R.layout.fragment_tap_control);
  }
}
