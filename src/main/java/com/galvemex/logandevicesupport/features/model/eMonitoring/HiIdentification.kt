/*
 * Builds a serializable identification record from an LDSDevice. The companion factory copies the
 * serial number, label and raw private-label value, and hands side and version mapping to
 * extension functions on the AssignedSide and HiVersion companions. The SerialName keys fix the
 * encoded field names.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HiIdentification(
    @SerialName("AssignedSide")
    val assignedSide: AssignedSide,
    @SerialName("SerialNumber")
    val serialNumber: String,

    @SerialName("ProductDisplayName")
    val productDisplayName: String? = null,

    @SerialName("HiVersion")
    val hiVersion: HiVersion,
    @SerialName("HiLabel")
    val hiLabel: String,
    @SerialName("PrivateLabel")
    val privateLabel: Int
) {

    companion object {
        /**
         * productDisplayName is not passed here, so it keeps its null default.
         */
        fun createFromDevice(device: LDSDevice): HiIdentification {
            return HiIdentification(
                assignedSide = AssignedSide.fromLDSDevice(device),
                serialNumber = device.serialNumber,
                hiVersion = HiVersion.createFrom(device),
                hiLabel = device.deviceLabel,
                privateLabel = device.privateLabel.value
            )
        }
    }
}

/**
 * The when has no else branch, so it must cover every Side value; a new Side constant breaks
 * compilation until it is mapped here.
 */
fun AssignedSide.Companion.fromLDSDevice(device: LDSDevice) = when(device.side) {
    Side.LEFT -> AssignedSide.Left
    Side.RIGHT -> AssignedSide.Right
}

/**
 * hiType takes the product id's id and imageVersion its version.
 */
fun HiVersion.Companion.createFrom(device: LDSDevice) = HiVersion(
    hiType = device.productId.id,
    imageVersion = device.productId.version
)
