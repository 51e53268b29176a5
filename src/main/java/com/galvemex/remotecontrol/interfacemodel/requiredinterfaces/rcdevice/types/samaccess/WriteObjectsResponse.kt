package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * A struct with the error that can be returned as a Result object.
 */
public data class WriteObjectsResponse(
    public val `error`: CommunicationFailure?,
)
