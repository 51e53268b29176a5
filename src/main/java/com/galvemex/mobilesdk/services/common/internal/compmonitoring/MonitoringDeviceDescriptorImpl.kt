package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceDescriptor
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.Side
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A device's descriptor as native monitoring reads it, with the product ids it is looked up by.
 * The CROS role can change while the device is used.
 */
internal data class MonitoringDeviceDescriptorImpl(
    val baseProductId: String,
    override val crosIdentification: MutableStateFlow<CrosIdentification>,
    override val hearingSystemType: HearingSystemType,
    val productId: String,
    override val serialNumber: String,
    override val side: Side,
) : DeviceDescriptor
