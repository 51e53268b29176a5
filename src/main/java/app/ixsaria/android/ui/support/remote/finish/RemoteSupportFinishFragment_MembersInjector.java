/*
 * Fills the injected members of RemoteSupportFinishFragment from four providers: a logger, an
 * in-app review view model factory, an in-app review manager and a back-press manager. The
 * providers are stored at construction, and injectMembers asks each one for a single value and
 * writes it into the fragment. The logger is set through the BaseComposeFragment injector, while
 * the other three use this class's static setters. Those setters assign the fields directly, so
 * the fields must not be private.
 */
package app.ixsaria.android.ui.support.remote.finish;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.android.ui.InAppReviewManager;
import app.ixsaria.android.ui.common.inappreview.InAppReviewViewModel;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RemoteSupportFinishFragment_MembersInjector implements MembersInjector<RemoteSupportFinishFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider;

  private final Provider<InAppReviewManager> inAppReviewManagerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public RemoteSupportFinishFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider,
      Provider<InAppReviewManager> inAppReviewManagerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.inAppReviewViewModelFactoryProvider = inAppReviewViewModelFactoryProvider;
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<RemoteSupportFinishFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider,
      Provider<InAppReviewManager> inAppReviewManagerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new RemoteSupportFinishFragment_MembersInjector(loggerProvider, inAppReviewViewModelFactoryProvider, inAppReviewManagerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(RemoteSupportFinishFragment instance) {
    // The logger is written first, through the base class injector. The four writes are
    // independent, so order matters only if a provider throws; in that case the later fields stay
    // unset.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectInAppReviewViewModelFactory(instance, inAppReviewViewModelFactoryProvider.get());
    injectInAppReviewManager(instance, inAppReviewManagerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Writes the field directly, and the annotation names the exact field this setter fills. Being
   * public and static, it can set this one field without an injector instance.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.finish.RemoteSupportFinishFragment.inAppReviewViewModelFactory")
  public static void injectInAppReviewViewModelFactory(RemoteSupportFinishFragment instance,
      InAppReviewViewModel.Factory inAppReviewViewModelFactory) {
    instance.inAppReviewViewModelFactory = inAppReviewViewModelFactory;
  }

  /**
   * Same direct assignment for the review manager; nothing here checks for null, so a null
   * argument is stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.finish.RemoteSupportFinishFragment.inAppReviewManager")
  public static void injectInAppReviewManager(RemoteSupportFinishFragment instance,
      InAppReviewManager inAppReviewManager) {
    instance.inAppReviewManager = inAppReviewManager;
  }

  /**
   * Assigns the back-press manager the same way. Like the other setters it overwrites any earlier
   * value, so injecting again replaces this field.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.finish.RemoteSupportFinishFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(RemoteSupportFinishFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
