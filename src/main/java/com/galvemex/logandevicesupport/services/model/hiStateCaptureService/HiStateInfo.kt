/*
 * Holds one serializable snapshot of captured state: optional scenario, classifier, toggle, volume
 * and battery values, plus lists of device, service and streaming tables.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so kotlinx.serialization treats each one as required by default
 * when decoding; the list tables cannot be omitted, though they may be empty.
 */
@Serializable
data class HiStateInfo(
    val activeScenarioContext: LdsActiveScenarioContext?,
    val conversationalClassifierAverageProportionState: LdsClassifierProportionState?,
    val conversationalClassifierRemappedAverageProportionState: LdsClassifierProportionState?,
    val dynamicToggleSequence: LdsToggleSequence?,
    val a2dpServiceStateTable: List<LdsDynamicServiceStateDescriptor>,
    val btClassicDeviceTable: List<LdsValidity>,
    val dm30DeviceTable: List<LdsValidity>,
    val dm30ServiceStateTable: List<LdsDynamicServiceStateDescriptor>,
    val dmDeviceTable: List<LdsDmDeviceDescriptor>,
    val dmServiceStateTable: List<LdsDynamicServiceStateDescriptor>,
    val ambientBalance: LdsVolumeObject?,
    val batteryCharge: Int?,
    val streamingTypeTable: List<LdsStreamingType>
)
