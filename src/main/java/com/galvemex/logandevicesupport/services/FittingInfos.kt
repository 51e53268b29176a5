/*
 * Holds optional left and right fitting data; either side may be null.
 */
package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FittingInfo

public data class FittingInfos (
    val left: FittingInfo?,
    val right: FittingInfo?
)
