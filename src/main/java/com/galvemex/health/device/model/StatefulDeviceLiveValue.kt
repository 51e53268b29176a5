/*
 * Pairs one live device value with a charging state, as a single immutable value.
 */
package com.galvemex.health.device.model

import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.health.device.dto.DeviceLiveValue

internal data class StatefulDeviceLiveValue(
    val deviceLiveValue: DeviceLiveValue,
    val samChargingState: ChargingState
)
