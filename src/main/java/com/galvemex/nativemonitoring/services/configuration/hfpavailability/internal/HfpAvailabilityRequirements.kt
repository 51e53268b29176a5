/*
 * Lists the device objects the HFP availability feature depends on: the phone-ear side and the
 * HFP-allowed flag, both marked required.
 */
package com.galvemex.nativemonitoring.services.configuration.hfpavailability.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

public object HfpAvailabilityRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.PHONE_EAR_SIDE,
        DeviceObjectId.BT_CLASSIC_HFP_ALLOWED
    )

    override val requireAllDeviceObjects = true
}
