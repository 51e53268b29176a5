/*
 * Declares the typed view handles and the view-model slot for the hearing-aids layout, plus the
 * static factories that produce them. Callers get an instance by inflating
 * R.layout.fragment_hearing_aids or by binding a view that is already inflated. Both paths go
 * through ViewDataBinding, which returns the concrete subclass for that layout id. The subclass
 * fills the final view fields through the protected constructor and implements setViewModel,
 * storing into mViewModel, which getViewModel returns as is.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsViewModel;

public abstract class FragmentHearingAidsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHaForgetDevicesButton;

  @NonNull
  public final Group groupBatteryStateLeft;

  @NonNull
  public final Group groupBatteryStateRight;

  @NonNull
  public final TextView hiTypeTextView;

  @NonNull
  public final ImageView ivBatteryStateLeft;

  @NonNull
  public final ImageView ivBatteryStateRight;

  @NonNull
  public final ImageView ivHiType;

  @NonNull
  public final NestedScrollView mhfContentScv;

  @NonNull
  public final RecyclerView navigationLinksList;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  @NonNull
  public final TextView tvBatteryStateLeft;

  @NonNull
  public final TextView tvBatteryStateRight;

  /**
   * Stays null until the subclass's setViewModel stores a model; the subclass reads it on each
   * rebind to reach the LiveData it shows.
   */
  @Bindable
  protected HearingAidsViewModel mViewModel;

  /**
   * The twelve views arrive in the same order as the fields and are stored unchanged.
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentHearingAidsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHaForgetDevicesButton, Group groupBatteryStateLeft, Group groupBatteryStateRight,
      TextView hiTypeTextView, ImageView ivBatteryStateLeft, ImageView ivBatteryStateRight,
      ImageView ivHiType, NestedScrollView mhfContentScv, RecyclerView navigationLinksList,
      FragmentContainerView toolbarFragment, TextView tvBatteryStateLeft,
      TextView tvBatteryStateRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHaForgetDevicesButton = btnHaForgetDevicesButton;
    this.groupBatteryStateLeft = groupBatteryStateLeft;
    this.groupBatteryStateRight = groupBatteryStateRight;
    this.hiTypeTextView = hiTypeTextView;
    this.ivBatteryStateLeft = ivBatteryStateLeft;
    this.ivBatteryStateRight = ivBatteryStateRight;
    this.ivHiType = ivHiType;
    this.mhfContentScv = mhfContentScv;
    this.navigationLinksList = navigationLinksList;
    this.toolbarFragment = toolbarFragment;
    this.tvBatteryStateLeft = tvBatteryStateLeft;
    this.tvBatteryStateRight = tvBatteryStateRight;
  }

  public abstract void setViewModel(@Nullable HearingAidsViewModel viewModel);

  @Nullable
  public HearingAidsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHearingAidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so this overload and the four-argument one
    // differ only in where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHearingAidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHearingAidsBinding>inflateInternal(inflater, R.layout.fragment_hearing_aids, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHearingAidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHearingAidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHearingAidsBinding>inflateInternal(inflater, R.layout.fragment_hearing_aids, null, false, component);
  }

  public static FragmentHearingAidsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHearingAidsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_hearing_aids; the layout id
    // is passed so the base class can pick the binding type for that layout.
    return (FragmentHearingAidsBinding)bind(component, view, R.layout.fragment_hearing_aids);
  }
}
