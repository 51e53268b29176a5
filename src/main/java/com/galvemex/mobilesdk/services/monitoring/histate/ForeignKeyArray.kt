package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable

/**
 * Represents a list of foreign keys.
 *
 * @property keys The keys.
 */
@Serializable(with = ForeignKeyArraySerializer::class)
data class ForeignKeyArray internal constructor(
  internal val foreignKeyArray: com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ForeignKeyArray,
) {
  /**
   * These are the wrapped array's keys, exposed directly. Equality and hashing come only from the
   * wrapped array.
   */
  val keys = foreignKeyArray.keys
}
