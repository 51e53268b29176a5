package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * applyFitting reports its outcome only through completion, as LDSResult<Unit>. Checking
 * canApplyFitting first is left to the caller, because the signature does not enforce it.
 */
public interface FittingModelService : LDSService {
    /**
     * Detects if the [FittingInfos] can be applied to connected the hearing instrument(s).
     */
    public val canApplyFitting: Observable<Boolean>

    /**
     * Try to find the [FittingInfos] and applies the fitting to the connected hearing instrument(s).
     * You should check if the fitting is applicable to the connected hearing instrument(s) using the [canApplyFitting] property.
     * @param completion When [FittingInfos] is successfully applied, LdsResult.Success is provided as response. If there are no [FittingInfos] which can be applied then LdsResult.Failed with corresponding error is provided as a response.
     */
    public fun applyFitting(fittingInfos: FittingInfos, completion: (LDSResult<Unit>)-> Unit)
}
