/*
 * Declares the data-binding contract for navigation_link_row: the chevron and title views plus two
 * bindable variables, a hearing-aids view model and a navigation link. The setters are abstract,
 * so a concrete subclass decides how each new value reaches the views, while the getters simply
 * return the last stored value. The static inflate and bind overloads leave creating the concrete
 * binding for this layout to the data binding library. The non-deprecated overloads supply
 * DataBindingUtil's default component.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsViewModel;
import com.galvemex.phonak.dsapp.views.hearingaids.dtos.NavigationLink;

public abstract class NavigationLinkRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setter and read back by getViewModel. It stays null until a view
   * model is set.
   */
  @Bindable
  protected HearingAidsViewModel mViewModel;

  /**
   * Holds the current link for this row, and is null until setLink is called.
   */
  @Bindable
  protected NavigationLink mLink;

  /**
   * The component, root and local field count go straight to ViewDataBinding. Only the two views
   * are kept here.
   */
  protected NavigationLinkRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable HearingAidsViewModel viewModel);

  @Nullable
  public HearingAidsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLink(@Nullable NavigationLink link);

  @Nullable
  public NavigationLink getLink() {
    return mLink;
  }

  @NonNull
  public static NavigationLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the four-argument overload, which does the actual
    // inflation for this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationLinkRowBinding>inflateInternal(inflater, R.layout.navigation_link_row, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationLinkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root to a container itself.
    return ViewDataBinding.<NavigationLinkRowBinding>inflateInternal(inflater, R.layout.navigation_link_row, null, false, component);
  }

  @NonNull
  public static NavigationLinkRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationLinkRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general binding chosen by the layout id, so the cast narrows it
    // to this layout's type.
    return (NavigationLinkRowBinding)bind(component, view, R.layout.navigation_link_row);
  }
}
