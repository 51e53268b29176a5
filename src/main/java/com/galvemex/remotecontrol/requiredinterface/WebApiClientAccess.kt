package com.galvemex.remotecontrol.requiredinterface

import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration

/**
 * Interface for influencing configuration of the WebApiClient
 */
interface WebApiClientAccess
{
    /**
     * Provides an instance of <see cref="FittingStateClientConfiguration" /> with individualized settings.
     */
    val configuration: FittingStateClientConfiguration?
}
