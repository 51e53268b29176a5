/*
 * Fills the injected fields of a LatestUpdateFragment from two providers held since construction.
 * injectMembers hands the logger to BaseComposeFragment_MembersInjector and then assigns
 * onBackPressedManager itself. Each call asks the providers for values, so whether instances are
 * shared depends on what the providers return.
 */
package app.ixsaria.android.ui.support.latestupdate;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LatestUpdateFragment_MembersInjector implements MembersInjector<LatestUpdateFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public LatestUpdateFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<LatestUpdateFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new LatestUpdateFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(LatestUpdateFragment instance) {
    // The base-class member is set first, following Dagger's rule that supertype members are
    // injected before subtype members.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    // Second step; the fragment's own back-press manager field comes after the base logger.
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; the target field must be visible
   * from this package for the assignment to compile.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.latestupdate.LatestUpdateFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(LatestUpdateFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
