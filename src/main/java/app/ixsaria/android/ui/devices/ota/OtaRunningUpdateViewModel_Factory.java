/*
 * Builds OtaRunningUpdateViewModel instances for Dagger from seven Provider objects held since
 * construction. Each get() call pulls one value from every provider and passes them, in a fixed
 * order, to newInstance, which calls the view model constructor. create() is a static shortcut for
 * the constructor. newInstance can be called directly when the dependencies are already in hand.
 * No state is kept between calls apart from the providers themselves.
 */
package app.ixsaria.android.ui.devices.ota;

import app.ixsaria.android.notifications.AlarmManager;
import app.ixsaria.android.notifications.NotificationManager;
import app.ixsaria.domain.usecases.ota.GetFirmwareUpdateStatusUseCase;
import app.ixsaria.domain.usecases.ota.RunFirmwareUpdateUseCase;
import app.ixsaria.domain.usecases.pairing.TriggerReadPairedHiGroupCurrentInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OtaRunningUpdateViewModel_Factory implements Factory<OtaRunningUpdateViewModel> {
  /**
   * Supplies the CoroutineDispatcher passed first to the view model; the factory never uses it
   * itself.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetFirmwareUpdateStatusUseCase> getFirmwareUpdateStatusUseCaseProvider;

  private final Provider<RunFirmwareUpdateUseCase> runFirmwareUpdateUseCaseProvider;

  private final Provider<TriggerReadPairedHiGroupCurrentInfoUseCase> triggerReadPairedHiGroupCurrentInfoUseCaseProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Two providers share the AlarmManager type, so only their position tells them apart. Swapping
   * cleaningReminder and otaFirmwareUpdateReminder in any argument list would still compile, but
   * would hand each alarm manager to the wrong constructor parameter.
   */
  private final Provider<AlarmManager> cleaningReminderAlarmManagerProvider;

  private final Provider<AlarmManager> otaFirmwareUpdateReminderAlarmManagerProvider;

  public OtaRunningUpdateViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetFirmwareUpdateStatusUseCase> getFirmwareUpdateStatusUseCaseProvider,
      Provider<RunFirmwareUpdateUseCase> runFirmwareUpdateUseCaseProvider,
      Provider<TriggerReadPairedHiGroupCurrentInfoUseCase> triggerReadPairedHiGroupCurrentInfoUseCaseProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AlarmManager> cleaningReminderAlarmManagerProvider,
      Provider<AlarmManager> otaFirmwareUpdateReminderAlarmManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getFirmwareUpdateStatusUseCaseProvider = getFirmwareUpdateStatusUseCaseProvider;
    this.runFirmwareUpdateUseCaseProvider = runFirmwareUpdateUseCaseProvider;
    this.triggerReadPairedHiGroupCurrentInfoUseCaseProvider = triggerReadPairedHiGroupCurrentInfoUseCaseProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.cleaningReminderAlarmManagerProvider = cleaningReminderAlarmManagerProvider;
    this.otaFirmwareUpdateReminderAlarmManagerProvider = otaFirmwareUpdateReminderAlarmManagerProvider;
  }

  @Override
  public OtaRunningUpdateViewModel get() {
    // Every provider is read on each call, so how each provider is scoped decides whether the
    // dependencies are shared or new per view model. The argument order here must match
    // newInstance exactly.
    return newInstance(ioDispatcherProvider.get(), getFirmwareUpdateStatusUseCaseProvider.get(), runFirmwareUpdateUseCaseProvider.get(), triggerReadPairedHiGroupCurrentInfoUseCaseProvider.get(), notificationManagerProvider.get(), cleaningReminderAlarmManagerProvider.get(), otaFirmwareUpdateReminderAlarmManagerProvider.get());
  }

  public static OtaRunningUpdateViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetFirmwareUpdateStatusUseCase> getFirmwareUpdateStatusUseCaseProvider,
      Provider<RunFirmwareUpdateUseCase> runFirmwareUpdateUseCaseProvider,
      Provider<TriggerReadPairedHiGroupCurrentInfoUseCase> triggerReadPairedHiGroupCurrentInfoUseCaseProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AlarmManager> cleaningReminderAlarmManagerProvider,
      Provider<AlarmManager> otaFirmwareUpdateReminderAlarmManagerProvider) {
    // Equivalent to calling the constructor; no provider is read here, so nothing is resolved
    // until get() runs.
    return new OtaRunningUpdateViewModel_Factory(ioDispatcherProvider, getFirmwareUpdateStatusUseCaseProvider, runFirmwareUpdateUseCaseProvider, triggerReadPairedHiGroupCurrentInfoUseCaseProvider, notificationManagerProvider, cleaningReminderAlarmManagerProvider, otaFirmwareUpdateReminderAlarmManagerProvider);
  }

  public static OtaRunningUpdateViewModel newInstance(CoroutineDispatcher ioDispatcher,
      GetFirmwareUpdateStatusUseCase getFirmwareUpdateStatusUseCase,
      RunFirmwareUpdateUseCase runFirmwareUpdateUseCase,
      TriggerReadPairedHiGroupCurrentInfoUseCase triggerReadPairedHiGroupCurrentInfoUseCase,
      NotificationManager notificationManager, AlarmManager cleaningReminderAlarmManager,
      AlarmManager otaFirmwareUpdateReminderAlarmManager) {
    // Skips the providers entirely: the caller owns the seven objects, and each is handed to the
    // view model constructor as is, without any null check.
    return new OtaRunningUpdateViewModel(ioDispatcher, getFirmwareUpdateStatusUseCase, runFirmwareUpdateUseCase, triggerReadPairedHiGroupCurrentInfoUseCase, notificationManager, cleaningReminderAlarmManager, otaFirmwareUpdateReminderAlarmManager);
  }
}
