/*
 * Wraps a BleAdvertisingContent as a serializable singular device object whose id is always
 * BLE_ADVERTISING_CONTENT.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
public data class BleAdvertisingContentDeviceObject(
    public override val content: BleAdvertisingContent
) : SingularDeviceObject {
    /**
     * Declared in the body rather than the constructor, so callers cannot supply a different id.
     */
    public override val id: DeviceObjectId = DeviceObjectId.BLE_ADVERTISING_CONTENT
}
