/*
 * Translates health component SAM read and write requests into their native mobile core
 * equivalents, one variant to one variant.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.device.samaccess.SamWriteRequest
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest

/**
 * This when must be exhaustive, so adding a write variant requires a branch here.
 */
internal fun SamWriteRequest.toNativeSamWriteRequest() = when (this) {
	is SamWriteRequest.Singular -> SingularSamWriteRequest(deviceObject)
}

/**
 * Array reads keep their start index and element count.
 */
internal fun com.galvemex.health.device.samaccess.SamReadRequest.toNativeSamReadRequest(): SamReadRequest = when (this) {
	is com.galvemex.health.device.samaccess.SamReadRequest.Singular -> SingularSamReadRequest(deviceObjectId)
	is com.galvemex.health.device.samaccess.SamReadRequest.Array -> ArraySamReadRequest(deviceObjectId, startingAt, numberOfElements)
}
