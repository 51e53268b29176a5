/*
 * Fills a ProgramDetailsFragment's injected fields. injectMembers first sets the logger through
 * the base fragment's injector, then sets backPressedManager from its own provider. The static
 * injectBackPressedManager writes the field directly, so it needs package access to the fragment
 * and can also be called on its own with any instance.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProgramDetailsFragment_MembersInjector implements MembersInjector<ProgramDetailsFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  public ProgramDetailsFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<ProgramDetailsFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider) {
    return new ProgramDetailsFragment_MembersInjector(loggerProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(ProgramDetailsFragment instance) {
    // The inherited logger field is set before the fragment's own field, so superclass members are
    // filled first.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.programlist.programdetails.ProgramDetailsFragment.backPressedManager")
  public static void injectBackPressedManager(ProgramDetailsFragment instance,
      OnBackPressedManager backPressedManager) {
    // No null check: whatever the provider returned is stored as is, replacing any earlier value.
    instance.backPressedManager = backPressedManager;
  }
}
