/*
 * Holds one device record decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.logandevicesupport.device.Side
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the eleven properties has a default, so decoding fails if any key is missing;
 * privateLabel expects an integer number.
 */
@Serializable
data class Hi(
	@SerialName("battery_type")
	val batteryType: String,

	@SerialName("device_options")
	val deviceOptions: List<String>,

	@SerialName("device_type")
	val deviceType: String,

	@SerialName("fitting_side")
	val fittingSide: Side,

	@SerialName("hardware_platform")
	val hardwarePlatform: String,

	@SerialName("hi_version")
	val hiVersion: HiVersion,

	@SerialName("main_brand")
	val mainBrand: String,

	@SerialName("price_level")
	val priceLevel: String,

	@SerialName("private_label")
	val privateLabel: Long,

	@SerialName("product_name")
	val productName: String,

	@SerialName("serial_number")
	val serialNumber: String
)
