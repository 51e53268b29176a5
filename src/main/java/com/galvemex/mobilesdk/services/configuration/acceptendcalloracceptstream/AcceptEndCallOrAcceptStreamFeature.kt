package com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * Feature to configure altered responses to incoming calls.
 * This feature gives you the ability to configure how the call detection tone is handled,
 * giving you the option to accept or end a call along with enabling a continuous tone after a call was ended by the other user.
 * Currently this feature is only available for Naída hearing systems.
 */
public interface AcceptEndCallOrAcceptStreamFeature : MonitoringSideIndependentFeature {

    /**
     * Enable the Accept End Call Or Accept Stream functionality
     */
    public fun enable(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Disable the Accept End Call Or Accept Stream functionality
     */
    public fun disable(result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Returns the value of the [AcceptEndCallOrAcceptStreamFeature] state or the [SMError].
     */
    val value: Observable<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>>
}
