package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject

/**
 * The representation about array device object
 */
data class AnalyticsArrayDeviceObject<T : StructureType>(
    /**
     * Start sequence number at which reading of the analytics device object was started
     */
    val startSequenceNumber: Int,
    /**
     * Array device object
     */
    val arrayDeviceObject: ArrayDeviceObject<T>
) : ArrayDeviceObject<T> by arrayDeviceObject
