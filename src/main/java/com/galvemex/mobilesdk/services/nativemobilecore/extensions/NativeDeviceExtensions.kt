package com.galvemex.mobilesdk.services.nativemobilecore.extensions

import android.os.Handler

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.productType
import com.galvemex.mobilecore.device.descriptor.productVersion
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.internal.ContextInfo
import com.galvemex.monitoring.MODevice

import java.util.UUID

internal fun Device.toPairedDevice(handler: Handler): PairedDevice {

    // The descriptor value is read once, so every field below comes from one snapshot even if the
    // descriptor changes during conversion.
    val deviceDescriptor = this.deviceDescriptor.value

    val galvemexId = deviceDescriptor.binauralGroupId?.value
    // A device with no known Bluetooth name gets an empty name instead of null.
    val name = this.bluetoothName.value ?: ""
    // The hearing system type mapping also takes the binaural group id, so the same descriptor
    // type can map differently depending on that id.
    val hearingSystemType = deviceDescriptor.hearingSystemType.toSdkHearingSystemType(deviceDescriptor.binauralGroupId)
    // An absent CROS identification maps to NO_CROS rather than null.
    val crosIdentification = deviceDescriptor.crosIdentification?.toSdkCrosIdentification() ?: com.galvemex.mobilesdk.services.common.CrosIdentification.NO_CROS
    val mainBrand = deviceDescriptor.mainBrand.toSdkMainBrand()
    val deviceLabel = deviceDescriptor.deviceLabel.toString()
    val privateLabel = deviceDescriptor.privateLabel.toSdkPrivateLabel()
    // An absent distributor maps to UNKNOWN.
    val distributor = deviceDescriptor.distributor?.toSdkDistributor() ?: com.galvemex.mobilesdk.services.common.Distributor.UNKNOWN
    // The locked flag is passed along because it takes part in choosing the SDK fitting type.
    val fittingType = deviceDescriptor.fittingType.toSdkFittingType(deviceDescriptor.locked)
    val productId = ProductId(deviceDescriptor.productId.toString())
    val serialNumber = deviceDescriptor.serialNumber.toString()
    val side = deviceDescriptor.fittingSide.toSdkSide()

    return PairedDevice(
        binauralGroupId = galvemexId,
        bluetoothName = name,
        hearingSystemType = hearingSystemType,
        crosIdentification = crosIdentification,
        mainBrand = mainBrand,
        deviceLabel = deviceLabel,
        privateLabel = privateLabel,
        distributor = distributor,
        fittingType = fittingType,
        productId = productId,
        serialNumber = serialNumber,
        side = side,
        handler = handler
    ).also {
        // The result keeps a back-reference to this native Device, set after construction.
        it.nativeDevice = this
    }
}


/**
 * Reads the descriptor afresh on each access.
 */
val Device.serial: String
    get() = this.deviceDescriptor.value.serialNumber.toString()


internal fun Device.toMODevice() = deviceDescriptor.value.let {
    // Arguments are positional. Private label and fitting side are masked with 0xFF, so a negative
    // value such as -1 becomes 255. A missing SAM version yields major and minor 0. A missing
    // contra serial number or binaural group id is passed as null.
    MODevice(
        it.mainBrand.toMOMainBrand().value,
        it.productId.productType.toString(),
        it.productId.productVersion.toString(),
        it.baseProductId.productVersion.toString(),
        it.serialNumber.toString(),
        it.deviceLabel.toString(),
        it.privateLabel.value.toInt() and 0xFF,
        it.contraSerialNumber?.toString(),
        it.binauralGroupId?.value?.toInt(),
        it.samVersion?.value?.major ?: 0,
        it.samVersion?.value?.minor ?: 0,
        it.fittingSide.value.toInt() and 0xFF)
}


/**
 * Uses the same conversions as toPairedDevice for the overlapping fields.
 */
internal fun Device.toContextInfo(): ContextInfo {
    val deviceDescriptor = this.deviceDescriptor.value
    val serialNumber = deviceDescriptor.serialNumber.toString()
    val binauralId = deviceDescriptor.binauralGroupId?.value
    val fittingSide = deviceDescriptor.fittingSide.toSdkSide()
    val hearingSystemType = deviceDescriptor.hearingSystemType.toSdkHearingSystemType(deviceDescriptor.binauralGroupId)
    val fittingType = deviceDescriptor.fittingType.toSdkFittingType(deviceDescriptor.locked)
    val productId = ProductId(deviceDescriptor.productId.toString())
    val distributor = deviceDescriptor.distributor?.toSdkDistributor() ?: com.galvemex.mobilesdk.services.common.Distributor.UNKNOWN
    val privateLabel = deviceDescriptor.privateLabel.toSdkPrivateLabel()

    return ContextInfo(serialNumber, binauralId, fittingSide, hearingSystemType, fittingType,
        productId, distributor, privateLabel
    )
}

/**
 * Builds a new ContextInfo on every read and returns its sha1 UUID.
 */
internal val Device.deviceContextId: UUID
    get() = toContextInfo().sha1
