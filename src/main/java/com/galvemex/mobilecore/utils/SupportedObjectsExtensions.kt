package com.galvemex.mobilecore.utils

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ObjectInformation

/**
 * The supported objects of a device, as its info database lists them.
 */
private typealias SupportedObjects = Map<DeviceObjectId, ObjectInformation>

fun SupportedObjects.isSupported(id: DeviceObjectId): Boolean = containsKey(id)

fun SupportedObjects.getPersistentAccessIdIsNotifiable(): Boolean =
    this[DeviceObjectId.PERSISTENT_ACCESS_ID_STATE]?.isNotifiable == true

fun SupportedObjects.getVolatileAccessIdIsNotifiable(): Boolean =
    this[DeviceObjectId.VOLATILE_ACCESS_ID_STATE]?.isNotifiable == true

/**
 * The SAM cache can only follow changes of the device when both access ids notify their changes.
 */
val SupportedObjects.accessIdsAreNotifiable: Boolean
    get() = getPersistentAccessIdIsNotifiable() && getVolatileAccessIdIsNotifiable()

/**
 * A device that keeps a Bluetooth Classic device table also pairs over Classic, with keys derived
 * across transports (CTKD).
 */
val SupportedObjects.supportsCTKD: Boolean
    get() = containsKey(DeviceObjectId.BT_CLASSIC_DEVICE_TABLE)
