/*
 * Lists the T-Mic signal status object as the only device object needed; no file names are
 * overridden.
 */
package com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object TMicSignalStatusRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(DeviceObjectId.T_MIC_SIGNAL_STATUS)
}
