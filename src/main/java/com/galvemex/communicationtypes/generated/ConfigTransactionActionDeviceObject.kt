/*
 * Pairs a ConfigTransactionActionBox payload with the CONFIG_TRANSACTION_ACTION identifier as a
 * singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Config transaction action command.
 */
@Serializable
public data class ConfigTransactionActionDeviceObject(
    override val content: ConfigTransactionActionBox
) : SingularDeviceObject {
    /**
     * Every instance has this same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.CONFIG_TRANSACTION_ACTION
}
