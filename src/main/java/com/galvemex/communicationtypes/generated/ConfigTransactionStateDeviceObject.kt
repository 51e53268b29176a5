/*
 * Wraps one ConfigTransactionStateDescriptor as a singular device object tagged with the
 * CONFIG_TRANSACTION_STATE id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class ConfigTransactionStateDeviceObject(
override val content: ConfigTransactionStateDescriptor
) : SingularDeviceObject {
public override val id: DeviceObjectId = DeviceObjectId.CONFIG_TRANSACTION_STATE
}
