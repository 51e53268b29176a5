/*
 * Unit-typed FeatureResult that passes its result and error straight to the FeatureResult
 * constructor.
 */
package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.interfaces.FeatureResult

data class WriteVoidResult(
    override val result: Unit?,
    override val error: LDSError?):
        FeatureResult<Unit, LDSError>(result, error)
