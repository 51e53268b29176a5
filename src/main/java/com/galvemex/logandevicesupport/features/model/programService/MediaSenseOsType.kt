package com.galvemex.logandevicesupport.features.model.programService

/**
 * Type of the Media Sense operating system.
 */
enum class MediaSenseOsType(val value: Int) {
  /**
   * value is set per constant rather than taken from the ordinal: A2dp has ordinal 0 but value 1.
   */
  A2dp(1),
  Dm30(2);
}
