/*
 * Fills the eventLogger field of a CaloriesDetailsFragment: injectMembers asks the stored provider
 * for an EventLogger on each call and hands it to injectEventLogger, which writes the field
 * directly.
 */
package app.ixsaria.health.calories;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CaloriesDetailsFragment_MembersInjector implements MembersInjector<CaloriesDetailsFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  public CaloriesDetailsFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<CaloriesDetailsFragment> create(
      Provider<EventLogger> eventLoggerProvider) {
    return new CaloriesDetailsFragment_MembersInjector(eventLoggerProvider);
  }

  @Override
  public void injectMembers(CaloriesDetailsFragment instance) {
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Writes the field directly, so eventLogger must stay non-private and keep the name recorded in
   * the annotation.
   */
  @InjectedFieldSignature("app.ixsaria.health.calories.CaloriesDetailsFragment.eventLogger")
  public static void injectEventLogger(CaloriesDetailsFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
