/*
 * Converts between the legacy MobileCore device model and the monitoring component's types. A
 * device becomes an MODevice built only from its descriptor, and the monitoring access priority is
 * mapped onto the MobileCore one.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.monitoring.MODevice
import com.galvemex.monitoring.MOObjectAccessPriority

/**
 * Serial number of a legacy MobileCore device.
 */
internal fun Device.serialNumber(): String = descriptor.serialNumber

/**
 * The monitoring component's view of a legacy device; product ids have the form
 * "hardwareType;version".
 */
internal fun Device.toMODevice(): MODevice = descriptor.let {
    // ProductId splits the descriptor's id. Only its hardware type and firmware version are passed
    // on, with the firmware version as text.
    val productId = ProductId(it.productId)
    // A missing base product id stays null. The private label keeps only its low eight bits,
    // giving 0 to 255, so a value of -1 becomes 255. The fitting side is 0 for left and 1 for any
    // other side.
    MODevice(
        it.mainBrand.value,
        productId.hardwareType,
        productId.firmwareVersion.toString(),
        it.baseProductId?.let { base -> ProductId(base).firmwareVersion.toString() },
        it.serialNumber,
        it.deviceLabel,
        it.privateLabel.value and 0xFF,
        it.contraSerialNumber,
        it.binauralGroupId,
        it.samMajorVersion,
        it.samMinorVersion,
        if (it.fittingSide == HDSide.Left) 0 else 1,
    )
}

/**
 * The when has no else branch, so every priority needs its own mapping here, and a priority value
 * added later must be mapped before this compiles.
 */
internal fun MOObjectAccessPriority.toObjectAccessPriority(): ObjectAccessPriority = when (this) {
    MOObjectAccessPriority.BACKGROUND -> ObjectAccessPriority.Background
    MOObjectAccessPriority.HIGH_PRIORITY -> ObjectAccessPriority.HighPriority
}
