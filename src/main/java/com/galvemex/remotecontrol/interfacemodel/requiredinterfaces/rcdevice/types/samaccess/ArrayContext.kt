package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess

/**
 * Parameter context describing the visible range by a start index and the number of visible elements.
 */
public data class ArrayContext(
    /**
     * Start index of the visible range
     */
    public val `startOffset`: Int,
    /**
     * Number of elements in the visible range
     */
    public val `count`: Int,
)
