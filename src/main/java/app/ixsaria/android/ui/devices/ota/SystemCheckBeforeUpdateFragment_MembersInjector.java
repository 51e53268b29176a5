/*
 * Fills the fields of a SystemCheckBeforeUpdateFragment. injectMembers sets the logger through the
 * BaseComposeFragment injector, then the fragment's own eventLogger, reading each provider at
 * injection time.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SystemCheckBeforeUpdateFragment_MembersInjector implements MembersInjector<SystemCheckBeforeUpdateFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SystemCheckBeforeUpdateFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<SystemCheckBeforeUpdateFragment> create(
      Provider<AppLogger> loggerProvider, Provider<EventLogger> eventLoggerProvider) {
    return new SystemCheckBeforeUpdateFragment_MembersInjector(loggerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(SystemCheckBeforeUpdateFragment instance) {
    // The base class setter handles the inherited logger field. Each provider is read again on
    // every call, so provider scoping decides whether the same instances repeat.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.SystemCheckBeforeUpdateFragment.eventLogger")
  public static void injectEventLogger(SystemCheckBeforeUpdateFragment instance,
      EventLogger eventLogger) {
    // A direct field write, so the field must stay non-private and match the name in the
    // InjectedFieldSignature.
    instance.eventLogger = eventLogger;
  }
}
