package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

/**
 * Represents a read object request
 */
public data class ReadObjectRequest(
    public val `objectId`: Int,
    /**
     * Optional context describing the visible range. Set to null if not applicable.
     */
    public val `context`: ArrayContext?,
)
