/*
 * Wraps a list of SamObjectResponse values with an optional failure reason and converts them into
 * an LDSResult.
 */
package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse

data class ReadSamObjectResult(
    val responses: List<SamObjectResponse>,
    val failureReason: LDSError?)
{
    fun toLDSResult(): LDSResult<List<SamObjectResponse>>
    {
        // A set failure reason wins, and the responses are then dropped.
        return if(failureReason == null)
        {
            LDSResult.Success(responses)
        }
        else
        {
            LDSResult.Failure(failureReason)
        }
    }
}
