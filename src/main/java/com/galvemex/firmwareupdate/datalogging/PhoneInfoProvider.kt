package com.galvemex.firmwareupdate.datalogging

/** Phone details reported with each firmware update record. */
interface PhoneInfoProvider {
    val phoneModel: String
    val osName: String
    val osVersion: String
}
