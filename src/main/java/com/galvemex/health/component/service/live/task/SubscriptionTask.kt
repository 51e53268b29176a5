/*
 * Base for periodic live-value tasks. Each timer run pulls the latest per-device result from a
 * shared result manager. It hands that result to a subclass's taskRun when at least one device
 * succeeded, or else sends every entry to the subscriber as a failure. dispatchError lets the
 * owner push one error to all devices the device manager knows, and the two extension functions
 * log live and persisted per-device values with the serial number and the value wrapped as
 * separate debug message kinds.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.mapAsFailure
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.isAnySuccess
import com.galvemex.health.model.log.HealthValue
import java.util.TimerTask
import kotlinx.coroutines.runBlocking
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage

internal abstract class SubscriptionTask<R : HealthValue<R>, T : HealthValue<T>>(
    private val sharedResult: SharedLiveResultManager<T, R>,
    protected val deviceManager: DeviceManager,
    protected val coordinator: DataCoordinator,
    protected val subscription: Subscription<T>,
    protected val unsubscribeClosure: suspend () -> Unit,
    override val request: HealthLiveDataRequest
) : TimerTask(), HealthPeriodicalTask {

    /**
     * Returns the task itself, so callers holding it as a HealthPeriodicalTask schedule or cancel
     * this same object.
     */
    override val task: TimerTask
        get() = this

    override fun run() {
        val liveValues = sharedResult.fetchResult()
        // When any single entry succeeded, the whole map goes to taskRun, failures included, so
        // subclasses must handle per-device failures themselves. Only an all-failure map takes the
        // else path.
        if (liveValues.isAnySuccess()) {
            taskRun(liveValues)
        } else {
            subscription.onNext(liveValues
                .map { it.key to it.value.mapAsFailure() }.toMap())
            // A single-shot request ends with its first delivery, a failed one too: left registered,
            // its zero period would keep the shared result from reading again.
            if (request.isSingleShot) runBlocking { unsubscribeClosure() }
        }
    }

    fun dispatchError(error: HealthError) {
        // Targets every device the device manager currently lists, not the devices in the last
        // live result, and does not unsubscribe a single-shot request.
        val deviceInfos = deviceManager.devicesInfo
        val result = deviceInfos.associateWith { Result.Failure<LiveValue<T>>(error) }
        subscription.onNext(result)
    }

    abstract fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<T>>>)
}

internal fun <T : HealthValue<T>> Map<DeviceInfo, Result<LiveValueInternal<T>>>.logLiveResults(tag: String) {
    forEach { (deviceInfo, value) ->
        value.successOrNull?.run {
            logD(
                tag,
                DebugMessage.publicMessage(
                    "Device: ",
                ),
                DebugMessage.serialNumberMessage(
                    deviceInfo.serialNumber,
                ),
                DebugMessage.publicMessage(
                    " has LIVE value ",
                ),
                DebugMessage.privateMessage(
                    result.value,
                ),
            )
        }
        // A failure's error is expanded into its own debug messages and spread into the log call
        // after the device serial.
        value.asFailure?.run {
            logD(
                tag,
                DebugMessage.publicMessage(
                    "Device: ",
                ),
                DebugMessage.serialNumberMessage(
                    deviceInfo.serialNumber,
                ),
                DebugMessage.publicMessage(
                    " LIVE value error: ",
                ),
                *error.asDebugMessages(),
            )
        }
    }
}

/**
 * Logs one line per device in the persisted totals map, with the value passed as a private
 * message.
 */
internal fun <T : HealthValue<T>> Map<DeviceInfo, T>.logPersistedResult(tag: String) =
    forEach { (deviceInfo, value) ->
        logD(
            tag,
            DebugMessage.publicMessage(
                "Device: ",
            ),
            DebugMessage.serialNumberMessage(
                deviceInfo.serialNumber,
            ),
            DebugMessage.publicMessage(
                " has PERSISTED value ",
            ),
            DebugMessage.privateMessage(
                value,
            ),
        )
    }
