/*
 * Serializable two-state validity flag; isValid returns true only for VALID.
 */
package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable

@Serializable
enum class Validity {
  VALID,
  INVALID
  ;

  fun isValid(): Boolean {
    return this == VALID
  }
}
