/*
 * Declares the binding type for create_account_fragment: it exposes the register and login
 * buttons, keeps the bound CreateAccountViewModel and leaves setViewModel to the subclass. Each
 * inflate and bind overload ends in the data binding library with this layout's id. The overloads
 * without a component use the default one.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import android.widget.Button;
import app.ixsaria.android.ui.account.CreateAccountViewModel;

/**
 * Data binding for create_account_fragment: its register and login buttons send the view model's click events.
 */
public abstract class CreateAccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button createaccountCreateBtn;

  @NonNull
  public final Button createaccountLoginBtn;

  @Bindable
  protected CreateAccountViewModel mViewModel;

  /**
   * The buttons arrive already resolved from the layout; the constructor only stores them.
   */
  protected CreateAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button createaccountCreateBtn, Button createaccountLoginBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createaccountCreateBtn = createaccountCreateBtn;
    this.createaccountLoginBtn = createaccountLoginBtn;
  }

  public abstract void setViewModel(@Nullable CreateAccountViewModel viewModel);

  /**
   * Returns the view model last set, or null before any has been set.
   */
  @Nullable
  public CreateAccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateAccountFragmentBinding>inflateInternal(inflater, R.layout.create_account_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root itself.
   */
  @NonNull
  public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateAccountFragmentBinding>inflateInternal(inflater, R.layout.create_account_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from create_account_fragment.
   */
  public static CreateAccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreateAccountFragmentBinding)bind(component, view, R.layout.create_account_fragment);
  }
}
