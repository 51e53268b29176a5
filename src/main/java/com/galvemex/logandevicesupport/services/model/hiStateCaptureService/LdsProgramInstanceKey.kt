/*
 * Serializable key that identifies a program instance by its program type, optional MediaSenseOs
 * and Roger types, and instance number. Equality and hashing are written out by hand and compare
 * exactly these four properties.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.logandevicesupport.features.model.programService.MediaSenseOsType
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.features.model.programService.RogerType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsProgramInstanceKey(
    @SerialName("ProgramType") val programType: ProgramType,
    @SerialName("MediaSenseOsType") val mediaSenseOsType: MediaSenseOsType?,
    @SerialName("RogerType") val rogerType: RogerType?,
    @SerialName("InstanceNr") val instanceNumber: Short
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LdsProgramInstanceKey

        if (programType != other.programType) return false
        if (mediaSenseOsType != other.mediaSenseOsType) return false
        if (rogerType != other.rogerType) return false
        return instanceNumber == other.instanceNumber
    }

    override fun hashCode(): Int {
        var result = programType.hashCode()
        // A null optional type hashes as 0, the same as a type whose own hash is 0; equals still
        // tells them apart.
        result = 31 * result + (mediaSenseOsType?.hashCode() ?: 0)
        result = 31 * result + (rogerType?.hashCode() ?: 0)
        // The Short is widened to Int and added. For example, program hash h, both optionals null
        // and instance 3 give 29791h + 3, with overflow wrapping.
        result = 31 * result + instanceNumber
        return result
    }
}
