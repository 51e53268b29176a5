package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure

/**
 * A struct with payload and error that can be returned as a Result object to allow returning multiple values.
 */
public data class ReadObjectsResponse(
    /**
     * Response objects
     */
    public val `responses`: List<ObjectMessage>,
    public val `error`: CommunicationFailure?,
)
