/*
 * Fills the two injected fields of a SupportSendLogFileFragment: the logger declared on its base
 * fragment and its own backPressedManager. injectMembers takes one value from each provider per
 * call and assigns them in order, logger first.
 */
package app.ixsaria.android.ui.support.logfile;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SupportSendLogFileFragment_MembersInjector implements MembersInjector<SupportSendLogFileFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  public SupportSendLogFileFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<SupportSendLogFileFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    return new SupportSendLogFileFragment_MembersInjector(loggerProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(SupportSendLogFileFragment instance) {
    // The logger field belongs to the base compose fragment, so that class's setter is reused
    // instead of assigning the field here.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.support.logfile.SupportSendLogFileFragment.backPressedManager")
  public static void injectBackPressedManager(SupportSendLogFileFragment instance,
      OnBackPressedManager backPressedManager) {
    // Plain field write with no null check, so whatever the provider returns is stored as is.
    instance.backPressedManager = backPressedManager;
  }
}
