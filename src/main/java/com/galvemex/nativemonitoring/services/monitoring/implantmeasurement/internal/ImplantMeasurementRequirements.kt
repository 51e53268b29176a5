/*
 * A stateless singleton that gives the FeatureRequirements contract four device object ids: the
 * enter, info, stop and exit ids for implant measurement. Its requireAllDeviceObjects getter
 * returns true on every read.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantMeasurementRequirements: FeatureRequirements {
    override val deviceObjectIds = listOf(
        DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION,
        DeviceObjectId.IMPLANT_MEASUREMENT_INFO,
        DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION,
        DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION
    )

    override val requireAllDeviceObjects: Boolean
        get() = true
}
