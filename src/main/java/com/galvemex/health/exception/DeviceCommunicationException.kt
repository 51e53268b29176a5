package com.galvemex.health.exception

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.Side

/**
 * A Device communication error occurred.
 *
 * @param deviceSide Side pertaining to the exception
 */
public class DeviceCommunicationException(
    deviceSide: Side,
    public val healthError: HealthError,
) : Exception(buildExceptionMessage(deviceSide, healthError))
