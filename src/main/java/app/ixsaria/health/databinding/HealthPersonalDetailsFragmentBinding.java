/*
 * Holds typed references to the views of the personal-details fragment layout, together with four
 * bindable view models: age, height, weight and overall personal details. The gender,
 * date-of-birth, height and weight rows and the toolbar are included layouts, exposed as their own
 * binding objects instead of plain views. Each model has an abstract setter, which a subclass
 * implements to store it and rebind, and a getter that returns the stored value. The static
 * inflate overloads all go through ViewDataBinding.inflateInternal with the fragment layout id,
 * and the bind overloads attach to a view tree that is already inflated.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileWeightViewModel;

public abstract class HealthPersonalDetailsFragmentBinding extends ViewDataBinding {
  public final TextView healthPersonalDetailsAgeErrorHint;

  public final Button healthPersonalDetailsClearData;

  /**
   * An included row exposed as its own binding; its inner views are reached through this object
   * rather than through fields here.
   */
  public final HealthPersonalDetailsItemBinding healthPersonalDetailsDateOfBirthSection;

  public final TextView healthPersonalDetailsDescriptionSection;

  public final Button healthPersonalDetailsDoneBtn;

  public final HealthPersonalDetailsItemBinding healthPersonalDetailsGenderSection;

  public final HealthPersonalDetailsItemBinding healthPersonalDetailsHeightSection;

  /**
   * Toolbar from an included layout, also held as a nested binding.
   */
  public final HealthToolbarLayoutBinding healthPersonalDetailsToolbar;

  public final HealthPersonalDetailsItemBinding healthPersonalDetailsWeightSection;

  /**
   * Backing fields for the four bindable models; only the subclass setters write them, and each
   * stays null until set.
   */
  @Bindable
  protected ProfileAgeViewModel mAgeViewModel;

  @Bindable
  protected ProfileHeightViewModel mHeightViewModel;

  @Bindable
  protected HealthPersonalDetailsViewModel mViewModel;

  @Bindable
  protected ProfileWeightViewModel mWeightViewModel;

  /**
   * Receives views and nested bindings already located by the caller; _localFieldCount is the
   * number of observable sources the subclass tracks.
   */
  protected HealthPersonalDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView healthPersonalDetailsAgeErrorHint,
      Button healthPersonalDetailsClearData,
      HealthPersonalDetailsItemBinding healthPersonalDetailsDateOfBirthSection,
      TextView healthPersonalDetailsDescriptionSection, Button healthPersonalDetailsDoneBtn,
      HealthPersonalDetailsItemBinding healthPersonalDetailsGenderSection,
      HealthPersonalDetailsItemBinding healthPersonalDetailsHeightSection,
      HealthToolbarLayoutBinding healthPersonalDetailsToolbar,
      HealthPersonalDetailsItemBinding healthPersonalDetailsWeightSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthPersonalDetailsAgeErrorHint = healthPersonalDetailsAgeErrorHint;
    this.healthPersonalDetailsClearData = healthPersonalDetailsClearData;
    this.healthPersonalDetailsDateOfBirthSection = healthPersonalDetailsDateOfBirthSection;
    this.healthPersonalDetailsDescriptionSection = healthPersonalDetailsDescriptionSection;
    this.healthPersonalDetailsDoneBtn = healthPersonalDetailsDoneBtn;
    this.healthPersonalDetailsGenderSection = healthPersonalDetailsGenderSection;
    this.healthPersonalDetailsHeightSection = healthPersonalDetailsHeightSection;
    this.healthPersonalDetailsToolbar = healthPersonalDetailsToolbar;
    this.healthPersonalDetailsWeightSection = healthPersonalDetailsWeightSection;
  }

  /**
   * Each setter must store its model and schedule a rebind in the subclass; writing the protected
   * field directly would not refresh the views.
   */
  public abstract void setAgeViewModel(ProfileAgeViewModel ageViewModel);

  public abstract void setHeightViewModel(ProfileHeightViewModel heightViewModel);

  public abstract void setViewModel(HealthPersonalDetailsViewModel viewModel);

  public abstract void setWeightViewModel(ProfileWeightViewModel weightViewModel);

  /**
   * Getters return the last model set, or null before any set.
   */
  public HealthPersonalDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public ProfileAgeViewModel getAgeViewModel() {
    return mAgeViewModel;
  }

  public ProfileHeightViewModel getHeightViewModel() {
    return mHeightViewModel;
  }

  public ProfileWeightViewModel getWeightViewModel() {
    return mWeightViewModel;
  }

  @NonNull
  public static HealthPersonalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, like the other convenience overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPersonalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned view itself.
    return ViewDataBinding.<HealthPersonalDetailsFragmentBinding>inflateInternal(inflater, R.layout.health_personal_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPersonalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPersonalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's XML layout parameters are not applied until the view is
    // attached somewhere.
    return ViewDataBinding.<HealthPersonalDetailsFragmentBinding>inflateInternal(inflater, R.layout.health_personal_details_fragment, null, false, component);
  }

  public static HealthPersonalDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthPersonalDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding looked up for the fragment layout id being this class.
    return (HealthPersonalDetailsFragmentBinding)bind(component, view, R.layout.health_personal_details_fragment);
  }
}
