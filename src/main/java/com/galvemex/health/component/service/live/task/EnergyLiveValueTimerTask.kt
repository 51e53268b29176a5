/*
 * Periodic subscription task that pairs each round of live energy results with per-device energy
 * totals from stored data. Each run queries EnergyService from the subscription's start to the end
 * of today, blocking until the total arrives. It logs both result sets, emits the merged map to
 * the subscriber, and ends single-shot subscriptions after the first emission.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.energy.EnergyService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.SingleTypeSharedResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.Energy
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.runBlocking

internal class EnergyLiveValueTimerTask(
    sharedResult: SingleTypeSharedResultManager<Energy>,
    deviceManager: DeviceManager,
    featuresHandler: SupportedFeaturesHandler,
    coordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<Energy>,
    unsubscribeClosure: suspend () -> Unit,
): SubscriptionTask<Energy, Energy>(sharedResult, deviceManager, coordinator, subscription, unsubscribeClosure, request) {
    private val energyService = EnergyService(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<Energy>>>) {
        // Taken from the current time on each run, so the window's end advances while its start,
        // request.from, never changes.
        val to = DateTimeUtils.getEndOfDay(Date())
        val energyPersistedDataRequest = HealthDataRequest.Builder(request.type)
                .setTimeRange(request.from, to)
                .build()
        // Blocks the timer thread for the suspend total call, so results are emitted only after
        // the stored totals are known.
        val persistedResult = runBlocking {
            energyService.total(energyPersistedDataRequest, request.isCombined)
        }
        logD(TAG, DebugMessage.publicMessage("Received live values for ${request.type}"))
        liveResult.logLiveResults(TAG)
        persistedResult.logPersistedResult(TAG)

        // Each live result is mapped to a LiveValue holding the device's persisted total, ignoring
        // the live value itself. Devices with no persisted entry fall back to Energy.INITIAL.
        val result = liveResult.mapValues { (deviceInfo, liveValueResult) ->
            liveValueResult.map { LiveValue(persistedResult[deviceInfo] ?: Energy.INITIAL) }
        }
        subscription.onNext(result)
        // For single-shot requests the unsubscribe closure runs right after the first emission,
        // blocking until it finishes.
        if (request.isSingleShot) {
            runBlocking {
                unsubscribeClosure()
            }
        }
    }

    companion object {
        private const val TAG = "EnergyLiveValueTT"
    }
}
