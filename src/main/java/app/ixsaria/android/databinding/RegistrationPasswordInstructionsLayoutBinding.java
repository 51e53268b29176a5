/*
 * Base binding for the password-instructions layout. It exposes the close button and offers static
 * factories that inflate the layout or bind an existing view. The overloads without a component
 * pass DataBindingUtil's default component. The component overloads go straight to
 * ViewDataBinding's shared inflate or bind helpers with this layout's resource id.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;

@SuppressWarnings("unchecked")
public abstract class RegistrationPasswordInstructionsLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the concrete binding mapped out of the layout.
   */
  @NonNull
  public final ImageButton registrationPasswordInstructionsCloseIb;

  /**
   * _localFieldCount is the number of observed slots the concrete binding needs; the concrete
   * binding passes 0.
   */
  protected RegistrationPasswordInstructionsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton registrationPasswordInstructionsCloseIb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registrationPasswordInstructionsCloseIb = registrationPasswordInstructionsCloseIb;
  }

  @NonNull
  public static RegistrationPasswordInstructionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationPasswordInstructionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RegistrationPasswordInstructionsLayoutBinding>inflateInternal(inflater, R.layout.registration_password_instructions_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RegistrationPasswordInstructionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationPasswordInstructionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<RegistrationPasswordInstructionsLayoutBinding>inflateInternal(inflater, R.layout.registration_password_instructions_layout, null, false, component);
  }

  public static RegistrationPasswordInstructionsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationPasswordInstructionsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view using this layout's id and casts the result to this type.
    return (RegistrationPasswordInstructionsLayoutBinding)bind(component, view, R.layout.registration_password_instructions_layout);
  }
}
