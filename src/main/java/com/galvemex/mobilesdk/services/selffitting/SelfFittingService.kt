package com.galvemex.mobilesdk.services.selffitting

import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevelFeature
import com.galvemex.mobilesdk.services.selffitting.acousticmute.AcousticMuteFeature

/**
 * This service is used with a set of devices to support a self adjustment of devices.
 */
public interface SelfFittingService : DeviceService {
    /**
     * Both features are exposed as read-only properties of the service.
     */
    @UnitronDevices
    public val acousticMuteFeature: AcousticMuteFeature
    @UnitronDevices
    public val aasSignalLevelFeature: AasSignalLevelFeature
}
