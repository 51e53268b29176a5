/*
 * Bundles eleven generated device objects (scenario context, two classifier states, a dynamic
 * toggle sequence and several service and device tables) into one immutable value. Each of them
 * may be null, so a reader has to check every field separately.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.BtClassicDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierRemappedAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.Dm30DeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject

/**
 * No parameter has a default, so each caller passes all eleven values, with null for the absent
 * ones. Equals, hashCode and copy cover all eleven fields, so two captures are equal only when
 * every part matches. dmServiceTable holds a DmServiceStateTableDeviceObject and streamTypeTable
 * holds a StreamingTypeTableDeviceObject.
 */
data class HiState(
    val activeScenarioContext: ActiveScenarioContext?,
    val conversationalClassifierAverageProportionState: ConversationalClassifierAverageProportionStateDeviceObject?,
    val conversationalClassifierRemappedAverageProportionState: ConversationalClassifierRemappedAverageProportionStateDeviceObject?,
    val dynamicToggleSequence: DynamicToggleSequenceDeviceObject?,
    val a2dpServiceStateTable: A2dpServiceStateTableDeviceObject?,
    val btClassicDeviceTable: BtClassicDeviceTableDeviceObject?,
    val dm30ServiceStateTable: Dm30ServiceStateTableDeviceObject?,
    val dm30DeviceTable: Dm30DeviceTableDeviceObject?,
    val dmDeviceTable: DmDeviceTableDeviceObject?,
    val dmServiceTable: DmServiceStateTableDeviceObject?,
    val streamTypeTable: StreamingTypeTableDeviceObject?
)
