/*
 * Declares the typed binding for the fragment_cleaning_reminder layout: five public view fields,
 * the @Bindable CleaningReminderViewModel variable, and an abstract setViewModel that a subclass
 * supplies. All static inflate and bind overloads resolve that layout id through ViewDataBinding.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder.CleaningReminderViewModel;

public abstract class FragmentCleaningReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cleaningRemiderHowToLinkTv;

  @NonNull
  public final LinearLayout cleaningReminderFrequencySectionLl;

  @NonNull
  public final SwitchMaterial cleaningReminderNotificationSwt;

  @NonNull
  public final TextView cleaningReminderWeeksTv;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  @Bindable
  protected CleaningReminderViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views arrive
   * already found in the inflated hierarchy.
   */
  protected FragmentCleaningReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cleaningRemiderHowToLinkTv, LinearLayout cleaningReminderFrequencySectionLl,
      SwitchMaterial cleaningReminderNotificationSwt, TextView cleaningReminderWeeksTv,
      FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleaningRemiderHowToLinkTv = cleaningRemiderHowToLinkTv;
    this.cleaningReminderFrequencySectionLl = cleaningReminderFrequencySectionLl;
    this.cleaningReminderNotificationSwt = cleaningReminderNotificationSwt;
    this.cleaningReminderWeeksTv = cleaningReminderWeeksTv;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setViewModel(@Nullable CleaningReminderViewModel viewModel);

  /**
   * Returns whatever view model was last set, or null before any setViewModel call.
   */
  @Nullable
  public CleaningReminderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentCleaningReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleaningReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCleaningReminderBinding>inflateInternal(inflater, R.layout.fragment_cleaning_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleaningReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleaningReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // itself.
    return ViewDataBinding.<FragmentCleaningReminderBinding>inflateInternal(inflater, R.layout.fragment_cleaning_reminder, null, false, component);
  }

  @NonNull
  public static FragmentCleaningReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleaningReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from fragment_cleaning_reminder and casts the result to this
    // abstract type.
    return (FragmentCleaningReminderBinding)bind(component, view, R.layout.fragment_cleaning_reminder);
  }
}
