/*
 * Declares the data-binding class for the card option description layout: one description TextView
 * and three bindable values (description text, prefix text and an enabled flag). Their setters are
 * abstract, so a subclass writes the protected fields and decides how the view is updated. The
 * static inflate and bind methods create the binding through ViewDataBinding with
 * R.layout.card_option_description_layout. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.ui.common.ui.common.TextHolder;

public abstract class CardOptionDescriptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardOptionDescriptionTv;

  /**
   * Protected so a subclass setter can store it; the getter below only reads it back and starts no
   * binding pass.
   */
  @Bindable
  protected TextHolder mDescriptionText;

  @Bindable
  protected Boolean mIsCardEnabled;

  @Bindable
  protected TextHolder mDescriptionPrefixText;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, and the subclass chooses the value.
   */
  protected CardOptionDescriptionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardOptionDescriptionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOptionDescriptionTv = cardOptionDescriptionTv;
  }

  /**
   * Abstract: a subclass stores the value and arranges for the view to be updated.
   */
  public abstract void setDescriptionText(@Nullable TextHolder descriptionText);

  @Nullable
  public TextHolder getDescriptionText() {
    return mDescriptionText;
  }

  public abstract void setIsCardEnabled(@Nullable Boolean isCardEnabled);

  @Nullable
  public Boolean getIsCardEnabled() {
    return mIsCardEnabled;
  }

  public abstract void setDescriptionPrefixText(@Nullable TextHolder descriptionPrefixText);

  @Nullable
  public TextHolder getDescriptionPrefixText() {
    return mDescriptionPrefixText;
  }

  @NonNull
  public static CardOptionDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardOptionDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding attached to it, typed as this class.
    return ViewDataBinding.<CardOptionDescriptionLayoutBinding>inflateInternal(inflater, R.layout.card_option_description_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CardOptionDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardOptionDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardOptionDescriptionLayoutBinding>inflateInternal(inflater, R.layout.card_option_description_layout, null, false, component);
  }

  public static CardOptionDescriptionLayoutBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardOptionDescriptionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view belongs to card_option_description_layout.
    return (CardOptionDescriptionLayoutBinding)bind(component, view, R.layout.card_option_description_layout);
  }
}
