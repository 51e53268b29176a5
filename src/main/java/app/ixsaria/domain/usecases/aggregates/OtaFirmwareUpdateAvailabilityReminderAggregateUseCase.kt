package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.configuration.GetHearingAidUpdateNotificationEnabledUseCase
import app.ixsaria.domain.usecases.configuration.GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase
import app.ixsaria.domain.usecases.configuration.SetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase

import javax.inject.Inject

/**
 * Aggregate holding all use cases necessary to provide and set firmware update availability reminders.
 *
 * @property getDisplayTimestampUseCase returns the display timestamp
 * @property setDisplayTimestampUseCase sets the display timestamp
 * @property getHearingAidUpdateNotificationEnabledUseCase returns whether hearing aid update notifications are enabled
 */
class OtaFirmwareUpdateAvailabilityReminderAggregateUseCase @Inject constructor(
    val getDisplayTimestampUseCase: GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase,
    val setDisplayTimestampUseCase: SetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase,
    val getHearingAidUpdateNotificationEnabledUseCase: GetHearingAidUpdateNotificationEnabledUseCase
)
