/*
 * Presents a native Device as the firmware update library's Descriptor by converting native
 * descriptor values into that library's types. The two product ids become strings via toString.
 * Distributor, main brand and private label go through their matching FirmwareUpdateValue
 * converters. The CROS and update-state enums are mapped case by case. The serial number is the
 * only value read from the device itself rather than from its descriptor. Reading updateState
 * throws SMException when the device reports a state the library has no counterpart for.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateState
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.distributorFirmwareUpdateValue
import com.galvemex.mobilesdk.common.internal.mainBrandFirmwareUpdateValue
import com.galvemex.mobilesdk.common.internal.privateLabelFirmwareUpdateValue
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial

/**
 * Provides product specific information of a device required by the firmware update workflow.
 *
 * @property nativeDevice Underlying native device
 */
internal class NativeFirmwareUpdateDeviceDescriptor(
    private val nativeDevice: Device
) : Descriptor {

    /**
     * Every getter re-reads nativeDevice.deviceDescriptor.value on each access, so results follow
     * the current descriptor rather than a snapshot taken at construction.
     */
    override val baseProductId: String
        get() = nativeDevice.deviceDescriptor.value.baseProductId.toString()

    override val crosIdentification: DeviceCrosIdentification
        get() = when (nativeDevice.deviceDescriptor.value.crosIdentification) {
            // A missing identification is reported as NO_CROS, so callers cannot tell it apart
            // from a device that explicitly has none. Because the when also covers null, it stays
            // exhaustive, and a new native value stops compilation until it is mapped here.
            null,
            CrosIdentification.NO_CROS -> DeviceCrosIdentification.NO_CROS
            CrosIdentification.CROS_RX -> DeviceCrosIdentification.CROS_RX
            CrosIdentification.CROS_TX -> DeviceCrosIdentification.CROS_TX
        }

    /**
     * Distributor, main brand and private label go through their own conversion extensions rather
     * than toString, unlike baseProductId and productId.
     */
    override val distributor: String
        get() = nativeDevice.deviceDescriptor.value.distributor.distributorFirmwareUpdateValue()

    override val mainBrandName: String
        get() = nativeDevice.deviceDescriptor.value.mainBrand.mainBrandFirmwareUpdateValue()

    /**
     * Builds a new NativePrivateLabel on each read; being a data class, two reads still compare
     * equal when the converted name is the same.
     */
    override val privateLabel: com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel
        get() = NativePrivateLabel(
            nativeDevice.deviceDescriptor.value.privateLabel.privateLabelFirmwareUpdateValue()
        )

    override val productId: String
        get() = nativeDevice.deviceDescriptor.value.productId.toString()

    /**
     * Taken from the serial extension on the device, not from deviceDescriptor like every other
     * property here.
     */
    override val serialNumber: String
        get() = nativeDevice.serial

    override val updateState: DeviceUpdateState
        get() = when (val updateState = nativeDevice.deviceDescriptor.value.updateState) {
            UpdateState.UNDEFINED -> DeviceUpdateState.UNDEFINED
            UpdateState.COMPLETE -> DeviceUpdateState.COMPLETE
            UpdateState.INITIALIZE -> DeviceUpdateState.INITIALIZE
            UpdateState.WRITE_CONNECTIVITY_APP -> DeviceUpdateState.WRITE_CONNECTIVITY_APP
            UpdateState.WRITE_MAIN_APP -> DeviceUpdateState.WRITE_MAIN_APP
            UpdateState.WRITE_HIGH_LEVEL_FILES -> DeviceUpdateState.WRITE_HIGH_LEVEL_FILES
            // This is the only mapped case whose name differs between the two enums: native
            // WRITE_CLEAN_UP becomes CLEANUP.
            UpdateState.WRITE_CLEAN_UP -> DeviceUpdateState.CLEANUP
            UpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP -> DeviceUpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP
            UpdateState.SET_BOOT_SELECTION_TO_MAIN_APP -> DeviceUpdateState.SET_BOOT_SELECTION_TO_MAIN_APP
            // These five native states have no library counterpart. Reading updateState while the
            // device is in any of them throws SMException carrying an InternalError whose message
            // names the state, so callers must be ready for that exception.
            UpdateState.RESTORE_STATES,
            UpdateState.SELECT_AND_BOOT_MAIN_APP,
            UpdateState.SELECT_AND_BOOT_CONNECTIVITY_APP,
            UpdateState.WRITE_MAIN_APP_AND_HIGH_LEVEL_FILES,
            UpdateState.WRITE_MARCONI_CONFIG -> throw SMException(SMError.InternalError("Unsupported updateState $updateState"))
        }

    /**
     * Native implementation of [com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel].
     *
     * @property name The private label name.
     */
    data class NativePrivateLabel(
        override val name: String
    ) : com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel
}
