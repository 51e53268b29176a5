/*
 * Holds the views of the sensitivity-level layout together with a view-model slot, plus static
 * helpers that either inflate R.layout.fragment_tap_control_sensitivity_level or attach to a view
 * already inflated from it. A concrete subclass maps the views, hands them to the constructor and
 * implements setViewModel, while getViewModel reads the stored field back.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel;

@SuppressWarnings("UnusedDataBindingConversion")
public abstract class FragmentTapControlSensitivityLevelBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the views the subclass has
   * mapped.
   */
  @NonNull
  public final TextView customActionsTitle;

  @NonNull
  public final RadioButton ftcLeftOffSetting;

  @NonNull
  public final RadioButton ftcLeftPauseResumeSetting;

  @NonNull
  public final RadioGroup ftcLeftSettings;

  @NonNull
  public final RadioButton ftcLeftVoiceAssSetting;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  /**
   * Written by the subclass's setViewModel, so getViewModel returns null until one is set.
   */
  @Bindable
  protected TapControlViewModel mViewModel;

  protected FragmentTapControlSensitivityLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView customActionsTitle, RadioButton ftcLeftOffSetting,
      RadioButton ftcLeftPauseResumeSetting, RadioGroup ftcLeftSettings,
      RadioButton ftcLeftVoiceAssSetting, FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customActionsTitle = customActionsTitle;
    this.ftcLeftOffSetting = ftcLeftOffSetting;
    this.ftcLeftPauseResumeSetting = ftcLeftPauseResumeSetting;
    this.ftcLeftSettings = ftcLeftSettings;
    this.ftcLeftVoiceAssSetting = ftcLeftVoiceAssSetting;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setViewModel(@Nullable TapControlViewModel viewModel);

  @Nullable
  public TapControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTapControlSensitivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true the inflated tree is added
    // to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTapControlSensitivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets a caller pass its own component object through to inflateInternal.
    return ViewDataBinding.<FragmentTapControlSensitivityLevelBinding>inflateInternal(inflater, R.layout.fragment_tap_control_sensitivity_level, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTapControlSensitivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTapControlSensitivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTapControlSensitivityLevelBinding>inflateInternal(inflater, R.layout.fragment_tap_control_sensitivity_level, null, false, component);
  }

  @NonNull
  public static FragmentTapControlSensitivityLevelBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTapControlSensitivityLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding found for the view is cast to this type before it is returned.
    return (FragmentTapControlSensitivityLevelBinding)bind(component, view, R.layout.fragment_tap_control_sensitivity_level);
  }
}
