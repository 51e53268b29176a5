/*
 * Shows or cancels a high-priority notification warning that the battery's remaining usage time is
 * low. computedFlow reduces four use-case flows to one Boolean, and the collector turns each
 * emitted value into a show or a cancel, but only while the caller's gate allows it. Both flows
 * are built lazily, once per instance, on first access. The notification manager is looked up on
 * every access; when it is null, showing and cancelling do nothing.
 */
package app.ixsaria.android.services

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ixsaria.android.common.R
import app.ixsaria.android.notifications.TextNotification
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.usecases.aggregates.BasicRemoteControlAggregateUseCase
import app.ixsaria.ui.common.ui.common.TextHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RutNotificationFeature @Inject constructor(
    private val applicationContext: Context,
    private val basicRemoteControlAggregateUseCase: BasicRemoteControlAggregateUseCase,
) : HiControlServiceFeature<Boolean>() {

    private val notificationManager: NotificationManager?
        get() = ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)

    /**
     * True when any entry's rut is under the threshold, and false for an empty map.
     * distinctUntilChanged stops repeated equal results from re-emitting downstream.
     */
    private val isBatteryRemainingUsageTimeBelowThresholdFlow: Flow<Boolean> by lazy {
        basicRemoteControlAggregateUseCase.getBatteryRemainingUsageTimeUseCase()
            .map { it.values.any { it.rut < RUT_WARNING_NOTIFICATION_THRESHOLD } }
            .distinctUntilChanged()
    }

    /**
     * combine emits only after all four sources have emitted at least once. It yields true only
     * when all four are true. A repeated true calls notify again with the same ID, which updates
     * the existing notification instead of adding a second one.
     */
    override val computedFlow: Flow<Boolean> by lazy {
        combine(
            basicRemoteControlAggregateUseCase.isBatteryRemainingUsageTimePartiallyAccessibleUseCase(),
            basicRemoteControlAggregateUseCase.isActiveProgramBasedOnDnnUseCase(),
            isBatteryRemainingUsageTimeBelowThresholdFlow,
            basicRemoteControlAggregateUseCase.getBatteryAlertNotificationEnabledUseCase(),
            transform = { batteryPartiallyAccessible, dnnProgramIsActive, isBatteryRemainingUsageTimeBelow, batteryAlertNotificationEnable ->
                batteryPartiallyAccessible && dnnProgramIsActive && isBatteryRemainingUsageTimeBelow && batteryAlertNotificationEnable
            },
        )
    }

    override fun collector(
        isCollectAllowed: () -> Boolean,
    ): FlowCollector<Boolean> = object : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // When the gate returns false, the value is dropped and the current notification is
            // left unchanged.
            if (isCollectAllowed()) {
                if (value) {
                    showNotification()
                } else {
                    removeNotification()
                }
            }
        }
    }

    private fun showNotification() {
        notificationManager?.notify(
            NOTIFICATION_ID,
            BasicRemoteControlNotificationBuilder.buildNotification(
                notification = TextNotification(
                    id = NOTIFICATION_ID,
                    title = TextHolder.AndroidResource(R.string.remaining_usage_time_notification_title),
                    description = TextHolder.AndroidResource(R.string.remaining_usage_time_notification_description),
                    priority = NotificationCompat.PRIORITY_HIGH,
                    onGoing = false,
                ),
                context = applicationContext,
            ),
        )
    }

    /**
     * Public so callers can clear the warning outside the flow. Cancelling an ID that is not
     * showing does nothing.
     */
    fun removeNotification() {
        notificationManager?.cancel(NOTIFICATION_ID)
    }

    companion object {
        internal val RUT_WARNING_NOTIFICATION_THRESHOLD = Clock.minutesInHour
        /**
         * The same ID is used for notify, for cancel and inside TextNotification, so each show
         * replaces the previous one and remove clears it.
         */
        private const val NOTIFICATION_ID = 7
    }
}
