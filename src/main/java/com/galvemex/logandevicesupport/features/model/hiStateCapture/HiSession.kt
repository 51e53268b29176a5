/*
 * Groups what was captured for one fitting: a required fitting id plus nine device-object tables,
 * each nullable. Any subset of tables may be null, so consumers must handle each one being absent.
 * Being a data class, it gets generated equality, hashing, copy and toString over all ten
 * properties.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject

/**
 * Both toggle-sequence variants are independent fields, so a session may hold either one, both or
 * neither. To change one table, use copy.
 */
data class HiSession(
    val fittingId: FittingId,
    val hdScenarioContextTable: HdScenarioContextTableDeviceObject?,
    val hdSituationClusterTable: HdSituationClusterTableDeviceObject?,
    val hdSituationTable: HdSituationTableDeviceObject?,
    val programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
    val staticToggleSequence: StaticToggleSequenceDeviceObject?,
    val staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject?,
    val automates: AutomatesDeviceObject?,
    val automatClassToSituationMapping: AutomatClassToSituationMappingDeviceObject?,
    val ghostAutomatClassToProgramTypeMapping: GhostAutomatClassToProgramTypeMappingDeviceObject?
)
