/*
 * Injects an OtaPreconditionsCheckFragment with the base fragment's logger and its own event
 * logger; no back-press manager is set for this screen. Both providers are held from construction
 * and each is queried once per injectMembers call.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OtaPreconditionsCheckFragment_MembersInjector implements MembersInjector<OtaPreconditionsCheckFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public OtaPreconditionsCheckFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<OtaPreconditionsCheckFragment> create(
      Provider<AppLogger> loggerProvider, Provider<EventLogger> eventLoggerProvider) {
    return new OtaPreconditionsCheckFragment_MembersInjector(loggerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(OtaPreconditionsCheckFragment instance) {
    // The base class field is set first through the base fragment's injector, then the field
    // declared on this fragment.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Writes the event logger straight into the fragment's package-visible field and can also be
   * called on its own.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckFragment.eventLogger")
  public static void injectEventLogger(OtaPreconditionsCheckFragment instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
