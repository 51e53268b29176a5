/*
 * Fills the eventLogger field of a HeartRateDetailsFragment from a Dagger Provider. injectMembers
 * asks the provider for an EventLogger on every call and passes it to the static
 * injectEventLogger, which writes the field directly.
 */
package app.ixsaria.health.heartrate;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeartRateDetailsFragment_MembersInjector implements MembersInjector<HeartRateDetailsFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  public HeartRateDetailsFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<HeartRateDetailsFragment> create(
      Provider<EventLogger> eventLoggerProvider) {
    return new HeartRateDetailsFragment_MembersInjector(eventLoggerProvider);
  }

  @Override
  public void injectMembers(HeartRateDetailsFragment instance) {
    // The provider is queried on each injection, so whether two fragments share one logger depends
    // on how the provider is scoped.
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.heartrate.HeartRateDetailsFragment.eventLogger")
  public static void injectEventLogger(HeartRateDetailsFragment instance, EventLogger eventLogger) {
    // Writing the field directly means eventLogger must not be private; this method does no null
    // check on either argument.
    instance.eventLogger = eventLogger;
  }
}
