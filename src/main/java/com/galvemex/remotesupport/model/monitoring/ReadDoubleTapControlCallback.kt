package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.DoubleTapControl

/**
 * Interface definition for a callback to be invoked when a MonitoringService.readDoubleTapControl(List<String>) completes.
 *
 */

fun interface ReadDoubleTapControlCallback: MonitoringCallback {
    /**
     * The double tap control settings that were read along with the objects they were read for.
     * @param objectsRead The DoubleTapControl objects that were read.
     */
    fun readDoubleTapControlCompleted(objectsRead: Map<String, DoubleTapControl>)
}
