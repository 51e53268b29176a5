package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.mobilecore.DevicePrivateLabel

/**
 * Provides the private label name of a [DevicePrivateLabel]. The name is "No" if no private label is available.
 *
 * @property privateLabel The private label of the device, or `null` if none is available.
 */
internal class PrivateLabel(val privateLabel: DevicePrivateLabel?) : com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel {

    /**
     * A missing private label is reported as the name "No" rather than as null.
     */
    override val name: String
        get() = privateLabel?.name ?: "No"
}
