package com.galvemex.mobilesdk.services.monitoring.histate

/**
 * Remote microphone device types.
 *
 * @property value
 * `MediaStreamer` is a `PowerPack` only, similarly `AirStreamMic` is an `EduMic` only. On the other
 * side `RogerAdult` and `RogerSchool` are valid for both devices.
 */
enum class DmDeviceType(val value: Int) {
  /**
   * Phonak Power Pack
   */
  MediaStreamer(0),
  /**
   * Phonak Roger on Air
   */
  RogerAdult(1),
  /**
   * Phonak Roger EduMic
   */
  RogerSchool(2),
  /**
   * Phonak Airstream Microphone Unit
   */
  AirStreamMic(3),
}
