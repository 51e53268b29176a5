/*
 * Wraps a ProgramTransitionLogStatus as a SingularDeviceObject whose id is always
 * PROGRAM_TRANSITION_LOG_STATUS.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/**
 * Status of the program transition log
 */
@Serializable
data class ProgramTransitionLogStatusDeviceObject(
    override val content: ProgramTransitionLogStatus
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS
}
