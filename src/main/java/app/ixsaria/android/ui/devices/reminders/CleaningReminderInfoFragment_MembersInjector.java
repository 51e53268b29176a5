/*
 * Fills a CleaningReminderInfoFragment's injected fields. injectMembers sets the logger through
 * the base fragment's injector, then sets screenLogger from its own provider. The static
 * injectScreenLogger writes the field directly, so it needs package access to the fragment and can
 * be called alone with any instance.
 */
package app.ixsaria.android.ui.devices.reminders;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ScreenLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CleaningReminderInfoFragment_MembersInjector implements MembersInjector<CleaningReminderInfoFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  public CleaningReminderInfoFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<ScreenLogger> screenLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
  }

  public static MembersInjector<CleaningReminderInfoFragment> create(
      Provider<AppLogger> loggerProvider, Provider<ScreenLogger> screenLoggerProvider) {
    return new CleaningReminderInfoFragment_MembersInjector(loggerProvider, screenLoggerProvider);
  }

  @Override
  public void injectMembers(CleaningReminderInfoFragment instance) {
    // The inherited logger is set first, so superclass members are filled before the fragment's
    // own.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectScreenLogger(instance, screenLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.CleaningReminderInfoFragment.screenLogger")
  public static void injectScreenLogger(CleaningReminderInfoFragment instance,
      ScreenLogger screenLogger) {
    // The provider's value is stored without a null check, replacing any earlier value.
    instance.screenLogger = screenLogger;
  }
}
