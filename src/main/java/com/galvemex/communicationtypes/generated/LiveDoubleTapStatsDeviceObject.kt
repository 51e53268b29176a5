/*
 * Wraps DoubleTapStats as a serializable SingularDeviceObject tagged with one fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class LiveDoubleTapStatsDeviceObject(
    override val content: DoubleTapStats
) : SingularDeviceObject {
    /**
     * Every instance shares this id, and equals skips it.
     */
    override val id = DeviceObjectId.LIVE_DOUBLE_TAP_STATS
}
