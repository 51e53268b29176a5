/*
 * Declares typed fields for the four named views of view_holder_program_item, plus the static
 * factories that build a data binding for it. Each inflate and bind overload without a component
 * argument forwards to its counterpart with DataBindingUtil's default component. The
 * component-taking overloads pass the layout ID to ViewDataBinding's shared inflate or bind logic,
 * which creates the concrete subclass that fills these fields.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;

public abstract class ViewHolderProgramItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView rcImvDdvIconChecked;

  @NonNull
  public final TextView rcTvDdvBaseProgramName;

  @NonNull
  public final TextView rcTvDdvProgramName;

  /**
   * The local field count passed up tells the base class how many observable fields it must track
   * for change notifications.
   */
  protected ViewHolderProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, ImageView rcImvDdvIconChecked, TextView rcTvDdvBaseProgramName,
      TextView rcTvDdvProgramName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rcImvDdvIconChecked = rcImvDdvIconChecked;
    this.rcTvDdvBaseProgramName = rcTvDdvBaseProgramName;
    this.rcTvDdvProgramName = rcTvDdvProgramName;
  }

  @NonNull
  public static ViewHolderProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ViewHolderProgramItemBinding>inflateInternal(inflater, R.layout.view_holder_program_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHolderProgramItemBinding>inflateInternal(inflater, R.layout.view_holder_program_item, null, false, component);
  }

  @NonNull
  public static ViewHolderProgramItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderProgramItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout ID, and the cast narrows it to this type.
    // The view must be the root of a view_holder_program_item hierarchy.
    return (ViewHolderProgramItemBinding)bind(component, view, R.layout.view_holder_program_item);
  }
}
