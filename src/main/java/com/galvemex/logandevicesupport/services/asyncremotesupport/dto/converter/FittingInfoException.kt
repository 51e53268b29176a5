/*
 * Exception that carries a FittingInfoError and reuses its message.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.logandevicesupport.LDSError

internal class FittingInfoException(
    val error: LDSError.FittingInfoError
) : Exception(error.message)
