/*
 * Sets the eventLogger field of HealthPreferencesFragment: injectMembers asks the stored provider
 * for an EventLogger and passes it to a static setter that assigns the field directly.
 */
package app.ixsaria.health.profile.healthpreferences;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthPreferencesFragment_MembersInjector implements MembersInjector<HealthPreferencesFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  public HealthPreferencesFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<HealthPreferencesFragment> create(
      Provider<EventLogger> eventLoggerProvider) {
    return new HealthPreferencesFragment_MembersInjector(eventLoggerProvider);
  }

  @Override
  public void injectMembers(HealthPreferencesFragment instance) {
    // The provider is queried on every call, so each fragment gets whatever the provider returns
    // at that moment.
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * The field is assigned directly, so it cannot be private; renaming or hiding it breaks this
   * setter.
   */
  @InjectedFieldSignature("app.ixsaria.health.profile.healthpreferences.HealthPreferencesFragment.eventLogger")
  public static void injectEventLogger(HealthPreferencesFragment instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
