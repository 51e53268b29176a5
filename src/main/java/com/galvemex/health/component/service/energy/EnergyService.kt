/*
 * Adds resting energy to the generic metric totals. Total first works out the basal metabolic rate
 * over the request interval from the profiles in force, leaving out the times sync was disabled.
 * It then adds that amount to the resting part of each device's total. The inherited average calls
 * this total, so it carries the resting part too.
 */
package com.galvemex.health.component.service.energy

import com.galvemex.health.component.service.MetricService
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.Energy
import com.galvemex.health.utils.HealthProfileUtils
import com.galvemex.health.utils.datetime.Interval

/**
 * Energy logs and statistics. The devices log the energy of activity; the resting energy is the
 * basal metabolic rate of the user's profile over the time range, counted while sync was enabled.
 */
internal class EnergyService(
    deviceManager: DeviceManager,
    dataCoordinator: DataCoordinator,
    featuresHandler: SupportedFeaturesHandler,
) : MetricService<Energy>(deviceManager, dataCoordinator, featuresHandler) {

    override suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, Energy> {
        val interval = request.interval.interval
        // Uses the profiles changed within the interval plus the one in force at its start, when
        // there is one.
        val resting = HealthProfileUtils.calculateTotalBmrInInterval(
            interval = interval,
            profileHistory = dataCoordinator.getHealthProfilesWithin(interval) +
                listOfNotNull(dataCoordinator.getHealthProfileOn(interval.start)),
            syncDisabledIntervals = syncDisabledIntervals(interval),
        )
        return super.total(request, isCombined).mapValues { (_, energy) -> energy.copy(resting = energy.resting + resting) }
    }

    /**
     * Example: inside 00:00–24:00, a change to DISABLED at 10:00 and to ENABLED at 12:00 gives
     * 10:00–12:00, and a last DISABLED at 20:00 runs to 24:00. Pieces are clamped to the interval,
     * and empty ones are dropped.
     */
    private suspend fun syncDisabledIntervals(interval: Interval): List<Interval> {
        val changes = dataCoordinator.getSyncEnabledStatesWithin(interval).toSortedMap().entries.toList()
        return changes.mapIndexedNotNull { index, (start, state) ->
            if (state != SyncEnabledState.DISABLED) return@mapIndexedNotNull null
            val end = changes.getOrNull(index + 1)?.key ?: interval.end
            Interval.of(maxOf(start, interval.start), minOf(end, interval.end)).takeIf { it.start < it.end }
        }
    }
}
