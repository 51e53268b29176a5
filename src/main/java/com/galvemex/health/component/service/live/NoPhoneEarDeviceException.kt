package com.galvemex.health.component.service.live

/**
 * A live value that is read from the phone-side device was requested while no device is on that side.
 */
class NoPhoneEarDeviceException : Exception("No phone ear device")
