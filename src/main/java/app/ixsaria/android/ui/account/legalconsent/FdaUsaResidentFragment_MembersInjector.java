/*
 * Fills an existing FdaUsaResidentFragment with a logger and a back-press manager. injectMembers
 * asks each stored provider once, then writes the logger through
 * BaseComposeFragment_MembersInjector.injectLogger and the manager through this class's own static
 * method.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FdaUsaResidentFragment_MembersInjector implements MembersInjector<FdaUsaResidentFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public FdaUsaResidentFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<FdaUsaResidentFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new FdaUsaResidentFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(FdaUsaResidentFragment instance) {
    // The logger goes in before the back-press manager. A second call overwrites both fields with
    // fresh provider results.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Assigns the field directly: a null instance throws NullPointerException, and a null manager is
   * kept as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.account.legalconsent.FdaUsaResidentFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(FdaUsaResidentFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
