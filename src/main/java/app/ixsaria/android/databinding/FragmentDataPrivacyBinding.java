/*
 * Declares the typed view handles and the two view-model slots for the fragment_data_privacy
 * layout, and provides the static entry points that produce them. Each inflate and bind overload
 * ends in one of the ViewDataBinding helpers with that layout id. The overloads without a
 * component argument pass DataBindingUtil's default component. The setters are abstract, so
 * storing a view model and refreshing the views is left to the subclass; the getters here only
 * return the stored fields.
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
import app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel;
import app.ixsaria.android.ui.support.dataprivacy.DataPrivacyViewModel;
import app.ixsaria.health.databinding.HealthToolbarLayoutBinding;

public abstract class FragmentDataPrivacyBinding extends ViewDataBinding {
  /**
   * Both consent sections share the LegalConsentDataSharingSwitchWithTitleBinding type, so only
   * the field tells them apart; swapping the two constructor arguments would wire each field to
   * the other section.
   */
  @NonNull
  public final LegalConsentDataSharingSwitchWithTitleBinding dataPrivacyGeneralConsentSection;

  @NonNull
  public final LegalConsentDataSharingSwitchWithTitleBinding dataPrivacyLoggingHealthDataConsentSection;

  @NonNull
  public final TextView dataPrivacySubtitleTv;

  @NonNull
  public final TextView dataPrivacyTitleTv;

  @NonNull
  public final HealthToolbarLayoutBinding dataPrivacyToolbar;

  /**
   * Read back by getViewModel and null until a subclass setter stores a value.
   */
  @Bindable
  protected DataPrivacyViewModel mViewModel;

  @Bindable
  protected DataLoggingConsentViewModel mDataLoggingConsentViewModel;

  /**
   * The views arrive already resolved; _localFieldCount is passed through to ViewDataBinding as
   * the number of observed fields the subclass reserves.
   */
  protected FragmentDataPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LegalConsentDataSharingSwitchWithTitleBinding dataPrivacyGeneralConsentSection,
      LegalConsentDataSharingSwitchWithTitleBinding dataPrivacyLoggingHealthDataConsentSection,
      TextView dataPrivacySubtitleTv, TextView dataPrivacyTitleTv,
      HealthToolbarLayoutBinding dataPrivacyToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataPrivacyGeneralConsentSection = dataPrivacyGeneralConsentSection;
    this.dataPrivacyLoggingHealthDataConsentSection = dataPrivacyLoggingHealthDataConsentSection;
    this.dataPrivacySubtitleTv = dataPrivacySubtitleTv;
    this.dataPrivacyTitleTv = dataPrivacyTitleTv;
    this.dataPrivacyToolbar = dataPrivacyToolbar;
  }

  public abstract void setViewModel(@Nullable DataPrivacyViewModel viewModel);

  @Nullable
  public DataPrivacyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDataLoggingConsentViewModel(
      @Nullable DataLoggingConsentViewModel dataLoggingConsentViewModel);

  @Nullable
  public DataLoggingConsentViewModel getDataLoggingConsentViewModel() {
    return mDataLoggingConsentViewModel;
  }

  /**
   * Inflates the layout for root; with attachToRoot false the root only supplies layout parameters
   * and the caller adds the view itself.
   */
  @NonNull
  public static FragmentDataPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentDataPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads with a root end here, and the root-less ones end in the similar call
    // below; these two calls and the bind call are where the layout id appears.
    return ViewDataBinding.<FragmentDataPrivacyBinding>inflateInternal(inflater, R.layout.fragment_data_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDataPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentDataPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and no
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentDataPrivacyBinding>inflateInternal(inflater, R.layout.fragment_data_privacy, null, false, component);
  }

  @NonNull
  public static FragmentDataPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentDataPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view, and the result is cast
    // to this type.
    return (FragmentDataPrivacyBinding)bind(component, view, R.layout.fragment_data_privacy);
  }
}
