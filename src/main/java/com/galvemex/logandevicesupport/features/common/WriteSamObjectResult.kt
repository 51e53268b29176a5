/*
 * Carries only an optional failure reason and turns it into an LDSResult, either Unit-valued or
 * carrying a caller-supplied value.
 */
package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.LDSError

data class WriteSamObjectResult(
    val failureReason: LDSError?)
{
    fun toLDSResult(): LDSResult<Unit>
    {
        return if(failureReason == null)
        {
            LDSResult.Success(Unit)
        }
        else
        {
            LDSResult.Failure(failureReason)
        }
    }

    /**
     * The given value is returned only on success; on failure it is discarded.
     */
    fun<T> toLDSResultTyped(value: T): LDSResult<T>
    {
        return if(failureReason == null)
        {
            LDSResult.Success(value)
        }
        else
        {
            LDSResult.Failure(failureReason)
        }
    }
}
