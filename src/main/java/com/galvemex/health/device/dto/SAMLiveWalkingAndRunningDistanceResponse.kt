/*
 * Groups live walking and running distances into one value, so callers get both from a single
 * result.
 */
package com.galvemex.health.device.dto

import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveWalkingDistance

internal data class SAMLiveWalkingAndRunningDistanceResponse(
    val walkingDistance: LiveWalkingDistance,
    val runningDistance: LiveRunningDistance,
)
