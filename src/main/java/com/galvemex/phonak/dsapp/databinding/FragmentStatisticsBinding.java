/*
 * Abstract data binding for the fragment_statistics layout. It exposes the root LinearLayout,
 * three wearing-time text views and the toolbar fragment container, and holds the bindable
 * StatisticsViewModel. Instances come from the inflate and bind methods, which go through
 * ViewDataBinding with the layout id. FragmentStatisticsBindingImpl implements setViewModel and
 * the rebind that fills the footnote from the view model, so callers set the view model after
 * inflating.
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

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.statistics.StatisticsViewModel;

public abstract class FragmentStatisticsBinding extends ViewDataBinding {
  /**
   * This field is the layout's root view: the Impl fills it from binding slot 0, the root.
   */
  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final TextView statisticsWearingtimeBodyTextView;

  @NonNull
  public final TextView statisticsWearingtimeFootnoteTextView;

  @NonNull
  public final TextView statisticsWearingtimeTitleTextView;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  /**
   * Read by the Impl's rebind pass. Set it through setViewModel so the dirty flags and the rebind
   * request follow the change.
   */
  @Bindable
  protected StatisticsViewModel mViewModel;

  protected FragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout instructions, TextView statisticsWearingtimeBodyTextView,
      TextView statisticsWearingtimeFootnoteTextView,
      TextView statisticsWearingtimeTitleTextView, FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instructions = instructions;
    this.statisticsWearingtimeBodyTextView = statisticsWearingtimeBodyTextView;
    this.statisticsWearingtimeFootnoteTextView = statisticsWearingtimeFootnoteTextView;
    this.statisticsWearingtimeTitleTextView = statisticsWearingtimeTitleTextView;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setViewModel(@Nullable StatisticsViewModel viewModel);

  @Nullable
  public StatisticsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, the one registered through
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_statistics and returns the binding object created for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentStatisticsBinding>inflateInternal(inflater, R.layout.fragment_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given container layout params.
    return ViewDataBinding.<FragmentStatisticsBinding>inflateInternal(inflater, R.layout.fragment_statistics, null, false, component);
  }

  public static FragmentStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes that view was inflated from
    // fragment_statistics, the layout id passed here.
    return (FragmentStatisticsBinding)bind(component, view, R.layout.fragment_statistics);
  }
}
