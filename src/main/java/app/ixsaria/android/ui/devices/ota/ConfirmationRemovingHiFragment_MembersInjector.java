/*
 * Fills the three injected fields of a ConfirmationRemovingHiFragment: the base fragment's logger,
 * the back-press manager and the event logger. The constructor stores one provider per field, and
 * each injectMembers call asks every provider for a value once. The fragment gets whatever
 * instance each provider hands out at that moment. The static inject methods each write one field
 * and can also be called on their own, for example from a test.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConfirmationRemovingHiFragment_MembersInjector implements MembersInjector<ConfirmationRemovingHiFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public ConfirmationRemovingHiFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Factory method that only wraps the constructor and does not read any provider.
   */
  public static MembersInjector<ConfirmationRemovingHiFragment> create(
      Provider<AppLogger> loggerProvider, Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new ConfirmationRemovingHiFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(ConfirmationRemovingHiFragment instance) {
    // The logger field belongs to the base fragment, so the base class injector sets it, and it is
    // set before the two fields this fragment declares.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Writes the field directly by name, so the field must stay non-private and in this package for
   * this to compile.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.ConfirmationRemovingHiFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(ConfirmationRemovingHiFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.ConfirmationRemovingHiFragment.eventLogger")
  public static void injectEventLogger(ConfirmationRemovingHiFragment instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
