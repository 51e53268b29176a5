/*
 * Outcome of an operation: success, a mismatch, or failure carrying a map of devices to their
 * errors.
 */
package com.galvemex.logandevicesupport.utilities.threading

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice

sealed class OperationResult() {
    data object SUCCESS : OperationResult()
    data class FAILURE(val errors: Map<LDSDevice, LDSError>) : OperationResult()
    data object MISMATCH : OperationResult()
}
