/*
 * Fills the eventLogger and onBackPressedManager fields of a HealthDataDeleteErrorFragment from
 * Dagger providers. The constructor, or the static create, stores the two providers. injectMembers
 * then takes one value from each provider and passes it to the matching static setter, which
 * assigns the field directly. Either setter can also be called alone to set a single field.
 */
package app.ixsaria.health.profile.healthdatadelete;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthDataDeleteErrorFragment_MembersInjector implements MembersInjector<HealthDataDeleteErrorFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public HealthDataDeleteErrorFragment_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<HealthDataDeleteErrorFragment> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new HealthDataDeleteErrorFragment_MembersInjector(eventLoggerProvider, onBackPressedManagerProvider);}

  @Override
  public void injectMembers(HealthDataDeleteErrorFragment instance) {
    // The providers are asked for values only when injection runs, not when this injector is
    // built. The event logger is assigned before the back-press manager.
    injectEventLogger(instance, eventLoggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeleteErrorFragment.eventLogger")
  public static void injectEventLogger(HealthDataDeleteErrorFragment instance,
      EventLogger eventLogger) {
    // Plain field assignment from a separate class needs the field to be visible within this
    // package.
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeleteErrorFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(HealthDataDeleteErrorFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
