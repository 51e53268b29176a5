/*
 * Exposes OtaFirmwareUpdateReminderManager as the AlarmManager qualified by
 * Alarms.OtaFirmwareUpdateIsAvailableReminder. It is wired to the firmware-update availability
 * aggregate use case, an alarm-manager provider, a logger, the application context and an injected
 * coroutine scope.
 */
package app.ixsaria.android.di

import android.content.Context

import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.ui.devices.ota.OtaFirmwareUpdateReminderManager
import app.ixsaria.android.utils.AlarmManagerProvider
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.usecases.aggregates.OtaFirmwareUpdateAvailabilityReminderAggregateUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.CoroutineScope

@Module
object OtaFirmwareUpdateReminderManagerModule {
    /**
     * The qualifier separates this from any other AlarmManager binding. With no scope annotation,
     * each injection point gets a new manager. Arguments are passed by name, so reordering the
     * constructor's parameters does not change what reaches each one.
     */
    @Provides
    @Alarms.OtaFirmwareUpdateIsAvailableReminder
    fun provideOtaFirmwareUpdateReminderManager(
        @ApplicationContext applicationContext: Context,
        externalScope: CoroutineScope,
        otaFirmwareUpdateAvailabilityReminderAggregateUseCase: OtaFirmwareUpdateAvailabilityReminderAggregateUseCase,
        alarmManagerProvider: AlarmManagerProvider,
        logger: AppLogger
    ): AlarmManager =
        OtaFirmwareUpdateReminderManager(
            otaFirmwareUpdateAvailabilityReminderAggregateUseCase = otaFirmwareUpdateAvailabilityReminderAggregateUseCase,
            externalScope = externalScope,
            context = applicationContext,
            alarmManagerProvider = alarmManagerProvider,
            logger = logger
        )
}
