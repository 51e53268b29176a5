package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.DeviceFeature

/**
 * Interface definition for a callback to be invoked when reading the available features completes.
 */
fun interface ReadAvailableFeaturesCallback: MonitoringCallback {
    /**
     * The features that were read along with the objects they were read for.
     * @param objectsRead The DeviceFeature objects which have the features and other information of the hearing instrument.
     */
    fun readAvailableFeaturesCompleted(objectsRead: Map<String, DeviceFeature>)
}
