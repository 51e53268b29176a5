/*
 * Orders firmware update devices by their descriptor's crosIdentification using compareValues,
 * which places a null value before any non-null one.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice

class PerformCountryCodeLookupComparator : Comparator<FirmwareUpdateDevice> {
    override fun compare(
        leftDevice: FirmwareUpdateDevice,
        rightDevice: FirmwareUpdateDevice
    ): Int = compareValues(
        leftDevice.descriptor.crosIdentification,
        rightDevice.descriptor.crosIdentification
    )
}
