/*
 * Holds the ICE provider and server list of a configuration reply.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

data class IceConfigurationResponse(
    val provider: IceProvider,
    val servers: List<IceServer>
)
