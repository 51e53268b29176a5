/*
 * Wraps a RechargeableBatteryVoltage reading as a serializable singular device object whose
 * identifier is always RECHARGEABLE_BATTERY_VOLTAGE.
 */
package com.galvemex.communicationtypes.generated

// Generated automatically. Please do not modify.

@kotlinx.serialization.Serializable
data class RechargeableBatteryVoltageDeviceObject(override val content: RechargeableBatteryVoltage) : com.galvemex.communicationtypes.deviceobject.SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.RECHARGEABLE_BATTERY_VOLTAGE

    companion object {

    }
}
