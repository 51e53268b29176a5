/*
 * Sets the eventLogger and onBackPressedManager fields on a HealthDataDeleteInfoFragment using two
 * stored Dagger providers. create and the constructor only keep the providers. injectMembers reads
 * one value from each provider and hands it to its static setter, which writes the fragment field.
 * Tests or other wiring code can call the setters directly to assign one field without going
 * through the providers.
 */
package app.ixsaria.health.profile.healthdatadelete;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthDataDeleteInfoFragment_MembersInjector implements MembersInjector<HealthDataDeleteInfoFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public HealthDataDeleteInfoFragment_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<HealthDataDeleteInfoFragment> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new HealthDataDeleteInfoFragment_MembersInjector(eventLoggerProvider, onBackPressedManagerProvider);}

  @Override
  public void injectMembers(HealthDataDeleteInfoFragment instance) {
    // Each call to injectMembers asks both providers again, so whatever the bindings yield at that
    // moment is assigned. The logger is assigned first.
    injectEventLogger(instance, eventLoggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeleteInfoFragment.eventLogger")
  public static void injectEventLogger(HealthDataDeleteInfoFragment instance,
      EventLogger eventLogger) {
    // Writes the field directly, so it cannot be private in the fragment.
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeleteInfoFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(HealthDataDeleteInfoFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
