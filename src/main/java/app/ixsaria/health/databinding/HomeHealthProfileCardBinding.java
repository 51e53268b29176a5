/*
 * Declares the binding for the home health profile card. It exposes public references to the flame
 * icon and the header and sub-header text views, plus a bindable ClickLiveEvent for the card's
 * button whose setter subclasses implement. The static inflate and bind methods create or attach
 * an instance for home_health_profile_card, and the shorter overloads use the default binding
 * component.
 */
package app.ixsaria.health.databinding;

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

import app.ixsaria.health.R;
import app.ixsaria.ui.common.utils.ClickLiveEvent;

public abstract class HomeHealthProfileCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView healthProfileCardFlameIcon;

  @NonNull
  public final TextView healthProfileCardSubHeaderTv;

  @NonNull
  public final TextView healthProfileHeaderTv;

  /**
   * Written through the subclass setter and returned unchanged by getButtonClickListener, so it
   * may be null.
   */
  @Bindable
  protected ClickLiveEvent mButtonClickListener;

  /**
   * Stores the views the subclass found in the inflated layout. The local field count sizes the
   * base class's table of observed values.
   */
  protected HomeHealthProfileCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView healthProfileCardFlameIcon,
      TextView healthProfileCardSubHeaderTv, TextView healthProfileHeaderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthProfileCardFlameIcon = healthProfileCardFlameIcon;
    this.healthProfileCardSubHeaderTv = healthProfileCardSubHeaderTv;
    this.healthProfileHeaderTv = healthProfileHeaderTv;
  }

  public abstract void setButtonClickListener(
      @Nullable ClickLiveEvent buttonClickListener);

  @Nullable
  public ClickLiveEvent getButtonClickListener() {
    return mButtonClickListener;
  }

  @NonNull
  public static HomeHealthProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHealthProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeHealthProfileCardBinding>inflateInternal(inflater, R.layout.home_health_profile_card, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHealthProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHealthProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the card comes back detached and the caller
    // adds it.
    return ViewDataBinding.<HomeHealthProfileCardBinding>inflateInternal(inflater, R.layout.home_health_profile_card, null, false, component);
  }

  @NonNull
  public static HomeHealthProfileCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHealthProfileCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from home_health_profile_card. The cast relies on that layout
    // resolving to this binding type.
    return (HomeHealthProfileCardBinding)bind(component, view, R.layout.home_health_profile_card);
  }
}
