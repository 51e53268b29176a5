package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.TapSensitivity

/**
 * Interface definition for a callback to be invoked when a MonitoringService.readTapSensitivity(List<String>) completes.
 *
 */
fun interface ReadTapSensitivityCallback: MonitoringCallback {
    /**
     * The tap sensitivity settings that were read along with the objects they were read for.
     * @param objectsRead The TapSensitivity objects that were read.
     */
    fun readTapSensitivityCompleted(objectsRead: Map<String, TapSensitivity>)
}
