package com.galvemex.health.component.service

import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.log.WearingTime

/**
 * Logs and statistics of the time the hearing aids were worn.
 */
internal class UsageTimeService(
    deviceManager: DeviceManager,
    dataCoordinator: DataCoordinator,
    featuresHandler: SupportedFeaturesHandler,
) : MetricService<WearingTime>(deviceManager, dataCoordinator, featuresHandler)
