/*
 * Builds LDSDevice values from the SDK's device types and maps LDS feature results back to paired
 * devices. Each of the two Device types has its own converter, and a PairedDevice delegates to
 * whichever wrapped device is set. Feature-state maps are rekeyed from LDS devices to paired
 * devices by serial number.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.MainBrand
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DeviceMainBrand
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand as DescriptorMainBrand
import com.galvemex.mobilesdk.services.common.FeatureState as FeatureState2

/**
 * Reads every field from the descriptor; baseProductId stays null when the descriptor has none,
 * and any fitting side other than HDSide.Left is treated as right.
 */
internal fun Device.toLdsDevice(): LDSDevice {

    return LDSDevice(
        bluetoothName = bluetoothName,
        productId = ProductId.fromString(productId = descriptor.productId),
        baseProductId = descriptor.baseProductId?.let { ProductId.fromString(productId = it) },
        deviceLabel = descriptor.deviceLabel,
        serialNumber = descriptor.serialNumber,
        samMinorVersion = descriptor.samMinorVersion,
        samMajorVersion = descriptor.samMajorVersion,
        side = if (descriptor.fittingSide == HDSide.Left) Side.LEFT else Side.RIGHT,
        privateLabel = descriptor.privateLabel.toLdsPrivateLabel(),
        mainBrand = descriptor.mainBrand.toLdsMainBrand(),
    )
}

internal fun com.galvemex.mobilecore.device.Device.toLdsDevice(): LDSDevice {
    // A null Bluetooth name becomes an empty string, and the product, base product, label and
    // serial values are all passed through toString.
    return LDSDevice(
        bluetoothName = bluetoothName.value ?: "",
        productId = ProductId.fromString(productId = deviceDescriptor.value.productId.toString()),
        deviceLabel = deviceDescriptor.value.deviceLabel.toString(),
        serialNumber = deviceDescriptor.value.serialNumber.toString(),
        // -1 marks an unknown SAM version
        samMajorVersion = deviceDescriptor.value.samVersion?.value?.major ?: -1,
        samMinorVersion = deviceDescriptor.value.samVersion?.value?.minor ?: -1,
        side = when (deviceDescriptor.value.fittingSide) {
            // FittingSide is matched exhaustively, so a new side value must be handled here before
            // this compiles.
            FittingSide.LEFT -> Side.LEFT
            FittingSide.RIGHT -> Side.RIGHT
        },
        privateLabel = deviceDescriptor.value.privateLabel.toLdsPrivateLabel(),
        mainBrand = deviceDescriptor.value.mainBrand.toLdsMainBrand(),
        baseProductId = ProductId.fromString(productId = deviceDescriptor.value.baseProductId.toString())
    )
}


/**
 * mcDevice wins when both are set; only when neither is set does the conversion fail with
 * SMException.
 */
internal fun PairedDevice.toLdsDevice(): LDSDevice {
    return if (mcDevice != null) {
        mcDevice!!.toLdsDevice()
    } else if (nativeDevice != null) {
        nativeDevice!!.toLdsDevice()
    } else {
        throw SMException(SMError.InternalError("Could not create LDSDevice, `mobileCore` is null"))
    }
}

/**
 * A null brand and DeviceMainBrand.Unknown both map to MainBrand.Unknown.
 */
internal fun DeviceMainBrand?.toLdsMainBrand(): MainBrand {
    return when (this) {
        null -> MainBrand.Unknown
        DeviceMainBrand.Phonak -> MainBrand.Phonak
        DeviceMainBrand.AdvancedBionics -> MainBrand.AdvancedBionics
        DeviceMainBrand.Hansaton -> MainBrand.Hansaton
        DeviceMainBrand.Sennheiser -> MainBrand.Sennheiser
        DeviceMainBrand.Unitron -> MainBrand.Unitron
        DeviceMainBrand.Undefined -> MainBrand.Undefined
        DeviceMainBrand.Unknown -> MainBrand.Unknown
        DeviceMainBrand.Vista -> MainBrand.Vista
    }
}

/**
 * The descriptor enum has no unknown entry, so only a null brand yields MainBrand.Unknown here.
 */
internal fun DescriptorMainBrand?.toLdsMainBrand(): MainBrand {
    return when (this) {
        null -> MainBrand.Unknown
        DescriptorMainBrand.PHONAK -> MainBrand.Phonak
        DescriptorMainBrand.ADVANCED_BIONICS -> MainBrand.AdvancedBionics
        DescriptorMainBrand.HANSATON -> MainBrand.Hansaton
        DescriptorMainBrand.SENNHEISER -> MainBrand.Sennheiser
        DescriptorMainBrand.UNITRON -> MainBrand.Unitron
        DescriptorMainBrand.UNDEFINED -> MainBrand.Undefined
        DescriptorMainBrand.VISTA -> MainBrand.Vista
    }
}

/**
 * Devices with no paired match get a null key, which filterNotNullKeys drops. mapKeys keeps the
 * later entry for a repeated key, so two LDS devices with serial S, states AVAILABLE then
 * NOT_SUPPORTED, leave {P: NotSupported} for the paired device P with serial S.
 */
internal fun Map<LDSDevice, FeatureState>.toPairedDeviceState(pairedDevices: Set<PairedDevice>): Map<PairedDevice, FeatureState2> {
    return mapKeys { (device, _) -> device.getPairedDevice(pairedDevices) }
        .mapValues { (_, value) -> value.toFeatureState() }
        .filterNotNullKeys()
}

internal fun LDSDevice.getPairedDevice(pairedDevices: Set<PairedDevice>): PairedDevice? {
    // Returns the first paired device whose serial number equals this device's, or null when none
    // match.
    return pairedDevices.find { it.serialNumber == serialNumber }
}
