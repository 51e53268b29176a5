/*
 * Serves as the InfoCollection for a device that offers no info access. It has no supported
 * objects, files or partitions, so lookups in those maps find nothing. Only the limits below carry
 * real values.
 */
package com.galvemex.mobilecore.device.infodb

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.protocols.hp.Hp

internal data object NotSupportedInfoCollection : InfoCollection {
    override val supportedObjects: Map<DeviceObjectId, ObjectInformation> = emptyMap()
    override val fileSystemInformation: Map<String, FileInformation> = emptyMap()
    override val partitionInformation: Map<String, PartitionInformation> = emptyMap()
    /**
     * The level is left undefined instead of guessing at any permission.
     */
    override val authorizationLevel: AuthorizationLevel = AuthorizationLevel.UNDEFINED
    /**
     * The PDU limits fall back to the default command sizes defined in Hp.
     */
    override val hpMaxPdus: HpMaxPdus = HpMaxPdus(Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT, Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT)
}
