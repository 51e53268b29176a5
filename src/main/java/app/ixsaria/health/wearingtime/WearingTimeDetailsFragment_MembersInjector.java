/*
 * Sets WearingTimeDetailsFragment's eventLogger field: injectMembers takes one logger from the
 * provider and the static setter assigns it directly.
 */
package app.ixsaria.health.wearingtime;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WearingTimeDetailsFragment_MembersInjector implements MembersInjector<WearingTimeDetailsFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  public WearingTimeDetailsFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<WearingTimeDetailsFragment> create(
      Provider<EventLogger> eventLoggerProvider) {
    return new WearingTimeDetailsFragment_MembersInjector(eventLoggerProvider);
  }

  @Override
  public void injectMembers(WearingTimeDetailsFragment instance) {
    // The provider is asked on each call, so whether fragments share one logger depends on that
    // binding's scope.
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * The field must stay non-private and match the annotation's name, since this class writes it
   * directly.
   */
  @InjectedFieldSignature("app.ixsaria.health.wearingtime.WearingTimeDetailsFragment.eventLogger")
  public static void injectEventLogger(WearingTimeDetailsFragment instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
