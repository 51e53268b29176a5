/*
 * Converts native mobile core descriptor types into health model types; toHealthDeviceDescriptor
 * uses the other functions to build one descriptor. Each enum mapping is an exhaustive when
 * without else, so a new native constant stops compilation until it is mapped.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.device.model.CrosIdentification
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.model.DeviceProduct
import com.galvemex.health.model.Side
import com.galvemex.mobilecore.device.descriptor.descriptors.BaseProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
import com.galvemex.mobilecore.device.descriptor.productType
import com.galvemex.mobilecore.device.descriptor.productVersion

internal fun FittingSide.toHealthSide() = when (this) {
	FittingSide.LEFT -> Side.LEFT
	FittingSide.RIGHT -> Side.RIGHT
}

internal fun com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification.toHealthCrosIdentification() = when (this) {
	com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification.NO_CROS -> CrosIdentification.NO_CROS
	com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification.CROS_RX -> CrosIdentification.CROS_RX
	com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification.CROS_TX -> CrosIdentification.CROS_TX
}

/**
 * Type and version come from the product id, but baseVersion comes from the separately passed base
 * product id; all three are kept as strings.
 */
internal fun ProductId.toHealthProduct(baseProductId: BaseProductId): com.galvemex.health.device.model.DeviceProduct = DeviceProduct(
	type = this.productType.toString(),
	version = this.productVersion.toString(),
	baseVersion = baseProductId.productVersion.toString()
)

/**
 * Every field is converted, and a null cros identification is reported as NO_CROS rather than left
 * null.
 */
internal fun com.galvemex.mobilecore.device.descriptor.DeviceDescriptor.toHealthDeviceDescriptor() = DeviceDescriptor(
	serialNumber = this.serialNumber.toString(),
	side = this.fittingSide.toHealthSide(),
	product = this.productId.toHealthProduct(this.baseProductId),
    crosIdentification =this.crosIdentification?.toHealthCrosIdentification() ?: CrosIdentification.NO_CROS,
)
