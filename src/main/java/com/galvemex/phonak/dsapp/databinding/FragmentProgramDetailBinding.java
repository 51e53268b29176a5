/*
 * Exposes the views of R.layout.fragment_program_detail together with a PresetViewModel variable,
 * using the data binding library. The class is abstract. Its static inflate and bind methods hand
 * the layout id to ViewDataBinding and DataBindingUtil, which build the concrete subclass for that
 * layout. The constructor only passes the binding component, root and local field count up to
 * ViewDataBinding and stores the twenty-five views. setViewModel is left to the subclass, while
 * getViewModel reads the protected mViewModel field.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel;

public abstract class FragmentProgramDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView basePreset;

  @NonNull
  public final Space bottomSpc;

  @NonNull
  public final ImageView btnEditClear;

  @NonNull
  public final Button deleteProgramButton;

  @NonNull
  public final EditText displayName;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so the views it
   * groups can be shown or hidden in one call.
   */
  @NonNull
  public final Group fpdBasePresetGrp;

  @NonNull
  public final TextView fpdBasePresetLabelTv;

  @NonNull
  public final NestedScrollView fpdContentScr;

  @NonNull
  public final TextView fpdDisplayNameTv;

  @NonNull
  public final Group fpdOrigNameGrp;

  @NonNull
  public final TextView fpdOrigNameLabelTv;

  @NonNull
  public final TextView fpdPresetTypeLabelTv;

  @NonNull
  public final TextView fpdRogerStatusLeftLabelTv;

  @NonNull
  public final TextView fpdRogerStatusRightLabelTv;

  @NonNull
  public final View nameSep;

  @NonNull
  public final View origNameTypeSep;

  @NonNull
  public final TextView originalName;

  @NonNull
  public final TextView presetType;

  @NonNull
  public final Group rogerGrp;

  @NonNull
  public final TextView rogerOption;

  @NonNull
  public final TextView rogerOptionLabelTv;

  @NonNull
  public final View rogerSep;

  @NonNull
  public final TextView rogerStatusLeft;

  @NonNull
  public final TextView rogerStatusRight;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  @Bindable
  protected PresetViewModel mViewModel;

  /**
   * Views arrive already found, so this constructor does no lookups and no null checks; whatever
   * the caller passes is stored as is.
   */
  protected FragmentProgramDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basePreset, Space bottomSpc, ImageView btnEditClear, Button deleteProgramButton,
      EditText displayName, Group fpdBasePresetGrp, TextView fpdBasePresetLabelTv,
      NestedScrollView fpdContentScr, TextView fpdDisplayNameTv, Group fpdOrigNameGrp,
      TextView fpdOrigNameLabelTv, TextView fpdPresetTypeLabelTv,
      TextView fpdRogerStatusLeftLabelTv, TextView fpdRogerStatusRightLabelTv, View nameSep,
      View origNameTypeSep, TextView originalName, TextView presetType, Group rogerGrp,
      TextView rogerOption, TextView rogerOptionLabelTv, View rogerSep, TextView rogerStatusLeft,
      TextView rogerStatusRight, FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basePreset = basePreset;
    this.bottomSpc = bottomSpc;
    this.btnEditClear = btnEditClear;
    this.deleteProgramButton = deleteProgramButton;
    this.displayName = displayName;
    this.fpdBasePresetGrp = fpdBasePresetGrp;
    this.fpdBasePresetLabelTv = fpdBasePresetLabelTv;
    this.fpdContentScr = fpdContentScr;
    this.fpdDisplayNameTv = fpdDisplayNameTv;
    this.fpdOrigNameGrp = fpdOrigNameGrp;
    this.fpdOrigNameLabelTv = fpdOrigNameLabelTv;
    this.fpdPresetTypeLabelTv = fpdPresetTypeLabelTv;
    this.fpdRogerStatusLeftLabelTv = fpdRogerStatusLeftLabelTv;
    this.fpdRogerStatusRightLabelTv = fpdRogerStatusRightLabelTv;
    this.nameSep = nameSep;
    this.origNameTypeSep = origNameTypeSep;
    this.originalName = originalName;
    this.presetType = presetType;
    this.rogerGrp = rogerGrp;
    this.rogerOption = rogerOption;
    this.rogerOptionLabelTv = rogerOptionLabelTv;
    this.rogerSep = rogerSep;
    this.rogerStatusLeft = rogerStatusLeft;
    this.rogerStatusRight = rogerStatusRight;
    this.toolbarFragment = toolbarFragment;
  }

  /**
   * Abstract: the concrete subclass decides how the model is stored and how the layout is
   * refreshed when it changes.
   */
  public abstract void setViewModel(@Nullable PresetViewModel viewModel);

  @Nullable
  public PresetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, which is whatever was last set through
    // DataBindingUtil.setDefaultComponent, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the library's inflation, which attaches the new root to
    // root when it is true.
    return ViewDataBinding.<FragmentProgramDetailBinding>inflateInternal(inflater, R.layout.fragment_program_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, the same as passing null and false to the
    // four-argument overload.
    return ViewDataBinding.<FragmentProgramDetailBinding>inflateInternal(inflater, R.layout.fragment_program_detail, null, false, component);
  }

  @NonNull
  public static FragmentProgramDetailBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_program_detail layout for the library to
    // bind it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves a binding for this layout id, and the result is cast
    // to the abstract type.
    return (FragmentProgramDetailBinding)bind(component, view, R.layout.fragment_program_detail);
  }
}
