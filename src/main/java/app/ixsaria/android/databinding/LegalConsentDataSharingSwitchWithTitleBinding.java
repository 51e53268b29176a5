/*
 * Declares the typed handle for a layout row that pairs a material switch with an explanation
 * text. It exposes the two views and five bindable inputs: two Boolean LiveData streams for the
 * enabled and checked state, a checked-change listener and two strings. Callers get an instance
 * from inflate or bind, then push values through the abstract setters. The concrete subclass
 * stores each value and schedules a rebind, while the getters here only return the last stored
 * value. Each overload without a component argument delegates to one that takes DataBindingUtil's
 * default component.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ixsaria.android.R;

import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class LegalConsentDataSharingSwitchWithTitleBinding extends ViewDataBinding {
  /**
   * The switch and text view are resolved once when the binding is built and stay fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final MaterialSwitch legalconsentDataSharingSwt;

  @NonNull
  public final TextView legalconsentDataSharingTv;

  /**
   * The bindable inputs are protected, so only subclasses write them. Set them through the setters
   * rather than directly, so that dirty tracking and rebinding take place.
   */
  @Bindable
  protected LiveData<Boolean> mIsContentEnabledLD;

  @Bindable
  protected LiveData<Boolean> mSwitchCheckedLD;

  @Bindable
  protected CompoundButton.OnCheckedChangeListener mOnCheckedChanged;

  @Bindable
  protected String mSwitchText;

  @Bindable
  protected String mExplanationText;

  /**
   * Takes views that are already resolved; _localFieldCount is the number of observable slots the
   * base class tracks for this binding.
   */
  protected LegalConsentDataSharingSwitchWithTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialSwitch legalconsentDataSharingSwt, TextView legalconsentDataSharingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legalconsentDataSharingSwt = legalconsentDataSharingSwt;
    this.legalconsentDataSharingTv = legalconsentDataSharingTv;
  }

  /**
   * The setters are abstract so that storing a value can also mark it dirty and request a rebind;
   * null is accepted for every input.
   */
  public abstract void setOnCheckedChanged(
      @Nullable CompoundButton.OnCheckedChangeListener onCheckedChanged);

  public abstract void setIsContentEnabledLD(@Nullable LiveData<Boolean> isContentEnabledLD);

  public abstract void setSwitchCheckedLD(@Nullable LiveData<Boolean> switchCheckedLD);

  @Nullable
  public LiveData<Boolean> getIsContentEnabledLD() {
    return mIsContentEnabledLD;
  }

  @Nullable
  public LiveData<Boolean> getSwitchCheckedLD() {
    return mSwitchCheckedLD;
  }

  @Nullable
  public CompoundButton.OnCheckedChangeListener getOnCheckedChanged() {
    return mOnCheckedChanged;
  }

  public abstract void setSwitchText(@Nullable String switchText);

  @Nullable
  public String getSwitchText() {
    return mSwitchText;
  }

  public abstract void setExplanationText(@Nullable String explanationText);

  @Nullable
  public String getExplanationText() {
    return mExplanationText;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LegalConsentDataSharingSwitchWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LegalConsentDataSharingSwitchWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LegalConsentDataSharingSwitchWithTitleBinding>inflateInternal(inflater, R.layout.legal_consent_data_sharing_switch_with_title, root, attachToRoot, component);
  }

  @NonNull
  public static LegalConsentDataSharingSwitchWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static LegalConsentDataSharingSwitchWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LegalConsentDataSharingSwitchWithTitleBinding>inflateInternal(inflater, R.layout.legal_consent_data_sharing_switch_with_title, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static LegalConsentDataSharingSwitchWithTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LegalConsentDataSharingSwitchWithTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LegalConsentDataSharingSwitchWithTitleBinding)bind(component, view, R.layout.legal_consent_data_sharing_switch_with_title);
  }
}
