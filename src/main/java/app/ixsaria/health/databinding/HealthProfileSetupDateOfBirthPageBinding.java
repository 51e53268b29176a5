/*
 * Declares the typed binding for the health_profile_setup_date_of_birth_page layout. It keeps
 * final references to the page's container, title, hint, date input, error text, input line and
 * next button, plus one bindable HealthProfileTourViewModel. The view model getter returns the
 * stored field, while the abstract setter leaves it to a subclass how the value is stored and
 * pushed into the views. The inflate overloads create the view tree from the layout resource and
 * return its binding. The bind overloads wrap a view already inflated from that layout, and forms
 * without a component use DataBindingUtil's default component.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;

public abstract class HealthProfileSetupDateOfBirthPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout healthOnboardingprofileSetupdobContainerLl;

  @NonNull
  public final TextView healthOnboardingprofileSetupdobDateInputErrorTextTv;

  @NonNull
  public final TextView healthOnboardingprofileSetupdobDateInputTv;

  @NonNull
  public final TextView healthOnboardingprofileSetupdobHintTv;

  @NonNull
  public final View healthOnboardingprofileSetupdobInputLine;

  @NonNull
  public final Button healthOnboardingprofileSetupdobNextBtn;

  @NonNull
  public final TextView healthOnboardingprofileSetupdobTitleTv;

  /**
   * Null until setViewModel is called, so code reading it through getViewModel before setup must
   * handle null.
   */
  @Bindable
  protected HealthProfileTourViewModel mViewModel;

  /**
   * Each view reference is fixed here and cannot be reassigned. _localFieldCount tells the base
   * class how many observable fields the subclass will track.
   */
  protected HealthProfileSetupDateOfBirthPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout healthOnboardingprofileSetupdobContainerLl,
      TextView healthOnboardingprofileSetupdobDateInputErrorTextTv,
      TextView healthOnboardingprofileSetupdobDateInputTv,
      TextView healthOnboardingprofileSetupdobHintTv, View healthOnboardingprofileSetupdobInputLine,
      Button healthOnboardingprofileSetupdobNextBtn,
      TextView healthOnboardingprofileSetupdobTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthOnboardingprofileSetupdobContainerLl = healthOnboardingprofileSetupdobContainerLl;
    this.healthOnboardingprofileSetupdobDateInputErrorTextTv = healthOnboardingprofileSetupdobDateInputErrorTextTv;
    this.healthOnboardingprofileSetupdobDateInputTv = healthOnboardingprofileSetupdobDateInputTv;
    this.healthOnboardingprofileSetupdobHintTv = healthOnboardingprofileSetupdobHintTv;
    this.healthOnboardingprofileSetupdobInputLine = healthOnboardingprofileSetupdobInputLine;
    this.healthOnboardingprofileSetupdobNextBtn = healthOnboardingprofileSetupdobNextBtn;
    this.healthOnboardingprofileSetupdobTitleTv = healthOnboardingprofileSetupdobTitleTv;
  }

  /**
   * The implementing subclass decides when and how the new view model reaches the views.
   * getViewModel only reflects whatever that implementation stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable HealthProfileTourViewModel viewModel);

  @Nullable
  public HealthProfileTourViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static HealthProfileSetupDateOfBirthPageBinding inflate(@NonNull LayoutInflater inflater,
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
  public static HealthProfileSetupDateOfBirthPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is accepted as Object and forwarded unchanged to inflateInternal along with
    // this page's layout id.
    return ViewDataBinding.<HealthProfileSetupDateOfBirthPageBinding>inflateInternal(inflater, R.layout.health_profile_setup_date_of_birth_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view has no parent layout
   * parameters until the caller places it.
   */
  @NonNull
  public static HealthProfileSetupDateOfBirthPageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HealthProfileSetupDateOfBirthPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means inflateInternal creates a detached tree. The
    // caller owns adding it to a container.
    return ViewDataBinding.<HealthProfileSetupDateOfBirthPageBinding>inflateInternal(inflater, R.layout.health_profile_setup_date_of_birth_page, null, false, component);
  }

  /**
   * Intended for a view already inflated from health_profile_setup_date_of_birth_page, and uses
   * the default component.
   */
  public static HealthProfileSetupDateOfBirthPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static HealthProfileSetupDateOfBirthPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and narrows the returned
    // binding to this type.
    return (HealthProfileSetupDateOfBirthPageBinding)bind(component, view, R.layout.health_profile_setup_date_of_birth_page);
  }
}
