package com.galvemex.mobilesdk.services.monitoring.histate

/**
 * The dynamic service states.
 */
enum class DynamicServiceState {
  /**
   * The service is not enabled.
   */
  Unavailable,
  /**
   * The service is enabled.
   */
  Available,
  /**
   * The service is used for the streaming device.
   */
  Active,
  /**
   * The service is used for notification generation (applies to locate my hearing instruments capability).
   */
  Notifying,
  /**
   * The service application for potential streaming is suspended (applies to locate my hearing instruments
   * capability).
   */
  OnHold,
}
