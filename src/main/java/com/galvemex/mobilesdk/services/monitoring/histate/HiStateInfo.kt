/*
 * Presents the native HiStateInfo capture model through SDK types and converts every field once,
 * when the instance is built. A nullable nested object becomes null when the native value is
 * absent. Tables are mapped element by element, and batteryCharge passes through unchanged.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable

@Serializable(
    with = HiStateInfoSerializer::class,
)
/**
 * As a data class, its equality and hashCode depend only on the wrapped native model, because
 * every converted field is declared in the body.
 */
data class HiStateInfo internal constructor(internal val hiSateInfo: com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateInfo) {
    val activeScenarioContext = hiSateInfo.activeScenarioContext?.let { ActiveScenarioContext(it) }

    val conversationalClassifierAverageProportionState =
        hiSateInfo.conversationalClassifierAverageProportionState?.let { ClassifierProportionState(it) }

    val conversationalClassifierRemappedAverageProportionState =
        hiSateInfo.conversationalClassifierRemappedAverageProportionState?.let {
            ClassifierProportionState(it)
        }

    val dynamicToggleSequence = hiSateInfo.dynamicToggleSequence?.let { ToggleSequence(it) }

    /**
     * Each table uses map, so the result keeps the length and order of the native list, and an
     * empty table stays empty.
     */
    val a2dpServiceStateTable = hiSateInfo.a2dpServiceStateTable.map { DynamicServiceStateDescriptor(it) }

    val btClassicDeviceTable = hiSateInfo.btClassicDeviceTable.map { it.toSdkValidity() }

    val dm30DeviceTable = hiSateInfo.dm30DeviceTable.map { it.toSdkValidity() }

    val dm30ServiceStateTable = hiSateInfo.dm30ServiceStateTable.map { DynamicServiceStateDescriptor(it) }

    val dmDeviceTable = hiSateInfo.dmDeviceTable.map { DmDeviceDescriptor(it) }

    val dmServiceStateTable = hiSateInfo.dmServiceStateTable.map { DynamicServiceStateDescriptor(it) }

    val ambientBalance = hiSateInfo.ambientBalance?.let { VolumeObject(it) }

    val batteryCharge = hiSateInfo.batteryCharge

    val streamingTypeTable = hiSateInfo.streamingTypeTable.map { it.toSdkStreamingType() }
}
