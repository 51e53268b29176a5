/*
 * Fills a FrequencyPickerFragment's injected fields from three providers. injectMembers sets the
 * logger through the base fragment's injector, then onBackPressedManager, then eventLogger. Each
 * static inject method writes one field directly, so they need package access to the fragment and
 * can be called separately with any instance.
 */
package app.ixsaria.android.ui.devices.reminders;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FrequencyPickerFragment_MembersInjector implements MembersInjector<FrequencyPickerFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public FrequencyPickerFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<FrequencyPickerFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new FrequencyPickerFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(FrequencyPickerFragment instance) {
    // The inherited logger is set before the fragment's own fields, so superclass members are
    // filled first.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    // eventLogger is set last; nothing here reads a field between assignments, so the order of the
    // two fragment fields has no effect inside this method.
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.FrequencyPickerFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(FrequencyPickerFragment instance,
      OnBackPressedManager onBackPressedManager) {
    // Plain field assignment with no null check: the provider's value replaces any earlier one.
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.FrequencyPickerFragment.eventLogger")
  public static void injectEventLogger(FrequencyPickerFragment instance, EventLogger eventLogger) {
    // Same direct assignment for the event logger; calling it twice keeps only the last value.
    instance.eventLogger = eventLogger;
  }
}
