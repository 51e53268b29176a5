package com.galvemex.firmwareupdate.firmwaredevice

/** Private label of a device, sent to the firmware backend by name. */
interface PrivateLabel {
    val name: String
}
