/*
 * Bundles the device's supported objects, file and partition tables, authorization level and PDU
 * limits into one immutable value exposed through InfoCollection.
 */
package com.galvemex.mobilecore.device.infodb

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.ObjectInformation

/**
 * The maps are keyed by object id, file name and partition name; as a data class, equality
 * compares all five fields.
 */
internal data class SupportedInfoCollection(
    override val supportedObjects: Map<DeviceObjectId, ObjectInformation>,
    override val fileSystemInformation: Map<String, FileInformation>,
    override val partitionInformation: Map<String, PartitionInformation>,
    override val authorizationLevel: AuthorizationLevel,
    override val hpMaxPdus: HpMaxPdus,
) : InfoCollection
