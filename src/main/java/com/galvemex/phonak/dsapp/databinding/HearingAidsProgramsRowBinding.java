/*
 * Declares the data-binding contract for one preset row: two bound text views plus a Preset
 * variable and a PresetViewModel variable, both exposed through @Bindable getters. The setters are
 * abstract and are supplied by HearingAidsProgramsRowBindingImpl, which rebinds when either is
 * set. Every static inflate and bind overload resolves through ViewDataBinding with the
 * hearing_aids_programs_row layout, using the default binding component unless one is passed.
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

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel;
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset;

public abstract class HearingAidsProgramsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView presetName;

  @NonNull
  public final TextView programKind;

  /**
   * Written only through the subclass setters; it is read by getPreset and by the row's click
   * handling.
   */
  @Bindable
  protected Preset mPreset;

  @Bindable
  protected PresetViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks; the Impl
   * passes 0.
   */
  protected HearingAidsProgramsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView presetName, TextView programKind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetName = presetName;
    this.programKind = programKind;
  }

  public abstract void setPreset(@Nullable Preset preset);

  @Nullable
  public Preset getPreset() {
    return mPreset;
  }

  public abstract void setViewModel(@Nullable PresetViewModel viewModel);

  @Nullable
  public PresetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HearingAidsProgramsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HearingAidsProgramsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates hearing_aids_programs_row and returns its binding typed as this
    // class; component may be null.
    return ViewDataBinding.<HearingAidsProgramsRowBinding>inflateInternal(inflater, R.layout.hearing_aids_programs_row, root, attachToRoot, component);
  }

  @NonNull
  public static HearingAidsProgramsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HearingAidsProgramsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HearingAidsProgramsRowBinding>inflateInternal(inflater, R.layout.hearing_aids_programs_row, null, false, component);
  }

  @NonNull
  public static HearingAidsProgramsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HearingAidsProgramsRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from hearing_aids_programs_row, because bind looks
    // the binding up by that layout id.
    return (HearingAidsProgramsRowBinding)bind(component, view, R.layout.hearing_aids_programs_row);
  }
}
