/*
 * A stateless singleton that gives the FeatureRequirements contract the two device object ids for
 * implant impedance measurement, with requireAllDeviceObjects fixed at true.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantImpedancesMeasurementRequirements: FeatureRequirements {
    override val deviceObjectIds = listOf(
        DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION,
        DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA
    )

    override val requireAllDeviceObjects: Boolean
        get() = true
}
