package com.galvemex.firmwareupdate.firmwaredevice

/** Boot level a device is connected in: fully booted (with its security levels) or connectivity level. */
sealed class ConnectionBootLevel

/** The device runs only its connectivity app, as during a firmware write. */
object ConnectivityLevel : ConnectionBootLevel() {
    override fun toString() = "ConnectivityLevel"
}
