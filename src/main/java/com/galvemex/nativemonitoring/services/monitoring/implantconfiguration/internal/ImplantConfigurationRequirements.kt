/*
 * Declares which device objects the implant configuration feature depends on.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

object ImplantConfigurationRequirements : FeatureRequirements {

    /**
     * The one id that readImplantConfiguration requests.
     */
    override val deviceObjectIds = listOf(
        DeviceObjectId.IMPLANT_CONFIGURATION,
    )
}
