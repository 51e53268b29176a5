package com.galvemex.remotecontrol.interfacemodel.features.deviceconfig

import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature
import com.galvemex.remotecontrol.interfacemodel.features.common.Applicable

/**
 * A feature that allows to change device configuration settings.
 */
interface DeviceConfigFeature : Feature<Unit, OneTimeEvent<Unit>>, Applicable
{
    /** Read/write property for the automatic on/off behaviour related to the charger. */
    var autoOnOfCharger: Boolean
}
