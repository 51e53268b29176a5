/*
 * Fills the injected fields of an OperationSuccessfulFragment from four providers. injectMembers
 * reads each provider once per call and writes its value in a fixed order: the logger goes through
 * the base fragment's injector, then come the review view model factory, the review manager and
 * the back-press manager. Each static inject method sets one field and can be called on its own.
 * Because they assign the fragment's fields directly from another class, those fields must not be
 * private.
 */
package app.ixsaria.android.ui.home.common;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.android.ui.InAppReviewManager;
import app.ixsaria.android.ui.common.inappreview.InAppReviewViewModel;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OperationSuccessfulFragment_MembersInjector implements MembersInjector<OperationSuccessfulFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider;

  private final Provider<InAppReviewManager> inAppReviewManagerProvider;

  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  public OperationSuccessfulFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider,
      Provider<InAppReviewManager> inAppReviewManagerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.inAppReviewViewModelFactoryProvider = inAppReviewViewModelFactoryProvider;
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. The providers are stored and not
   * called until injectMembers runs.
   */
  public static MembersInjector<OperationSuccessfulFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider,
      Provider<InAppReviewManager> inAppReviewManagerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    return new OperationSuccessfulFragment_MembersInjector(loggerProvider, inAppReviewViewModelFactoryProvider, inAppReviewManagerProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(OperationSuccessfulFragment instance) {
    // The logger is set through BaseComposeFragment_MembersInjector's helper rather than a method
    // of this class, and before the fragment's own fields.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectInAppReviewViewModelFactory(instance, inAppReviewViewModelFactoryProvider.get());
    injectInAppReviewManager(instance, inAppReviewManagerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  /**
   * Assigns the review view model factory field directly. The annotation names that field by its
   * full path, and no check is made, so a null value is stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.common.OperationSuccessfulFragment.inAppReviewViewModelFactory")
  public static void injectInAppReviewViewModelFactory(OperationSuccessfulFragment instance,
      InAppReviewViewModel.Factory inAppReviewViewModelFactory) {
    instance.inAppReviewViewModelFactory = inAppReviewViewModelFactory;
  }

  /**
   * Same direct, unchecked assignment, here for the review manager field.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.common.OperationSuccessfulFragment.inAppReviewManager")
  public static void injectInAppReviewManager(OperationSuccessfulFragment instance,
      InAppReviewManager inAppReviewManager) {
    instance.inAppReviewManager = inAppReviewManager;
  }

  /**
   * Same for the back-press manager. In this fragment the field is named backPressedManager, while
   * the low-volume warning fragment uses onBackPressedManager.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.common.OperationSuccessfulFragment.backPressedManager")
  public static void injectBackPressedManager(OperationSuccessfulFragment instance,
      OnBackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }
}
