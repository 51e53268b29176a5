package com.galvemex.nativemonitoring.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.fileaccess.FileName

/**
 * What a device must support for a feature: all of fileNames, and all or any of deviceObjectIds.
 */
public interface FeatureRequirements {
    public val deviceObjectIds: List<DeviceObjectId>
        get() = emptyList()

    public val fileNames: List<FileName>
        get() = emptyList()

    /** True when every listed object is needed, false when any one of them is enough. */
    public val requireAllDeviceObjects: Boolean
        get() = false
}
