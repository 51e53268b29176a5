package com.galvemex.firmwareupdate.datalogging

import android.os.Build

/**
 * Values are read from Build on every access, not cached.
 */
object OsBuildPhoneInfoProvider : PhoneInfoProvider {

    /**
     * Android device model. Example: "SM-G950F".
     */
    override val phoneModel: String
        get() = Build.MODEL ?: ""

    /**
     * name of the device operating system. "Android" for this implementation.
     *
     * @see osVersion
     */
    override val osName: String
        get() = OS_NAME

    /**
     * Android API level (SDK_INT).
     */
    override val osVersion: String
        get() = Build.VERSION.SDK_INT.toString()
}

/**
 * Reported as osName, paired with SDK_INT as osVersion.
 */
private const val OS_NAME = "Android"
