/*
 * Immutable value that bundles a device type, internal connection options, sets of object ids and
 * two capability flags, so they travel together as one input.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.InternalConnectionOptions

/**
 * Being a data class, instances compare and copy field by field.
 */
data class ConnectionRequirements(
    val deviceType: DeviceImpl.DeviceType,
    val options: InternalConnectionOptions,
    val activeNotifications: Set<DeviceObjectId>,
    val isFragmentationInUse: Boolean,
    val areAccessIdStateSupported: Boolean,
    val samCacheStateObjectIds: Set<DeviceObjectId>,
    val samCacheAccessObjectsIds: Set<DeviceObjectId>,
)
