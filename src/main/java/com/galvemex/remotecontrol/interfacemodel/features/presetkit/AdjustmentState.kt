package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Describes the possible adjustment states of the [PresetKitFeature].
 */
enum class AdjustmentState(private val simpleState: SimpleAdjustmentState) {
    /**
     * Adjustment is in progress.
     */
    STARTED(simpleState = SimpleAdjustmentState.STARTED),

    /**
     * Adjustment is idle because stopped without further specification.
     */
    STOPPED_UNDEFINED(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is idle because it has been stopped with success.
     */
    STOPPED_USER_REQUEST_SUCCESS(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: user request) -> not successful.
     */
    STOPPED_USER_REQUEST(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: active preset changed) -> not successful.
     */
    STOPPED_ACTIVE_PRESET_CHANGED(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: active preset volume changed) -> not successful.
     */
    STOPPED_ACTIVE_PRESET_VOLUME_CHANGED(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: active preset progressive levels changed) -> not successful.
     */
    STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: active preset tinnitus noiser changed) -> not successful.
     */
    STOPPED_ACTIVE_PRESET_TINNITUS_NOISER_CHANGED(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: active preset CROS balance changed) -> not successful.
     */
    STOPPED_ACTIVE_PRESET_CROS_BALANCE_CHANGED(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: connection loss to hearing instrument) -> not successful.
     */
    STOPPED_CONNECTION_FAILURE(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: hearing instrument is charging) -> not successful.
     */
    STOPPED_HI_IS_CHARGING(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: fitting translation failed) -> not successful.
     */
    STOPPED_FITTING_TRANSLATION_FAILED(simpleState = SimpleAdjustmentState.STOPPED),

    /**
     * Adjustment is stopped (reason: unknown fault) -> not successful.
     */
    STOPPED_GENERIC_FAULT(simpleState = SimpleAdjustmentState.STOPPED),
    /**
     * The semicolon closes the entry list so the nested enum and properties can follow. Only
     * STARTED maps to SimpleAdjustmentState.STARTED; every other constant maps to STOPPED. As a
     * result, isStarted is true for exactly one constant, and isStopped is true for every stop
     * reason, including STOPPED_USER_REQUEST_SUCCESS. A new constant must pass the simple state
     * that matches its meaning. The two properties read only simpleState, never the constant's
     * name or position.
     */
    ;

    /**
     * Encapsulates the simple part of the available adjustment states, i.e., the part that says
     * if an adjustment is in progress or if the adjustment feature is idle (= "not in progress at
     * the moment").
     */
    enum class SimpleAdjustmentState { STARTED, STOPPED }


    /**
     * Whether the adjustment is in progress.
     */
    public val isStarted: Boolean get() = simpleState == SimpleAdjustmentState.STARTED

    /**
     * Whether the adjustment is idle.
     */
    public val isStopped: Boolean get() = !isStarted
}
