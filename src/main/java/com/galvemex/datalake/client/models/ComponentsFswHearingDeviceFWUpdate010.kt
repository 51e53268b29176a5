/*
 * Describes one hearing device firmware update record for kotlinx.serialization. Each property
 * maps to a PascalCase JSON key through @SerialName, and two nested enums limit the time
 * estimation and system type to fixed strings.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ProductName has no default, so with default Json settings its key must be present, though its
 * value may be null. The last three properties default to null and may be left out.
 */
@Serializable
data class ComponentsFswHearingDeviceFWUpdate010(
	@SerialName("ProductName")
	val productName: String?,
	@SerialName("HiType")
	val hiType: String,
	@SerialName("HiVersionInitial")
	val hiVersionInitial: String,
	@SerialName("HiVersionTarget")
	val hiVersionTarget: String,
	@SerialName("Completed")
	val completed: Boolean,
	@SerialName("SerialNumber")
	val serialNumber: String,
	@SerialName("PrivateLabel")
	val privateLabel: String,
	@SerialName("FirmwareUpdateTimeEstimation")
	val firmwareUpdateTimeEstimation: FirmwareUpdateTimeEstimation,
	@SerialName("HearingSystemType")
	val hearingSystemType: HearingSystemType? = null,
	@SerialName("Duration")
	val duration: String? = null,
	@SerialName("FailureMessage")
	val failureMessage: String? = null
) {
	@Serializable
	enum class FirmwareUpdateTimeEstimation(val value: String) {
		@SerialName("Long")
		Long("Long"),
		@SerialName("Short")
		Short("Short")
	}

	@Serializable
	enum class HearingSystemType(val value: String) {
		@SerialName("Monaural")
		Monaural("Monaural"),
		@SerialName("Binaural")
		Binaural("Binaural")
	}
}
