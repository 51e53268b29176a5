/*
 * Fills an existing FdaInformationFragment with a logger and a back-press manager. The logger is
 * written through BaseComposeFragment_MembersInjector.injectLogger, and the back-press manager
 * through this class's own static method. Each provider is asked once per injectMembers call.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FdaInformationFragment_MembersInjector implements MembersInjector<FdaInformationFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public FdaInformationFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<FdaInformationFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new FdaInformationFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(FdaInformationFragment instance) {
    // The logger field is set first, through the other injector's static method rather than a
    // method of this class. After that comes this class's own field.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Direct field assignment: a null instance throws NullPointerException, and a null manager is
   * stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.account.legalconsent.FdaInformationFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(FdaInformationFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
