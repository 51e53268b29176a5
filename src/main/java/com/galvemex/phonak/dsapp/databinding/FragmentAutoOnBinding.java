/*
 * Declares the data-binding contract for the auto-on screen: seven typed views from the layout
 * plus a bindable AutoOnViewModel slot whose setter the concrete subclass supplies. Unlike the
 * plain view bindings, instances come from the data-binding library through inflateInternal or
 * ViewDataBinding's static bind. Both resolve the concrete binding for the fragment_auto_on
 * layout. After inflation the caller sets a view model, and the subclass observes its LiveData and
 * pushes the values into the views.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.autoon.AutoOnViewModel;

public abstract class FragmentAutoOnBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial autoOnSwitch;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  /**
   * Holds the current view model, which getViewModel returns directly and which is null until
   * setViewModel is called. It is marked bindable so its setter can notify observers when it
   * changes.
   */
  @Bindable
  protected AutoOnViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and it
   * sizes that bookkeeping.
   */
  protected FragmentAutoOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial autoOnSwitch, TextView bodyTextView, CoordinatorLayout coordinator,
      ImageView imageView, ProgressBar progress, TextView textView2,
      FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoOnSwitch = autoOnSwitch;
    this.bodyTextView = bodyTextView;
    this.coordinator = coordinator;
    this.imageView = imageView;
    this.progress = progress;
    this.textView2 = textView2;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setViewModel(@Nullable AutoOnViewModel viewModel);

  @Nullable
  public AutoOnViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component. The deprecated overload below lets the caller
   * pass a component explicitly.
   */
  @NonNull
  public static FragmentAutoOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoOnBinding>inflateInternal(inflater, R.layout.fragment_auto_on, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentAutoOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoOnBinding>inflateInternal(inflater, R.layout.fragment_auto_on, null, false, component);
  }

  public static FragmentAutoOnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a ViewDataBinding for the fragment_auto_on layout. The cast assumes the
   * view really was inflated from that layout.
   */
  @Deprecated
  public static FragmentAutoOnBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutoOnBinding)bind(component, view, R.layout.fragment_auto_on);
  }
}
