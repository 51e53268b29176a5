/*
 * Injects an EventLogger and an OnBackPressedManager into a HealthDataDeletedFragment. Two Dagger
 * providers are kept from construction or create. injectMembers pulls a value from each and routes
 * it through the static setter for that field, and each setter is a direct assignment. Because the
 * setters are static and public, a single field can be set without an injector instance.
 */
package app.ixsaria.health.profile.healthdatadelete;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthDataDeletedFragment_MembersInjector implements MembersInjector<HealthDataDeletedFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public HealthDataDeletedFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<HealthDataDeletedFragment> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new HealthDataDeletedFragment_MembersInjector(eventLoggerProvider, onBackPressedManagerProvider);}

  @Override
  public void injectMembers(HealthDataDeletedFragment instance) {
    // Values are fetched from the providers at injection time, in field order: logger first, then
    // back-press manager.
    injectEventLogger(instance, eventLoggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeletedFragment.eventLogger")
  public static void injectEventLogger(HealthDataDeletedFragment instance, EventLogger eventLogger) {
    // Direct assignment needs the target field to be reachable from this package.
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeletedFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(HealthDataDeletedFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
