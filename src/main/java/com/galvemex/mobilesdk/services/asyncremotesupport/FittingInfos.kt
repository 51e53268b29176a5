package com.galvemex.mobilesdk.services.asyncremotesupport

/**
 * Data that represents a fitting.
 *
 * @property left Fitting related to the left hearing instrument
 * @property right Fitting related to the right hearing instrument
 */
public data class FittingInfos(
    val left: List<FittingInfo>,
    val right: List<FittingInfo>
)
