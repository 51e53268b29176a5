/*
 * Serializable situation that stores a situation cluster key as a plain Int under the serial name
 * SituationClusterForeignKey, and converts it to and from ForeignKey.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class LdsHdSituation(
    @SerialName("SituationClusterForeignKey")
    val situationClusterForeignKey: Int,
) {
    /**
     * Takes only the key's value, so the serialized form holds the bare integer and not a nested
     * object.
     */
    public constructor(
        foreignKey: ForeignKey,
    ) : this(
        situationClusterForeignKey = foreignKey.value,
    )

    /**
     * Rebuilds a ForeignKey from the stored integer on each call.
     */
    internal fun createForeignKey(): ForeignKey =
        ForeignKey(value = situationClusterForeignKey)
}
