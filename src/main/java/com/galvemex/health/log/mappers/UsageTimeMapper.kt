/*
 * Builds a HealthLog of WearingTime from charging periods, keeping only DISCHARGING periods whose
 * boot cycle is found in the map. Each kept period yields a WearingTime equal to its duration. Its
 * context derives times from the boot cycle's reconstructed time: start moved forward by the
 * period's startTime in seconds, end moved back by the boot cycle's charging duration.
 */
package com.galvemex.health.log.mappers

import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.DeviceLogItemContext.Interval
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthLog.Item
import com.galvemex.health.model.log.WearingTime

internal object UsageTimeMapper {
    fun extractUsageTime(
        device: DeviceInfo,
        bootCycles: Map<Long, BootCycle>,
        chargingData: List<HCChargingPeriod>
    ): HealthLog<WearingTime> {
        val wearingTimeItems = mutableListOf<Item<WearingTime>>()
        for (chargingPeriod in chargingData) {
            // The map is keyed by boot-cycle id; periods with an unknown id are skipped without
            // logging.
            val bootCycle = bootCycles[chargingPeriod.bootCycleId]
            if (bootCycle == null) continue
            // Charging and any other non-discharging state never count as wearing time.
            if (chargingPeriod.state != HCChargingPeriod.State.DISCHARGING) continue
            val wearingTime = WearingTime(time = chargingPeriod.duration)
            val ctx = DeviceLogItemContext(
                interval = Interval(
                    bootCycleId = chargingPeriod.bootCycleId,
                    chargingPeriod.startTime,
                    chargingPeriod.duration
                ),
                reconstructedTime = bootCycle.reconstructedTime.update(
                    startUpdate = { startTime ->
                        startTime?.plusSeconds(chargingPeriod.startTime.toLong())
                    },
                    endUpdate = { end ->
                        val endTime = end.minusSeconds(bootCycle.chargingDuration.toLong())
                        endTime
                    },
                ),
                sequenceNumber = chargingPeriod.seqNo,
                deviceInfo = device
            )

            wearingTimeItems += Item(wearingTime, ctx)
        }
        return HealthLog(items = wearingTimeItems)
    }
}
