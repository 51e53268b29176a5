/*
 * Fills the eventLogger field of a StepsDetailsFragment from a provider: injectMembers asks the
 * provider for a logger on each call and passes it to injectEventLogger, which assigns it
 * directly, so a fragment injected twice may get two loggers.
 */
package app.ixsaria.health.steps;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StepsDetailsFragment_MembersInjector implements MembersInjector<StepsDetailsFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  public StepsDetailsFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<StepsDetailsFragment> create(
      Provider<EventLogger> eventLoggerProvider) {
    return new StepsDetailsFragment_MembersInjector(eventLoggerProvider);
  }

  @Override
  public void injectMembers(StepsDetailsFragment instance) {
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.steps.StepsDetailsFragment.eventLogger")
  public static void injectEventLogger(StepsDetailsFragment instance, EventLogger eventLogger) {
    // The field is assigned from another class in the same package, so it cannot be private; no
    // null check is made.
    instance.eventLogger = eventLogger;
  }
}
