/*
 * Schedules or cancels a delayed disconnect of the hearing instruments as the app moves between
 * background and foreground. Foreground state arrives through the inherited observe loop, and the
 * collector reacts to each value under a mutex. When the app goes to the background, an inexact
 * alarm for the service's disconnect action is set only if the user chose automatic disconnect and
 * remote support is not running. When the app returns to the foreground, any pending alarm is
 * cancelled.
 */
package app.ixsaria.android.services

import android.app.PendingIntent
import android.content.Context

import app.ixsaria.android.utils.AlarmManagerProvider
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase

import javax.inject.Inject

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConnectionManagerFeature @Inject constructor(
    private val applicationContext: Context,
    getIsAppInForegroundFlowUseCase: GetIsAppInForegroundFlowUseCase,
    private val getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
    private val getHiManagerModeUseCase: GetHiManagerModeUseCase,
    private val alarmManagerProvider: AlarmManagerProvider
) : HiControlServiceFeature<Boolean>() {

    /**
     * Keeps a cancel and a setup from interleaving if observe runs on several coroutines at once,
     * since setup suspends while reading the connection type and the manager mode.
     */
    private val disconnectHisMutex = Mutex()

    /**
     * Emits true while the app is in the foreground and false otherwise, passed through unchanged.
     */
    override val computedFlow: Flow<Boolean> = getIsAppInForegroundFlowUseCase().map { it }

    override fun collector(isCollectAllowed: () -> Boolean): FlowCollector<Boolean> = FlowCollector { isAppInForeground ->
        disconnectHisMutex.withLock {
            if (isAppInForeground) {
                cancelDisconnectHisAlarm()
            } else {
                setupDisconnectHisAlarm()
            }
        }
    }

    /**
     * The pending intent carries the same action as the one used for scheduling, so the alarm
     * manager can match and remove the scheduled alarm.
     */
    private fun cancelDisconnectHisAlarm() {
        alarmManagerProvider.cancelAlarm(
            createDisconnectHisIntent(
                context = applicationContext,
                flag = PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
    }

    /**
     * Each background emission that passes both checks reschedules the alarm for three minutes
     * from now; UPDATE_CURRENT reuses the same pending intent, so the alarm is replaced instead of
     * a second one being added.
     */
    private suspend fun setupDisconnectHisAlarm() {
        if (!hasUserAutomaticDisconnectEnabled()) return
        if (!isRemoteSupportRunning()) {
            alarmManagerProvider.setInexactAlarm(
                UNSUBSCRIBE_WHILE_IN_BACKGROUND_DURATION_DELAY + Clock.nowInMillis,
                createDisconnectHisIntent(
                    context = applicationContext,
                    flag = PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    private suspend fun isRemoteSupportRunning(): Boolean = getHiManagerModeUseCase() == HiManagerMode.RemoteSupport

    /**
     * Reads only the current connection type by taking the first value of its flow.
     */
    private suspend fun hasUserAutomaticDisconnectEnabled(): Boolean =
        getHiConnectionTypeUseCase().first() == HiConnectionType.AUTOMATIC_DISCONNECT

    private fun createDisconnectHisIntent(context: Context, flag: Int): PendingIntent =
        HiControlService.createPendingIntent(
            context,
            HiControlService.Action.DISCONNECT_HIS,
            flag
        )

    companion object {
        // Holds the three-minute default converted to milliseconds through Clock; it is added to
        // the current time to give the alarm's trigger time.
        private val UNSUBSCRIBE_WHILE_IN_BACKGROUND_DURATION_DELAY: Long =
            Clock.getMillisFromMinutes(DEFAULT_UNSUBSCRIBE_WHILE_IN_BACKGROUND_DELAY_IN_MINUTES.minutes)
        private const val DEFAULT_UNSUBSCRIBE_WHILE_IN_BACKGROUND_DELAY_IN_MINUTES = 3
    }
}
