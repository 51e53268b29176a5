/*
 * Serializable scenario context that stores its scenario key as a plain Int under the serial name
 * ScenarioForeignKey, and converts it to and from ForeignKey.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class LdsHdScenarioContext(
    @SerialName("ScenarioForeignKey")
    val scenarioForeignKey: Int,
) {
    /**
     * Unwraps the ForeignKey to its integer, so a context built from a key matches one built from
     * the same Int.
     */
    public constructor(
        foreignKey: ForeignKey,
    ) : this(
        scenarioForeignKey = foreignKey.value,
    )

    /**
     * Reverses the secondary constructor: it returns a ForeignKey holding the same value that was
     * passed in.
     */
    @Suppress("unused")
    internal fun createForeignKey(): ForeignKey =
        ForeignKey(value = scenarioForeignKey)
}
