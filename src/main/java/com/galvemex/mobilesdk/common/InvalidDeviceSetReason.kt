/*
 * Sealed set of reasons a chosen device set is rejected, from no or too many devices to binaural
 * group mismatches and missing Bluetooth Classic pairing. Each subclass carries a readable
 * description with its own default that callers may replace, and because the base is sealed a
 * `when` over these reasons can be exhaustive.
 */
package com.galvemex.mobilesdk.common

/**
 * Every subclass below passes its own description, so this base default is not reached through
 * them.
 */
sealed class InvalidDeviceSetReason(
    val description: String = "Invalid device set."
) {

    class NoDevice(
        description: String = "No devices selected."
    ) : InvalidDeviceSetReason(description)

    class DifferentBinauralGroupId(
        description: String = "Different binauralGroupId."
    ) : InvalidDeviceSetReason(description)

    class MissingBinauralGroupDevice(
        description: String = "Missing device from a binaural group."
    ) : InvalidDeviceSetReason(description)

    class MissingPhoneEarSideDevice(
        description: String = "Missing phone ear side device from a binaural group."
    ) : InvalidDeviceSetReason(description)

    class TooManyDevices(
        description: String = "Too many devices."
    ) : InvalidDeviceSetReason(description)

    class UnsupportedDevice(
        description: String = "Unsupported device."
    ) : InvalidDeviceSetReason(description)

    class NoBluetoothClassicPairing(
        description: String = "The phone ear side device is not paired with the phone via Bluetooth Classic."
    ) : InvalidDeviceSetReason(description)

}
