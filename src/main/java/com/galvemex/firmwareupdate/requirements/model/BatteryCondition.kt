/*
 * Two battery conditions: a data-free MobileBatteryLevel object, and HiBatteryLevel, which wraps a
 * HiBatteryInfo value.
 */
package com.galvemex.firmwareupdate.requirements.model

import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo

sealed interface BatteryCondition {
    data object MobileBatteryLevel : BatteryCondition
    data class HiBatteryLevel(val batteryInfo: HiBatteryInfo) : BatteryCondition
}
