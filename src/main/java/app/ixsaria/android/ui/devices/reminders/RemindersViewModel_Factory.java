/*
 * Builds RemindersViewModel instances for Dagger from nine providers: the reminder aggregate use
 * case, the battery usage-time support check, the use cases that register and remove the remote
 * notification token, two AlarmManager instances, a NotificationManager, an IO CoroutineDispatcher
 * and an EventLogger. create and the constructor only capture the providers. get resolves each
 * provider at call time and hands the values to newInstance, which calls the view-model
 * constructor directly. Each get call therefore builds a new view model, wired with whatever the
 * providers return at that moment.
 */
package app.ixsaria.android.ui.devices.reminders;

import app.ixsaria.android.notifications.AlarmManager;
import app.ixsaria.android.notifications.NotificationManager;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase;
import app.ixsaria.domain.usecases.notification.DeregisterRemoteNotificationTokenUseCase;
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase;
import app.ixsaria.domain.usecases.rut.IsBatteryRemainingUsageTimeSupportedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemindersViewModel_Factory implements Factory<RemindersViewModel> {
  private final Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider;

  private final Provider<IsBatteryRemainingUsageTimeSupportedUseCase> isBatteryRemainingUsageTimeSupportedUseCaseProvider;

  private final Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider;

  private final Provider<DeregisterRemoteNotificationTokenUseCase> deregisterRemoteNotificationTokenUseCaseProvider;

  /**
   * This provider has the same type as otaAlarmManagerProvider, so only its position separates
   * them. The constructor, create, get and newInstance must all keep the cleaning manager before
   * the OTA manager.
   */
  private final Provider<AlarmManager> cleaningAlarmManagerProvider;

  private final Provider<AlarmManager> otaAlarmManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory never builds a
   * dependency.
   */
  public RemindersViewModel_Factory(
      Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider,
      Provider<IsBatteryRemainingUsageTimeSupportedUseCase> isBatteryRemainingUsageTimeSupportedUseCaseProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider,
      Provider<DeregisterRemoteNotificationTokenUseCase> deregisterRemoteNotificationTokenUseCaseProvider,
      Provider<AlarmManager> cleaningAlarmManagerProvider,
      Provider<AlarmManager> otaAlarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<EventLogger> eventLoggerProvider) {
    this.reminderAggregateUseCaseProvider = reminderAggregateUseCaseProvider;
    this.isBatteryRemainingUsageTimeSupportedUseCaseProvider = isBatteryRemainingUsageTimeSupportedUseCaseProvider;
    this.registerRemoteNotificationTokenUseCaseProvider = registerRemoteNotificationTokenUseCaseProvider;
    this.deregisterRemoteNotificationTokenUseCaseProvider = deregisterRemoteNotificationTokenUseCaseProvider;
    this.cleaningAlarmManagerProvider = cleaningAlarmManagerProvider;
    this.otaAlarmManagerProvider = otaAlarmManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public RemindersViewModel get() {
    // Providers are resolved left to right, in the same order as the constructor's parameters. If
    // a provider throws, construction stops before any view model exists.
    return newInstance(reminderAggregateUseCaseProvider.get(), isBatteryRemainingUsageTimeSupportedUseCaseProvider.get(), registerRemoteNotificationTokenUseCaseProvider.get(), deregisterRemoteNotificationTokenUseCaseProvider.get(), cleaningAlarmManagerProvider.get(), otaAlarmManagerProvider.get(), notificationManagerProvider.get(), ioDispatcherProvider.get(), eventLoggerProvider.get());
  }

  /**
   * This is the static entry point for the component. It only wraps the providers, and nothing is
   * resolved until get is called.
   */
  public static RemindersViewModel_Factory create(
      Provider<ReminderAggregateUseCase> reminderAggregateUseCaseProvider,
      Provider<IsBatteryRemainingUsageTimeSupportedUseCase> isBatteryRemainingUsageTimeSupportedUseCaseProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider,
      Provider<DeregisterRemoteNotificationTokenUseCase> deregisterRemoteNotificationTokenUseCaseProvider,
      Provider<AlarmManager> cleaningAlarmManagerProvider,
      Provider<AlarmManager> otaAlarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<EventLogger> eventLoggerProvider) {
    return new RemindersViewModel_Factory(reminderAggregateUseCaseProvider, isBatteryRemainingUsageTimeSupportedUseCaseProvider, registerRemoteNotificationTokenUseCaseProvider, deregisterRemoteNotificationTokenUseCaseProvider, cleaningAlarmManagerProvider, otaAlarmManagerProvider, notificationManagerProvider, ioDispatcherProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without going through any
   * provider. The argument order must match the RemindersViewModel constructor exactly, most of
   * all for the two AlarmManager arguments.
   */
  public static RemindersViewModel newInstance(ReminderAggregateUseCase reminderAggregateUseCase,
      IsBatteryRemainingUsageTimeSupportedUseCase isBatteryRemainingUsageTimeSupportedUseCase,
      RegisterRemoteNotificationTokenUseCase registerRemoteNotificationTokenUseCase,
      DeregisterRemoteNotificationTokenUseCase deregisterRemoteNotificationTokenUseCase,
      AlarmManager cleaningAlarmManager, AlarmManager otaAlarmManager,
      NotificationManager notificationManager, CoroutineDispatcher ioDispatcher,
      EventLogger eventLogger) {
    return new RemindersViewModel(reminderAggregateUseCase, isBatteryRemainingUsageTimeSupportedUseCase, registerRemoteNotificationTokenUseCase, deregisterRemoteNotificationTokenUseCase, cleaningAlarmManager, otaAlarmManager, notificationManager, ioDispatcher, eventLogger);
  }
}
