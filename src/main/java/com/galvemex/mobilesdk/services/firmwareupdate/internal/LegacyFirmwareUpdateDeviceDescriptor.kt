/*
 * Presents a mobile core Device to the firmware update component as a Descriptor, translating its
 * descriptor values into the component's model. Product ID, private label, serial number, base
 * product ID, distributor and main brand are getters that reread the device on each access.
 * crosIdentification and updateState are computed once, at construction. Construction throws
 * SMException with an InternalError when the device reports an update state that has no
 * counterpart in the component's model.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.mobilecore.Device
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.ProductId

class LegacyFirmwareUpdateDeviceDescriptor(
        val device: Device
) : Descriptor {

    /**
     * Built once from the raw product ID; productId returns its toString form on every read.
     */
    private val sdkProductId = ProductId(
            device.descriptor.productId
    )

    override val productId: String get() = sdkProductId.toString()

    /**
     * A new PrivateLabel wrapper is created on every access.
     */
    override val privateLabel: com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel get() = PrivateLabel(device.descriptor.privateLabel)

    override val crosIdentification: DeviceCrosIdentification = when (device.descriptor.crosIdentification) {
        com.galvemex.mobilecore.DeviceCrosIdentification.CrosRx -> DeviceCrosIdentification.CROS_RX
        com.galvemex.mobilecore.DeviceCrosIdentification.CrosTx -> DeviceCrosIdentification.CROS_TX
        com.galvemex.mobilecore.DeviceCrosIdentification.NoCros -> DeviceCrosIdentification.NO_CROS
    }

    /**
     * Evaluated at construction, so an unsupported state makes the constructor throw, and later
     * changes on the device are not reflected in this value.
     */
    override val updateState: DeviceUpdateState = when (device.descriptor.updateState) {
        com.galvemex.mobilecore.DeviceUpdateState.Undefined -> DeviceUpdateState.UNDEFINED
        com.galvemex.mobilecore.DeviceUpdateState.Complete -> DeviceUpdateState.COMPLETE
        com.galvemex.mobilecore.DeviceUpdateState.Initialize -> DeviceUpdateState.INITIALIZE
        com.galvemex.mobilecore.DeviceUpdateState.WriteConnectivityApp -> DeviceUpdateState.WRITE_CONNECTIVITY_APP
        com.galvemex.mobilecore.DeviceUpdateState.WriteMainApp -> DeviceUpdateState.WRITE_MAIN_APP
        com.galvemex.mobilecore.DeviceUpdateState.WriteHighLevelFiles -> DeviceUpdateState.WRITE_HIGH_LEVEL_FILES
        com.galvemex.mobilecore.DeviceUpdateState.Cleanup -> DeviceUpdateState.CLEANUP
        com.galvemex.mobilecore.DeviceUpdateState.SetBootSelectionToConnectivityApp -> DeviceUpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP
        com.galvemex.mobilecore.DeviceUpdateState.SetBootSelectionToMainApp -> DeviceUpdateState.SET_BOOT_SELECTION_TO_MAIN_APP

        // States without a counterpart in the firmware update model
        com.galvemex.mobilecore.DeviceUpdateState.WriteMarconiConfig,
        com.galvemex.mobilecore.DeviceUpdateState.SelectAndBootToConnectivityApp,
        com.galvemex.mobilecore.DeviceUpdateState.SelectAndBootToMainApp,
        com.galvemex.mobilecore.DeviceUpdateState.WriteMainAppAndHighLevelFiles ->
            throw SMException(SMError.InternalError("Unsupported updateState ${device.descriptor.updateState}"))
    }

    override val serialNumber: String get() = device.descriptor.serialNumber

    /**
     * Falls back to the raw product ID when no base product ID is set, not to the string form from
     * sdkProductId.
     */
    override val baseProductId: String get() = device.descriptor.baseProductId ?: device.descriptor.productId

    /**
     * Passes on the name of the distributor, as mainBrandName does for the main brand.
     */
    override val distributor: String get() = device.descriptor.distributor.name

    override val mainBrandName: String get() = device.descriptor.mainBrand.name

}
