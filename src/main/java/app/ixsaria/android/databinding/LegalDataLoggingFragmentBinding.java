/*
 * Declares the typed handle for a screen with a title, a note, two switch-row sections, a terms
 * text, a back image and a continue button inside a frame. Both sections are child bindings of the
 * switch-row type, so each exposes its own switch, text and bindable inputs for screen code to
 * fill. Two view models are bindable variables: one for this screen and one for data logging
 * consent. They are set through abstract setters and read back through the getters. Instances come
 * from the inflate or bind overloads, which supply this layout's id, and overloads without a
 * component use DataBindingUtil's default component.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingViewModel;
import app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel;

public abstract class LegalDataLoggingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView legalconsentDataSharingBackBtn;

  @NonNull
  public final Button legalconsentDataSharingContinueBtn;

  @NonNull
  public final TextView legalconsentDataSharingNoteTv;

  @NonNull
  public final TextView legalconsentDataSharingTitleTv;

  /**
   * Each section is a full binding of its own, so its inputs are set through its own setters and
   * it rebinds on its own schedule.
   */
  @NonNull
  public final LegalConsentDataSharingSwitchWithTitleBinding legalconsentHealthdataSharingSection;

  @NonNull
  public final TextView legalconsentTermsPrivacynoticeactionTv;

  @NonNull
  public final LegalConsentDataSharingSwitchWithTitleBinding legalconsentUsagedataSharingSection;

  @NonNull
  public final FrameLayout stickyButtonsFl;

  /**
   * Protected and changed only through the abstract setters, so the concrete binding can notice
   * which variable changed.
   */
  @Bindable
  protected LegalDataLoggingViewModel mViewModel;

  @Bindable
  protected DataLoggingConsentViewModel mDataLoggingConsentViewModel;

  /**
   * Receives every view and section binding already resolved; the final fields keep these
   * references for the binding's lifetime.
   */
  protected LegalDataLoggingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView legalconsentDataSharingBackBtn, Button legalconsentDataSharingContinueBtn,
      TextView legalconsentDataSharingNoteTv, TextView legalconsentDataSharingTitleTv,
      LegalConsentDataSharingSwitchWithTitleBinding legalconsentHealthdataSharingSection,
      TextView legalconsentTermsPrivacynoticeactionTv,
      LegalConsentDataSharingSwitchWithTitleBinding legalconsentUsagedataSharingSection,
      FrameLayout stickyButtonsFl) {
    // _localFieldCount tells the base class how many observable slots to track for this screen.
    super(_bindingComponent, _root, _localFieldCount);
    this.legalconsentDataSharingBackBtn = legalconsentDataSharingBackBtn;
    this.legalconsentDataSharingContinueBtn = legalconsentDataSharingContinueBtn;
    this.legalconsentDataSharingNoteTv = legalconsentDataSharingNoteTv;
    this.legalconsentDataSharingTitleTv = legalconsentDataSharingTitleTv;
    this.legalconsentHealthdataSharingSection = legalconsentHealthdataSharingSection;
    this.legalconsentTermsPrivacynoticeactionTv = legalconsentTermsPrivacynoticeactionTv;
    this.legalconsentUsagedataSharingSection = legalconsentUsagedataSharingSection;
    this.stickyButtonsFl = stickyButtonsFl;
  }

  /**
   * Null is accepted, and the getter then returns null until another model is set.
   */
  public abstract void setViewModel(@Nullable LegalDataLoggingViewModel viewModel);

  @Nullable
  public LegalDataLoggingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, for the consent model shown alongside it.
   */
  public abstract void setDataLoggingConsentViewModel(
      @Nullable DataLoggingConsentViewModel dataLoggingConsentViewModel);

  @Nullable
  public DataLoggingConsentViewModel getDataLoggingConsentViewModel() {
    return mDataLoggingConsentViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static LegalDataLoggingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a component other than the default changes which binding component the inflated
   * binding is created with.
   */
  @Deprecated
  @NonNull
  public static LegalDataLoggingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LegalDataLoggingFragmentBinding>inflateInternal(inflater, R.layout.legal_data_logging_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LegalDataLoggingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the layout parameters come from the layout
   * alone.
   */
  @Deprecated
  @NonNull
  public static LegalDataLoggingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LegalDataLoggingFragmentBinding>inflateInternal(inflater, R.layout.legal_data_logging_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout rather than creating a new hierarchy.
   */
  public static LegalDataLoggingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a general binding type, so the cast narrows it to this layout's binding.
   */
  @Deprecated
  public static LegalDataLoggingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LegalDataLoggingFragmentBinding)bind(component, view, R.layout.legal_data_logging_fragment);
  }
}
