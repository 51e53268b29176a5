/*
 * Describes what is known about a device's objects, files, partitions, authorization level and HP
 * PDU limits. NotSupportedInfoCollection returns empty maps and default values when no data is
 * available, so callers always get a full set of properties.
 */
package com.galvemex.mobilecore.device.infodb

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.ObjectInformation

public interface InfoCollection {
    public val supportedObjects: Map<DeviceObjectId, ObjectInformation>
    public val fileSystemInformation: Map<String, FileInformation>
    public val partitionInformation: Map<String, PartitionInformation>
    public val authorizationLevel: AuthorizationLevel
    public val hpMaxPdus: HpMaxPdus
}
