/*
 * Declares the binding for the profile_landing_ftu layout, exposing its background image, two
 * buttons, two included feature item bindings, header views, a NestedScrollView and a sticky
 * LinearLayout as final fields. It also carries two ClickLiveEvent variables, one for register
 * clicks and one for login clicks. Their setters are left abstract for a concrete subclass. The
 * static inflate and bind overloads all target the same layout id and differ only in how they
 * handle the parent and the binding component.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding;
import app.ixsaria.ui.common.utils.ClickLiveEvent;

public abstract class ProfileLandingFtuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView createaccountBackgroundIv;

  @NonNull
  public final Button createaccountCreateBtn;

  /**
   * Included layouts are exposed as their own binding objects, not as plain views, so their inner
   * views are reached through these.
   */
  @NonNull
  public final CreateaccountFeatureItemBinding createaccountFeature1Layout;

  @NonNull
  public final CreateaccountFeatureItemBinding createaccountFeature2Layout;

  @NonNull
  public final Button createaccountLoginBtn;

  @NonNull
  public final ConstraintLayout profileLandingComplexHeaderLayout;

  @NonNull
  public final TextView profileLandingHeaderTv;

  @NonNull
  public final NestedScrollView scrollablePart;

  @NonNull
  public final LinearLayout stickyPart;

  /**
   * Kept as protected bindable fields so a subclass setter can store the event and announce the
   * change; the getters below read them back.
   */
  @Bindable
  protected ClickLiveEvent mOnRegisterClickLE;

  @Bindable
  protected ClickLiveEvent mOnLoginClickLE;

  /**
   * Every view argument is stored unchanged; the subclass supplies them from its collected view
   * array.
   */
  protected ProfileLandingFtuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView createaccountBackgroundIv, Button createaccountCreateBtn,
      CreateaccountFeatureItemBinding createaccountFeature1Layout,
      CreateaccountFeatureItemBinding createaccountFeature2Layout, Button createaccountLoginBtn,
      ConstraintLayout profileLandingComplexHeaderLayout, TextView profileLandingHeaderTv,
      NestedScrollView scrollablePart, LinearLayout stickyPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createaccountBackgroundIv = createaccountBackgroundIv;
    this.createaccountCreateBtn = createaccountCreateBtn;
    this.createaccountFeature1Layout = createaccountFeature1Layout;
    this.createaccountFeature2Layout = createaccountFeature2Layout;
    this.createaccountLoginBtn = createaccountLoginBtn;
    this.profileLandingComplexHeaderLayout = profileLandingComplexHeaderLayout;
    this.profileLandingHeaderTv = profileLandingHeaderTv;
    this.scrollablePart = scrollablePart;
    this.stickyPart = stickyPart;
  }

  /**
   * Abstract so the concrete binding can update its own dirty state and schedule a rebind when the
   * event is replaced.
   */
  public abstract void setOnRegisterClickLE(@Nullable ClickLiveEvent onRegisterClickLE);

  @Nullable
  public ClickLiveEvent getOnRegisterClickLE() {
    return mOnRegisterClickLE;
  }

  public abstract void setOnLoginClickLE(@Nullable ClickLiveEvent onLoginClickLE);

  /**
   * Null until setOnLoginClickLE has been called.
   */
  @Nullable
  public ClickLiveEvent getOnLoginClickLE() {
    return mOnLoginClickLE;
  }

  @NonNull
  public static ProfileLandingFtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then delegates to the deprecated overload that does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLandingFtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileLandingFtuBinding>inflateInternal(inflater, R.layout.profile_landing_ftu, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileLandingFtuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLandingFtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller has to add the root view itself.
    return ViewDataBinding.<ProfileLandingFtuBinding>inflateInternal(inflater, R.layout.profile_landing_ftu, null, false, component);
  }

  @NonNull
  public static ProfileLandingFtuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLandingFtuBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ProfileLandingFtuBinding)bind(component, view, R.layout.profile_landing_ftu);
  }
}
