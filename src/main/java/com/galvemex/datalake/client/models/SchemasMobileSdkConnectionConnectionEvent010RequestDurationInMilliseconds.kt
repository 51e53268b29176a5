package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are the capitalized SerialName strings, so renaming a property leaves the wire format
 * unchanged.
 */
@Serializable
public data class SchemasMobileSdkConnectionConnectionEvent010RequestDurationInMilliseconds(
  /** Minimum duration in milliseconds. */
  @SerialName("Min")
  public val min: Int,
  /** Maximum duration in milliseconds. */
  @SerialName("Max")
  public val max: Int,
  /** Average duration in milliseconds. */
  @SerialName("Average")
  public val average: Int
)
