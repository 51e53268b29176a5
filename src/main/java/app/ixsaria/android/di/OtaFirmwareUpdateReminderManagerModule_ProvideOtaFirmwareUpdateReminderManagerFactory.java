/*
 * Produces the app's AlarmManager binding by resolving five dependencies and passing them to
 * OtaFirmwareUpdateReminderManagerModule.INSTANCE: an application Context, an external
 * CoroutineScope, the OTA reminder aggregate use case, an AlarmManagerProvider and a logger. The
 * static provideOtaFirmwareUpdateReminderManager does the delegation and rejects a null result. It
 * can also be called directly with ready instances.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.android.notifications.AlarmManager;
import app.ixsaria.android.utils.AlarmManagerProvider;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.aggregates.OtaFirmwareUpdateAvailabilityReminderAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The result type is the app's own AlarmManager from app.ixsaria.android.notifications, not the
 * platform class. Keep that import if this class is moved or edited.
 */
public final class OtaFirmwareUpdateReminderManagerModule_ProvideOtaFirmwareUpdateReminderManagerFactory implements Factory<AlarmManager> {
  private final Provider<Context> applicationContextProvider;

  /**
   * The factory injects a CoroutineScope rather than a dispatcher, so the module receives a scope
   * that was created outside this factory.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<OtaFirmwareUpdateAvailabilityReminderAggregateUseCase> otaFirmwareUpdateAvailabilityReminderAggregateUseCaseProvider;

  /**
   * Despite its name, this field provides an AlarmManagerProvider, which is passed on as an
   * argument. It is not a provider of the AlarmManager that this factory returns.
   */
  private final Provider<AlarmManagerProvider> alarmManagerProvider;

  private final Provider<AppLogger> loggerProvider;

  public OtaFirmwareUpdateReminderManagerModule_ProvideOtaFirmwareUpdateReminderManagerFactory(
      Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<OtaFirmwareUpdateAvailabilityReminderAggregateUseCase> otaFirmwareUpdateAvailabilityReminderAggregateUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider, Provider<AppLogger> loggerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.otaFirmwareUpdateAvailabilityReminderAggregateUseCaseProvider = otaFirmwareUpdateAvailabilityReminderAggregateUseCaseProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AlarmManager get() {
    // All five providers are resolved on each get(), in parameter order, and no instance is kept
    // between calls.
    return provideOtaFirmwareUpdateReminderManager(applicationContextProvider.get(), externalScopeProvider.get(), otaFirmwareUpdateAvailabilityReminderAggregateUseCaseProvider.get(), alarmManagerProvider.get(), loggerProvider.get());
  }

  public static OtaFirmwareUpdateReminderManagerModule_ProvideOtaFirmwareUpdateReminderManagerFactory create(
      Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<OtaFirmwareUpdateAvailabilityReminderAggregateUseCase> otaFirmwareUpdateAvailabilityReminderAggregateUseCaseProvider,
      Provider<AlarmManagerProvider> alarmManagerProvider, Provider<AppLogger> loggerProvider) {
    // create only forwards to the constructor.
    return new OtaFirmwareUpdateReminderManagerModule_ProvideOtaFirmwareUpdateReminderManagerFactory(applicationContextProvider, externalScopeProvider, otaFirmwareUpdateAvailabilityReminderAggregateUseCaseProvider, alarmManagerProvider, loggerProvider);
  }

  /**
   * The applicationContext parameter takes whatever Context the provider yields. The parameter
   * name alone does not guarantee an application context.
   */
  public static AlarmManager provideOtaFirmwareUpdateReminderManager(Context applicationContext,
      CoroutineScope externalScope,
      OtaFirmwareUpdateAvailabilityReminderAggregateUseCase otaFirmwareUpdateAvailabilityReminderAggregateUseCase,
      AlarmManagerProvider alarmManagerProvider, AppLogger logger) {
    // If the module returns null, checkNotNullFromProvides raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OtaFirmwareUpdateReminderManagerModule.INSTANCE.provideOtaFirmwareUpdateReminderManager(applicationContext, externalScope, otaFirmwareUpdateAvailabilityReminderAggregateUseCase, alarmManagerProvider, logger));
  }
}
