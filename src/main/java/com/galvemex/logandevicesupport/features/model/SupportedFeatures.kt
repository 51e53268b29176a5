/*
 * Holds eight feature flags derived from a table of per-scenario adjustment configs. Callers store
 * the table with setAdjustmentsAndUpdate and pick the active scenario with getTableForSupported,
 * and both re-run update. Update copies the first four entries of the selected config's
 * supportedAdjustments and hdUiConfiguredAdjustments into the flags, or clears every flag.
 * getEndUserAdjustmentConfig builds a separate instance for any key without changing this one.
 */
package com.galvemex.logandevicesupport.features.model

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * Class encapsulating supported features
 */
data class SupportedFeatures(
    var supportsVolume: Boolean,
    var supportsTinnitus: Boolean,
    var supportsAmbientBalance: Boolean,
    var supportsCrossBalance: Boolean,
    var supportsHdVolume: Boolean,
    var supportsHdTinnitus: Boolean,
    var supportsHdAmbientBalance: Boolean,
    var supportsHdCrossBalance: Boolean
) {

    /**
     * Every flag starts false, so an instance reports no support until update finds a matching
     * config.
     */
    constructor() : this(
        supportsVolume = false,
        supportsTinnitus = false,
        supportsAmbientBalance = false,
        supportsCrossBalance = false,
        supportsHdVolume = false,
        supportsHdTinnitus = false,
        supportsHdAmbientBalance = false,
        supportsHdCrossBalance = false
    )

    /**
     * These body properties are outside the primary constructor, so data-class equals, hashCode
     * and copy ignore them, and a copy starts with an empty table.
     */
    private var adjustments: Array<EndUserAdjustmentConfig> = arrayOf()
    private var activeContext: ActiveScenarioContext = ActiveScenarioContext(ForeignKey.undefined)

    /**
     * Replacing the table re-derives the flags for the active context already stored.
     */
    internal fun setAdjustmentsAndUpdate(adjustments: Array<EndUserAdjustmentConfig>) {
        this.adjustments = adjustments
        update()
    }

    private fun update() {
        val scenarioContextForeignKey = activeContext.scenarioContextForeignKey
        // Both checks must pass: an undefined key or a value outside 0 until adjustments.size
        // falls back to all false.
        if (scenarioContextForeignKey != ForeignKey.undefined
            && adjustments.indices.contains(scenarioContextForeignKey.value)
        ) {
            val endUserAdjustmentConfig =
                adjustments[activeContext.scenarioContextForeignKey.value]
            // Entries 0 to 3 map to volume, tinnitus, ambient balance and cross balance, so each
            // array needs at least four entries.
            supportsVolume = endUserAdjustmentConfig.supportedAdjustments[0]
            supportsTinnitus = endUserAdjustmentConfig.supportedAdjustments[1]
            supportsAmbientBalance = endUserAdjustmentConfig.supportedAdjustments[2]
            supportsCrossBalance = endUserAdjustmentConfig.supportedAdjustments[3]
            supportsHdVolume = endUserAdjustmentConfig.hdUiConfiguredAdjustments[0]
            supportsHdTinnitus = endUserAdjustmentConfig.hdUiConfiguredAdjustments[1]
            supportsHdAmbientBalance = endUserAdjustmentConfig.hdUiConfiguredAdjustments[2]
            supportsHdCrossBalance = endUserAdjustmentConfig.hdUiConfiguredAdjustments[3]
        } else {
            setDefaultValueToFalse()
        }
    }

    /**
     * A null context becomes an undefined key, which makes update clear every flag.
     */
    internal fun getTableForSupported(activeScenarioContext: ActiveScenarioContext?) {
        activeContext = activeScenarioContext ?: ActiveScenarioContext(ForeignKey.undefined)
        update()
    }

    /**
     * The lookup uses only the stored table, not the active context, and leaves this instance's
     * flags unchanged.
     */
    internal fun getEndUserAdjustmentConfig(scenarioKey: ForeignKey): SupportedFeatures {
        if (adjustments.indices.contains(scenarioKey.value)) {
            val endUserAdjustmentConfig = adjustments[scenarioKey.value]
            return SupportedFeatures(
                supportsVolume = endUserAdjustmentConfig.supportedAdjustments[0],
                supportsTinnitus = endUserAdjustmentConfig.supportedAdjustments[1],
                supportsAmbientBalance = endUserAdjustmentConfig.supportedAdjustments[2],
                supportsCrossBalance = endUserAdjustmentConfig.supportedAdjustments[3],
                supportsHdVolume = endUserAdjustmentConfig.hdUiConfiguredAdjustments[0],
                supportsHdTinnitus = endUserAdjustmentConfig.hdUiConfiguredAdjustments[1],
                supportsHdAmbientBalance = endUserAdjustmentConfig.hdUiConfiguredAdjustments[2],
                supportsHdCrossBalance = endUserAdjustmentConfig.hdUiConfiguredAdjustments[3]
            )
        }
        // An out-of-range key, such as 5 with a three-entry table, yields a new all-false
        // instance.
        return SupportedFeatures()
    }

    private fun setDefaultValueToFalse() {
        supportsVolume = false
        supportsTinnitus = false
        supportsAmbientBalance = false
        supportsCrossBalance = false
        supportsHdVolume = false
        supportsHdTinnitus = false
        supportsHdAmbientBalance = false
        supportsHdCrossBalance = false
    }
}
