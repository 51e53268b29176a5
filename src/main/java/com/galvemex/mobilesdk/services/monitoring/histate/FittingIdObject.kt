package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable

/**
 * Device feature used to timestamp the generated captures.
 *
 * @property seconds Seconds since 1.1.2000 00:00:00h (UTC) passed.
 * @property identifier Counter starting from 0 after the seconds value has occurred for the first
 *                      time. Is incremented each time a new FittingIdObject is generated, as soon
 *                      as the value of seconds is incremented.
 */
@Serializable(with = FittingIdObjectSerializer::class)
data class FittingIdObject internal constructor(
  internal val fittingIdObject: com.galvemex.logandevicesupport.features.model.FittingIdObject,
) {
  /**
   * Both values are read from the wrapped LDS object. Equality and serialization use that object,
   * so these properties hold no extra state.
   */
  val seconds = fittingIdObject.seconds
  val identifier = fittingIdObject.identifier
}
