/*
 * Fills the injectable field of a HealthIntroFragment. injectMembers reads an EventLogger from the
 * stored provider and passes it to injectEventLogger, which assigns the fragment's eventLogger
 * field directly.
 */
package app.ixsaria.health.intro;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HealthIntroFragment_MembersInjector implements MembersInjector<HealthIntroFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  public HealthIntroFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<HealthIntroFragment> create(
      Provider<EventLogger> eventLoggerProvider) {
    return new HealthIntroFragment_MembersInjector(eventLoggerProvider);
  }

  @Override
  public void injectMembers(HealthIntroFragment instance) {
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.intro.HealthIntroFragment.eventLogger")
  public static void injectEventLogger(HealthIntroFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
