package com.galvemex.nativemonitoring.device.fileaccess

/** Device files a feature can require; the host matches them to its files by constant name. */
public enum class FileName {
    SHARED_CLIENT_DATA,
}
