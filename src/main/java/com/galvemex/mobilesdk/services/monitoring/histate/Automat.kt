/*
 * Public wrapper around the device-support layer's automat. It converts the automat type to the
 * SDK's AutomatType at construction and copies the scenario foreign key.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomat
import kotlinx.serialization.Serializable

@Serializable(with = LdsAutomatSerializer::class)
public data class Automat internal constructor(
    internal val ldsAutomat: LdsAutomat,
) {
    public val automatType: AutomatType = ldsAutomat.automatType.toSdkAutomatType()
    public val scenarioForeignKey: Int = ldsAutomat.scenarioForeignKey
}
