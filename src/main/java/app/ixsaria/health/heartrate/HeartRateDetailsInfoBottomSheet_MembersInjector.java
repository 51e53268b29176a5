/*
 * Fills the eventLogger field of a HeartRateDetailsInfoBottomSheet in the same way as the fragment
 * injector. injectMembers pulls an EventLogger from the stored provider and passes it to the
 * static injectEventLogger, which assigns it to the sheet.
 */
package app.ixsaria.health.heartrate;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeartRateDetailsInfoBottomSheet_MembersInjector implements MembersInjector<HeartRateDetailsInfoBottomSheet> {
  private final Provider<EventLogger> eventLoggerProvider;

  public HeartRateDetailsInfoBottomSheet_MembersInjector(
      Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<HeartRateDetailsInfoBottomSheet> create(
      Provider<EventLogger> eventLoggerProvider) {
    return new HeartRateDetailsInfoBottomSheet_MembersInjector(eventLoggerProvider);
  }

  @Override
  public void injectMembers(HeartRateDetailsInfoBottomSheet instance) {
    // A fresh get on the provider runs for each sheet instance, so logger sharing follows the
    // provider's scope.
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.heartrate.HeartRateDetailsInfoBottomSheet.eventLogger")
  public static void injectEventLogger(HeartRateDetailsInfoBottomSheet instance,
      EventLogger eventLogger) {
    // This is a plain field assignment, so eventLogger must be visible from this package; a null
    // logger would be stored without complaint.
    instance.eventLogger = eventLogger;
  }
}
