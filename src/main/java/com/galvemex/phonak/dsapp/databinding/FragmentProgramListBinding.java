/*
 * Declares the binding for the program list screen: the tab selector, recycler view and toolbar
 * container from the layout, plus the PresetViewModel that the bound expressions read. A concrete
 * subclass supplies setViewModel and the update logic. The static inflate and bind helpers create
 * that subclass from the fragment_program_list layout. The overloads without a component pass the
 * default component from DataBindingUtil.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.modeselection.TabView;
import com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel;

public abstract class FragmentProgramListBinding extends ViewDataBinding {
  @NonNull
  public final TabView programSelection;

  @NonNull
  public final RecyclerView programsRecyclerView;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  /**
   * Written by setViewModel in the subclass and returned by getViewModel. It stays null until a
   * model is set.
   */
  @Bindable
  protected PresetViewModel mViewModel;

  protected FragmentProgramListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabView programSelection, RecyclerView programsRecyclerView,
      FragmentContainerView toolbarFragment) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.programSelection = programSelection;
    this.programsRecyclerView = programsRecyclerView;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setViewModel(@Nullable PresetViewModel viewModel);

  @Nullable
  public PresetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgramListBinding>inflateInternal(inflater, R.layout.fragment_program_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentProgramListBinding>inflateInternal(inflater, R.layout.fragment_program_list, null, false, component);
  }

  @NonNull
  public static FragmentProgramListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is resolved against the fragment_program_list layout id, and the result is cast to
    // this abstract type.
    return (FragmentProgramListBinding)bind(component, view, R.layout.fragment_program_list);
  }
}
