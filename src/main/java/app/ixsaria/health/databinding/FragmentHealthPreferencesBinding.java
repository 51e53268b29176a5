/*
 * Holds typed references to the views of the fragment_health_preferences layout, plus the
 * HealthPreferencesViewModel bound to it. Callers get an instance from a static inflate or bind
 * factory; each resolves the layout id and a binding component and delegates to ViewDataBinding.
 * All view fields are final and are assigned exactly once in the constructor, so a binding never
 * points at views from another inflation. The view model is set after creation through the
 * abstract setter, which a concrete subclass implements, and is read back with the getter.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Abstract because the view-model setter has no body here; instances come only from the factories
 * below, since the constructor is protected.
 */
public abstract class FragmentHealthPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final TextView datatrackingDescriptionTv;

  @NonNull
  public final View datatrackingEasterEggEnableView;

  @NonNull
  public final MaterialSwitch datatrackingEasterEggSwitch;

  @NonNull
  public final TextView datatrackingHeaderTv;

  @NonNull
  public final MaterialSwitch datatrackingSwitch;

  @NonNull
  public final LinearLayout healthSettingsLl;

  @NonNull
  public final Button healthpreferencesDeletehealthdataBtn;

  @NonNull
  public final TextView healthpreferencesHeaderTv;

  @NonNull
  public final MaterialButton setupWeightHeightCmSelectionBtn;

  @NonNull
  public final MaterialButtonToggleGroup setupWeightHeightDistanceGroup;

  @NonNull
  public final TextView setupWeightHeightDistanceInput;

  @NonNull
  public final MaterialButton setupWeightHeightFtSelectionBtn;

  @NonNull
  public final MaterialButtonToggleGroup setupWeightHeightHeightGroup;

  @NonNull
  public final TextView setupWeightHeightHeightInput;

  @NonNull
  public final MaterialButton setupWeightHeightKgSelectionBtn;

  @NonNull
  public final MaterialButton setupWeightHeightKmSelectionBtn;

  @NonNull
  public final MaterialButton setupWeightHeightLbsSelectionBtn;

  @NonNull
  public final MaterialButton setupWeightHeightMiSelectionBtn;

  @NonNull
  public final MaterialButtonToggleGroup setupWeightHeightWeightGroup;

  @NonNull
  public final TextView setupWeightHeightWeightInput;

  /**
   * The only view held as a ConstraintLayout, unlike the LinearLayout of healthSettingsLl.
   */
  @NonNull
  public final ConstraintLayout tapControlHiConfigurationLl;

  /**
   * This field is a nested binding object rather than a View, so its own view fields are reached
   * through it.
   */
  @NonNull
  public final HealthToolbarLayoutBinding tapControlToolbar;

  @NonNull
  public final View topDividerView;

  @Bindable
  protected HealthPreferencesViewModel mHealthPreferencesViewModel;

  protected FragmentHealthPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDividerView, TextView datatrackingDescriptionTv,
      View datatrackingEasterEggEnableView, MaterialSwitch datatrackingEasterEggSwitch,
      TextView datatrackingHeaderTv, MaterialSwitch datatrackingSwitch, LinearLayout healthSettingsLl,
      Button healthpreferencesDeletehealthdataBtn, TextView healthpreferencesHeaderTv,
      MaterialButton setupWeightHeightCmSelectionBtn,
      MaterialButtonToggleGroup setupWeightHeightDistanceGroup,
      TextView setupWeightHeightDistanceInput, MaterialButton setupWeightHeightFtSelectionBtn,
      MaterialButtonToggleGroup setupWeightHeightHeightGroup, TextView setupWeightHeightHeightInput,
      MaterialButton setupWeightHeightKgSelectionBtn,
      MaterialButton setupWeightHeightKmSelectionBtn,
      MaterialButton setupWeightHeightLbsSelectionBtn,
      MaterialButton setupWeightHeightMiSelectionBtn,
      MaterialButtonToggleGroup setupWeightHeightWeightGroup,
      TextView setupWeightHeightWeightInput, ConstraintLayout tapControlHiConfigurationLl,
      HealthToolbarLayoutBinding tapControlToolbar, View topDividerView) {
    // Must come first as Java requires. It lets ViewDataBinding register the root and binding
    // component before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDividerView = bottomDividerView;
    this.datatrackingDescriptionTv = datatrackingDescriptionTv;
    this.datatrackingEasterEggEnableView = datatrackingEasterEggEnableView;
    this.datatrackingEasterEggSwitch = datatrackingEasterEggSwitch;
    this.datatrackingHeaderTv = datatrackingHeaderTv;
    this.datatrackingSwitch = datatrackingSwitch;
    this.healthSettingsLl = healthSettingsLl;
    this.healthpreferencesDeletehealthdataBtn = healthpreferencesDeletehealthdataBtn;
    this.healthpreferencesHeaderTv = healthpreferencesHeaderTv;
    this.setupWeightHeightCmSelectionBtn = setupWeightHeightCmSelectionBtn;
    this.setupWeightHeightDistanceGroup = setupWeightHeightDistanceGroup;
    this.setupWeightHeightDistanceInput = setupWeightHeightDistanceInput;
    this.setupWeightHeightFtSelectionBtn = setupWeightHeightFtSelectionBtn;
    this.setupWeightHeightHeightGroup = setupWeightHeightHeightGroup;
    this.setupWeightHeightHeightInput = setupWeightHeightHeightInput;
    this.setupWeightHeightKgSelectionBtn = setupWeightHeightKgSelectionBtn;
    this.setupWeightHeightKmSelectionBtn = setupWeightHeightKmSelectionBtn;
    this.setupWeightHeightLbsSelectionBtn = setupWeightHeightLbsSelectionBtn;
    this.setupWeightHeightMiSelectionBtn = setupWeightHeightMiSelectionBtn;
    this.setupWeightHeightWeightGroup = setupWeightHeightWeightGroup;
    this.setupWeightHeightWeightInput = setupWeightHeightWeightInput;
    this.tapControlHiConfigurationLl = tapControlHiConfigurationLl;
    this.tapControlToolbar = tapControlToolbar;
    this.topDividerView = topDividerView;
  }

  /**
   * Declared without a body so the subclass decides how the new model reaches the views. Passing
   * null is allowed by the annotation.
   */
  public abstract void setHealthPreferencesViewModel(
      @Nullable HealthPreferencesViewModel healthPreferencesViewModel);

  @Nullable
  public HealthPreferencesViewModel getHealthPreferencesViewModel() {
    // Returns whatever the setter last stored, or null if no model has been set yet.
    return mHealthPreferencesViewModel;
  }

  @NonNull
  public static FragmentHealthPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not handle the deprecated
    // Object-typed overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentHealthPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id. When attachToRoot is true the new views are added
    // to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentHealthPreferencesBinding>inflateInternal(inflater, R.layout.fragment_health_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and, through the next overload, no parent view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentHealthPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached hierarchy whose root has no layout
    // parameters from a parent. The caller must attach it later.
    return ViewDataBinding.<FragmentHealthPreferencesBinding>inflateInternal(inflater, R.layout.fragment_health_preferences, null, false, component);
  }

  @NonNull
  public static FragmentHealthPreferencesBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as a fragment's root, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentHealthPreferencesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because the static bind is given this layout's id, so the returned
    // binding is of this class.
    return (FragmentHealthPreferencesBinding)bind(component, view, R.layout.fragment_health_preferences);
  }
}
