package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * These are the conditions checked before a firmware update. HiBatteryLevel names the hearing
 * instrument whose battery is meant by its serial number.
 */
public sealed class FirmwareUpdateCondition {
  /**
   * Defines the criterion of the mobile battery level.
   */
  public data object MobileBatteryLevel : FirmwareUpdateCondition()

  /**
   * Defines that the upcoming firmware update will be performed on a hearing instrument and respecting
   * its battery level.
   *
   * @param deviceSerialNumber Defines the serial number of the hearing instrument, which is checked.
   */
  public data class HiBatteryLevel(val deviceSerialNumber: String) : FirmwareUpdateCondition()
}
