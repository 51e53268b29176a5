package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Additional information concerning the dynamic measurement.
 */
@Serializable
public data class ComponentsHearingDeviceTransferFunctionMeasurementInformation010(
  /**
   * Number of averages used in the measurement.
   */
  @SerialName(value = "SumNumber")
  public val sumNumber: Int,
  /**
   * This is the time shift between the input and output (of the device).
   */
  @SerialName(value = "InputShift")
  public val inputShift: Int,
)
