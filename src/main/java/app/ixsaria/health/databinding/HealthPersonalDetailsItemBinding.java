/*
 * Declares the typed binding for the health_personal_details_item layout. It exposes three views
 * as final references: the accessibility group, the text input field and the input layout around
 * that field. It also holds five bindable values: the submit callback, the click listener, the
 * input-valid flag, the hint and the text. Getters read those fields directly, while the setters
 * are abstract, so a subclass decides how a new value reaches the views. Static inflate methods
 * build the view tree from the layout resource and return the binding, and bind methods wrap an
 * already inflated view. Overloads without a component pass DataBindingUtil's default component.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.ui.common.utils.AccessibilityGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class HealthPersonalDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final AccessibilityGroup accessibilityGroup;

  @NonNull
  public final TextInputEditText healthPersonalDetailsEditItemEt;

  @NonNull
  public final TextInputLayout healthPersonalDetailsEditItemInputLayout;

  /**
   * Takes the submitted String and returns Unit. Like the other reference values, it is null until
   * its setter is called.
   */
  @Bindable
  protected Function1<String, Unit> mOnSubmit;

  @Bindable
  protected OnClickListener mClickListener;

  /**
   * Defaults to false until setIsInputValid is called.
   */
  @Bindable
  protected boolean mIsInputValid;

  @Bindable
  protected String mHint;

  @Bindable
  protected String mText;

  /**
   * The three view references are assigned once here and can never be reassigned. _localFieldCount
   * tells the base class how many observable fields the subclass tracks.
   */
  protected HealthPersonalDetailsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AccessibilityGroup accessibilityGroup,
      TextInputEditText healthPersonalDetailsEditItemEt,
      TextInputLayout healthPersonalDetailsEditItemInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessibilityGroup = accessibilityGroup;
    this.healthPersonalDetailsEditItemEt = healthPersonalDetailsEditItemEt;
    this.healthPersonalDetailsEditItemInputLayout = healthPersonalDetailsEditItemInputLayout;
  }

  /**
   * The subclass implementation stores the value in mOnSubmit before scheduling any view update,
   * so getOnSubmit returns the new value right after this call, even while the views still show
   * the old state.
   */
  public abstract void setOnSubmit(@Nullable Function1<String, Unit> onSubmit);

  @Nullable
  public Function1<String, Unit> getOnSubmit() {
    return mOnSubmit;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIsInputValid(boolean isInputValid);

  public boolean getIsInputValid() {
    return mIsInputValid;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static HealthPersonalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static HealthPersonalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as Object and is passed unchanged to inflateInternal with this
    // layout's resource id.
    return ViewDataBinding.<HealthPersonalDetailsItemBinding>inflateInternal(inflater, R.layout.health_personal_details_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view has no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static HealthPersonalDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static HealthPersonalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthPersonalDetailsItemBinding>inflateInternal(inflater, R.layout.health_personal_details_item, null, false, component);
  }

  /**
   * Intended for a view already inflated from health_personal_details_item, and uses the default
   * component.
   */
  public static HealthPersonalDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static HealthPersonalDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and narrows the returned binding to
    // this type.
    return (HealthPersonalDetailsItemBinding)bind(component, view, R.layout.health_personal_details_item);
  }
}
