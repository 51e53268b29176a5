/*
 * Timer task that switches on live heart-rate measurement for a fixed device list when the timer
 * fires.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.model.DeviceInfo
import java.util.TimerTask

internal class HeartRateTimeoutTask(
        private val timeout: Int,
        private val dataCoordinator: DataCoordinator,
        val devices: List<DeviceInfo>,
        val isCombined: Boolean
) : TimerTask() {
    override fun run() {
        // Passes the stored timeout and devices unchanged on every run.
        dataCoordinator.enableLiveHeartRateMeasurements(timeout, devices)
    }
}
