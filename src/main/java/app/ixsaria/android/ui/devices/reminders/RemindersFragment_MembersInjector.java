/*
 * Fills a RemindersFragment's injected fields from four providers. injectMembers sets the logger
 * through the base fragment's injector, then onBackPressedManager, eventLogger and screenLogger in
 * that order. Each static inject method writes one field directly, so they need package access to
 * the fragment and can be called separately with any instance.
 */
package app.ixsaria.android.ui.devices.reminders;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ScreenLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RemindersFragment_MembersInjector implements MembersInjector<RemindersFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  public RemindersFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ScreenLogger> screenLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
  }

  public static MembersInjector<RemindersFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ScreenLogger> screenLoggerProvider) {
    return new RemindersFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, eventLoggerProvider, screenLoggerProvider);
  }

  @Override
  public void injectMembers(RemindersFragment instance) {
    // The inherited logger is set first, so superclass members are filled before the fragment's
    // own three fields.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    // Each provider is asked for its value only when its field is assigned, so a provider that
    // throws leaves the later fields unset.
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectScreenLogger(instance, screenLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.RemindersFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(RemindersFragment instance,
      OnBackPressedManager onBackPressedManager) {
    // Direct assignment with no null check: the provider's value replaces any earlier one.
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.RemindersFragment.eventLogger")
  public static void injectEventLogger(RemindersFragment instance, EventLogger eventLogger) {
    // Same direct assignment for the event logger; calling it again keeps only the last value.
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.RemindersFragment.screenLogger")
  public static void injectScreenLogger(RemindersFragment instance, ScreenLogger screenLogger) {
    // Same direct assignment for the screen logger; it is the last field written by injectMembers.
    instance.screenLogger = screenLogger;
  }
}
