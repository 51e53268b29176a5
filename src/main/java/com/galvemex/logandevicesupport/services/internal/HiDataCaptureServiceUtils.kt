/*
 * Converts hearing instrument state read from the devices into the Lds model types used by the hi
 * state capture service. Top-level toLds extensions map generated enums one to one. Companion
 * functions convert tables and optional objects, mostly turning a missing object into an empty
 * list so that callers need no null checks. toHiStateCapture builds the result for one side: it
 * takes that device's entry from HiStateFeatureImpl and adds values from the volume, battery, mic
 * attenuation, equalizer, ambient balance and supported adjustments features. deviceIoInstance
 * decides which optional device objects are read.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.DynamicServiceState
import com.galvemex.communicationtypes.generated.Validity
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDmDeviceType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDynamicServiceState
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsValidity
import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClassToProgramTypeMapping
import com.galvemex.communicationtypes.generated.ClassifierClassToSituationMapping
import com.galvemex.communicationtypes.generated.ClassifierProportionState
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.Dm30DeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.internal.AmbientBalanceFeatureImpl
import com.galvemex.logandevicesupport.features.internal.BatteryFeatureImpl
import com.galvemex.logandevicesupport.features.internal.EqualizerFeatureImpl
import com.galvemex.logandevicesupport.features.internal.HiStateFeatureImpl
import com.galvemex.logandevicesupport.features.internal.MicAttenuationFeatureImpl
import com.galvemex.logandevicesupport.features.internal.SupportedAdjustmentsFeatureImpl
import com.galvemex.logandevicesupport.features.internal.VolumeFeatureImpl
import com.galvemex.logandevicesupport.features.model.FittingIdObject
import com.galvemex.logandevicesupport.features.model.hiStateCapture.ActiveProgram
import com.galvemex.logandevicesupport.features.model.hiStateCapture.GhostProgram
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiSession
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiState
import com.galvemex.logandevicesupport.features.model.hiStateCapture.MobileSession
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ActiveProgramInfo
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ForeignKeyArray
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.GhostProgramInfo
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiSessionInfo
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateInfo
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsActiveScenarioContext
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomat
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomatType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToProgramTypeMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToSituationMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierProportionState
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDmDeviceDescriptor
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDynamicServiceStateDescriptor
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdScenarioContext
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituation
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituationCluster
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsStreamingType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.toLds
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsToggleSequence
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsVolumeObject
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.MobileSessionInfo
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.PercentArray
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ProductInfo
import java.util.NoSuchElementException

/**
 * The when is used as an expression and must be exhaustive, so a new ClassifierClass constant
 * stops compilation until it is mapped here.
 */
internal fun ClassifierClass.toLds(): LdsClassifierClass {
    return when (this) {
        ClassifierClass.NONE -> LdsClassifierClass.None
        ClassifierClass.SPEECH_IN_QUIET -> LdsClassifierClass.SpeechInQuiet
        ClassifierClass.QUIET -> LdsClassifierClass.Quiet
        ClassifierClass.SPEECH_IN_NOISE -> LdsClassifierClass.SpeechInNoise
        ClassifierClass.NOISE -> LdsClassifierClass.Noise
        ClassifierClass.REVERBERANT_SPEECH -> LdsClassifierClass.ReverberantSpeech
        ClassifierClass.IN_CAR -> LdsClassifierClass.InCar
        ClassifierClass.MUSIC -> LdsClassifierClass.Music
        ClassifierClass.AUTO_STEREO_ZOOM -> LdsClassifierClass.AutoStereoZoom
        ClassifierClass.CONVERSATION_ONE_ON_ONE -> LdsClassifierClass.ConversationOneOnOne
        ClassifierClass.CONVERSATION_SMALL_GROUP -> LdsClassifierClass.ConversationSmallGroup
        ClassifierClass.CONVERSATION_LARGE_GROUP -> LdsClassifierClass.ConversationLargeGroup
        ClassifierClass.CONVERSATION_NOISE -> LdsClassifierClass.ConversationNoise
        ClassifierClass.NOISE_NO_SPEECH -> LdsClassifierClass.NoiseNoSpeech
        ClassifierClass.SPEECH_IN_LOUD_NOISE_DNN_NR -> LdsClassifierClass.SpeechInLoudNoiseDnnNR
    }
}

/**
 * Exhaustive one-to-one mapping; a new service state must be added here before the code compiles.
 */
internal fun DynamicServiceState.toLds() : LdsDynamicServiceState {
    return when (this) {
        DynamicServiceState.UNAVAILABLE -> LdsDynamicServiceState.Unavailable
        DynamicServiceState.AVAILABLE -> LdsDynamicServiceState.Available
        DynamicServiceState.ACTIVE -> LdsDynamicServiceState.Active
        DynamicServiceState.NOTIFYING -> LdsDynamicServiceState.Notifying
        DynamicServiceState.ON_HOLD -> LdsDynamicServiceState.OnHold
    }
}

/**
 * Maps the two validity values one to one.
 */
internal fun Validity.toLds(): LdsValidity {
    return when (this) {
        Validity.INVALID -> LdsValidity.Invalid
        Validity.VALID ->  LdsValidity.Valid
    }
}


/**
 * Exhaustive mapping of the four DM device types; a new type breaks compilation until it is
 * mapped.
 */
internal fun DmDeviceType.toLds(): LdsDmDeviceType{
    return when (this){
        DmDeviceType.MEDIA_STREAMER -> LdsDmDeviceType.MediaStreamer
        DmDeviceType.ROGER_ADULT -> LdsDmDeviceType.RogerAdult
        DmDeviceType.ROGER_SCHOOL -> LdsDmDeviceType.RogerSchool
        DmDeviceType.AIR_STREAM_MIC -> LdsDmDeviceType.AirStreamMic
    }
}

/**
 * All functions live in the companion object and keep no state, so each call depends only on its
 * arguments.
 */
class HiDataCaptureServiceUtils {
    companion object {
        /**
         * Keeps the input order, so positions still line up with any parallel data.
         */
        private fun toLdsClassifierClasses(classifierClasses: List<ClassifierClass>): List<LdsClassifierClass> {
            return classifierClasses.map { it.toLds() }
        }

        /**
         * Active classes and proportions are converted separately and each keeps its own order.
         * Each percent value is narrowed to Short, so proportions of 40 and 60 become a
         * PercentArray of [40, 60].
         */
        private fun toLdsClassifierProportionState(classifierProportionState: ClassifierProportionState): LdsClassifierProportionState {
            val lds = toLdsClassifierClasses(classifierProportionState.activeClasses.toList())
            return LdsClassifierProportionState(
                lds,
                PercentArray(classifierProportionState.proportions.map { percent -> percent.value.toShort() })
            )
        }

        /**
         * A null mapping, or null fields inside it, yields empty lists, so the result is never
         * null.
         */
        private fun toGhostAutomatClassToProgramTypeMapping(ghostAutomatClassToProgramTypeMapping: ClassifierClassToProgramTypeMapping?): LdsClassifierClassToProgramTypeMapping {
            return LdsClassifierClassToProgramTypeMapping(
                ghostAutomatClassToProgramTypeMapping?.classes?.toList()?.let { toLdsClassifierClasses(it) } ?: listOf(),
                (ghostAutomatClassToProgramTypeMapping?.programTypes ?: arrayOf()).toList()
            )
        }

        /**
         * Delegates to the shared proportion state conversion without any change.
         */
        private fun toLdsConversationalClassifierAverageProportionState(averageProportionState: ClassifierProportionState): LdsClassifierProportionState {
            return toLdsClassifierProportionState(averageProportionState)
        }

        /**
         * Identical conversion to the average state. Only the state that the caller passes
         * differs.
         */
        private fun toLdsConversationalClassifierRemappedAverageProportionState(remappedAverageProportionState: ClassifierProportionState): LdsClassifierProportionState {
            return toLdsClassifierProportionState(remappedAverageProportionState)
        }

        /**
         * Each mapping keeps its classes converted to Lds values and its situation foreign keys
         * copied element by element into a list.
         */
        private fun toClassifierClassToSituationMappings(automatClassToSituationMappings: Array<ClassifierClassToSituationMapping>): List<LdsClassifierClassToSituationMapping> {
            return automatClassToSituationMappings.toList().map { mapping ->
                val classes = toLdsClassifierClasses(mapping.classes.toList())
                val situationForeignKeys = mapping.situationForeignKeys

                return@map LdsClassifierClassToSituationMapping(classes, situationForeignKeys.map { situationForeignKey -> situationForeignKey })
            }
        }

        /**
         * A missing context becomes the LdsActiveScenarioContext.undefined marker rather than
         * null.
         */
        private fun toLdsActiveScenarioContext(activeScenarioContext: ActiveScenarioContext?): LdsActiveScenarioContext {
            return activeScenarioContext?.let { activeScenarioContext ->
                LdsActiveScenarioContext(activeScenarioContext.scenarioContextForeignKey)
            } ?: LdsActiveScenarioContext.undefined
        }

        /**
         * The dynamic, static and V2 static toggle sequence converters all share this wrapper.
         */
        private fun toLdsToggleSequence(scenarioForeignKeys: List<Short>): LdsToggleSequence =
            LdsToggleSequence(ForeignKeyArray(scenarioForeignKeys))

        private fun toLdsDynamicToggleSequence(dynamicToggleSequence: DynamicToggleSequenceDeviceObject): LdsToggleSequence {
            // Unwraps each scenario context key and narrows it to Short.
            val scenarioForeignKeys = dynamicToggleSequence.content.scenarioContextForeignKeys.map { key -> key.value.toShort() }
            return toLdsToggleSequence(scenarioForeignKeys)
        }

        private fun toLdsStaticToggleSequence(staticToggleSequence: StaticToggleSequenceDeviceObject?): LdsToggleSequence {
            // A missing object or missing content gives an empty toggle sequence, not null.
            val scenarioForeignKeys = staticToggleSequence?.content?.scenarioContextForeignKeys?.map { key -> key.value.toShort() } ?: listOf()
            return toLdsToggleSequence(scenarioForeignKeys)
        }

        /**
         * Same conversion as the first static sequence, applied to the V2 device object.
         */
        private fun toLdsStaticToggleSequenceV2(staticToggleSequence: StaticToggleSequenceV2DeviceObject?): LdsToggleSequence {
            val scenarioForeignKeys = staticToggleSequence?.content?.scenarioContextForeignKeys?.map { key -> key.value.toShort() } ?: listOf()
            return toLdsToggleSequence(scenarioForeignKeys)
        }

        /**
         * A null table gives an empty list. Each context keeps only its scenario foreign key.
         */
        private fun toLdsHdScenarioContexts(hdScenarioContextTable: HdScenarioContextTableDeviceObject?): List<LdsHdScenarioContext> =
            hdScenarioContextTable?.content?.map { context -> LdsHdScenarioContext(context.scenarioForeignKey) } ?: listOf()

        private fun toLdsHdSituationClusters(hdSituationClusterTable: HdSituationClusterTableDeviceObject?): List<LdsHdSituationCluster> =
            hdSituationClusterTable?.content?.map { cluster -> LdsHdSituationCluster(cluster.scenarioForeignKey) } ?: listOf()

        /**
         * Public. Each situation keeps only the raw value of its cluster foreign key.
         */
        fun toLdsHdSituations(hdSituationTable: HdSituationTableDeviceObject?): List<LdsHdSituation> =
            hdSituationTable?.content?.map { situation -> LdsHdSituation(situation.situationClusterForeignKey.value) } ?: listOf()

        private fun toLdsProgramInstanceKeys(programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?): List<LdsProgramInstanceKey> {
            // For keys whose program types are 1, 255 and 4, two entries come back, because
            // mapNotNull drops the null produced for 255. The mediaSenseOsType and rogerType slots
            // are passed as null for table entries.
            return programInstanceKeyTable?.content?.mapNotNull { key ->
                // Entries with program type 255 are skipped
                if (key.programType.value != 255) {
                    LdsProgramInstanceKey(
                        ProgramType.fromInt(key.programType.value),
                        null,
                        null,
                        key.instanceNr
                    )
                } else {
                    null
                }
            } ?: listOf()
        }

        private fun toLdsAutomats(
            automatTable: AutomatesDeviceObject?
        ): List<LdsAutomat> {
            return automatTable?.content?.map { automat ->
                val automatType = when (automat.automatType) {
                    AutomatType.MAIN_AUTOMAT -> LdsAutomatType.MainAutomat
                    AutomatType.MEDIA_SENSE_OS -> LdsAutomatType.MediaSenseOs
                }
                val scenarioForeignKey = automat.scenarioForeignKey
                LdsAutomat(automatType, scenarioForeignKey.value)
            } ?: listOf()
        }

        /**
         * Copies all four fields, including the media sense and roger types, which the table-based
         * conversion leaves null.
         */
        private fun toLdsProgramInstance(programInstance: ProgramInstance): LdsProgramInstanceKey {
            return LdsProgramInstanceKey(
                programInstance.programType,
                programInstance.mediaSenseOsType,
                programInstance.rogerType,
                programInstance.instance
            )
        }

        private fun toLdsProgramInstances(programInstances: List<ProgramInstance>): List<LdsProgramInstanceKey> {
            return programInstances.map { programInstance -> toLdsProgramInstance(programInstance) }
        }

        /**
         * The scenario key is unwrapped to its raw value and the state is mapped through the
         * DynamicServiceState extension.
         */
        private fun toLdsDynamicServiceStateDescriptor(descriptor: DynamicServiceStateDescriptor): LdsDynamicServiceStateDescriptor {
            return LdsDynamicServiceStateDescriptor(
                descriptor.scenarioContextForeignKey.value,
                descriptor.serviceState.toLds()
            )
        }

        /**
         * A null table or null content gives an empty list.
         */
        private fun toLdsA2dpServiceStateTable(serviceStates: A2dpServiceStateTableDeviceObject?): List<LdsDynamicServiceStateDescriptor> {
            return serviceStates?.content?.map { descriptor -> toLdsDynamicServiceStateDescriptor(descriptor) } ?: listOf()
        }

        private fun toLdsDm30ServiceStateTable(serviceStates: Dm30ServiceStateTableDeviceObject?): List<LdsDynamicServiceStateDescriptor> {
            return serviceStates?.content?.map { descriptor -> toLdsDynamicServiceStateDescriptor(descriptor) } ?: listOf()
        }

        /**
         * Takes a non-null table, and toHiStateInfo supplies the empty-list fallback through let.
         */
        private fun toLdsStreamingServiceTypeTable(table: StreamingTypeTableDeviceObject): List<LdsStreamingType> =
            table.content.map { streamingTypeBox -> streamingTypeBox.streamingType.toLds() }

        /**
         * Keeps only the validity of each classic Bluetooth device entry.
         */
        private fun toBtClassicDeviceTable(btClassicDevices: BtClassicDeviceTableDeviceObject): List<LdsValidity> =
            btClassicDevices.content.map { bluetoothDeviceBox -> bluetoothDeviceBox.validity.toLds() }

        private fun toDm30DeviceTable(dm30Devices: Dm30DeviceTableDeviceObject?): List<LdsValidity> =
            dm30Devices?.content?.map { dm30DevicesBox -> dm30DevicesBox.validity.toLds() } ?: listOf()

        /**
         * Public. Each descriptor keeps its device type, network id and validity, and a missing
         * table gives an empty list.
         */
        fun toDmDeviceTable(dmDevices: DmDeviceTableDeviceObject?): List<LdsDmDeviceDescriptor> {
            return dmDevices?.content?.map { descriptor ->
                LdsDmDeviceDescriptor(
                    descriptor.deviceType.toLds(),
                    descriptor.networkId,
                    descriptor.validity.toLds()
                )
            } ?: listOf()
        }

        private fun toDmServiceStateTable(dmServiceStates: DmServiceStateTableDeviceObject?): List<LdsDynamicServiceStateDescriptor> {
            return dmServiceStates?.content?.map { descriptor -> toLdsDynamicServiceStateDescriptor(descriptor) } ?: listOf()
        }

        private fun toVolumeObject(
            activeProgram: ActiveProgram?,
            ambientBalance: AmbientBalanceFeatureImpl,
            supportedAdjustments: SupportedAdjustmentsFeatureImpl
        ): LdsVolumeObject? {
            // With no active program or an undefined identifier the result is null, and the
            // supported features are never queried.
            val identifier = activeProgram?.programInstance?.identifier ?: ForeignKey.undefined
            if (identifier == ForeignKey.undefined) return null
            val supportedFeatures = supportedAdjustments.getSupportedFeatures(identifier)
            // The ambient balance value is read only when the active program reports support for
            // it. Otherwise the result is null.
            if (supportedFeatures.supportsAmbientBalance) {
                return LdsVolumeObject(ambientBalance.value.value.toInt())
            }

            return null
        }

        private fun toBatteryStateOfCharge(
            device: LDSDevice,
            batteryFeature: BatteryFeatureImpl?
        ): Int? {
            // Null when the feature is null, holds no information yet, or has no entry for this
            // device.
            return batteryFeature?.batteryInformation?.value?.get(device)?.percentage
        }

        private fun toHiStateInfo(
            ldsDevice: LDSDevice,
            hiState: HiState?,
            ambientBalance: AmbientBalanceFeatureImpl,
            batteryFeature: BatteryFeatureImpl?,
            supportedAdjustments: SupportedAdjustmentsFeatureImpl,
            activeProgram: ActiveProgram?
        ): HiStateInfo? {
            // A missing hi state gives null, and then battery and volume are not read at all. The
            // arguments below are positional and must follow the HiStateInfo constructor order.
            // Proportion states and the dynamic toggle sequence stay null when missing, while
            // tables fall back to empty lists.
            if (hiState == null) return null
            return HiStateInfo(
                toLdsActiveScenarioContext(hiState.activeScenarioContext),
                hiState.conversationalClassifierAverageProportionState?.content?.let { toLdsConversationalClassifierAverageProportionState(it) },
                hiState.conversationalClassifierRemappedAverageProportionState?.content?.let { toLdsConversationalClassifierRemappedAverageProportionState(it) },
                hiState.dynamicToggleSequence?.let { toLdsDynamicToggleSequence(it) },
                hiState.a2dpServiceStateTable?.let { toLdsA2dpServiceStateTable(it) } ?: listOf(),
                hiState.btClassicDeviceTable?.let { toBtClassicDeviceTable(it) } ?: listOf(),
                hiState.dm30DeviceTable?.let { toDm30DeviceTable(it) } ?: listOf(),
                hiState.dm30ServiceStateTable?.let { toLdsDm30ServiceStateTable(it) } ?: listOf(),
                hiState.dmDeviceTable?.let { toDmDeviceTable(it) } ?: listOf(),
                hiState.dmServiceTable?.let { toDmServiceStateTable(it) } ?: listOf(),
                toVolumeObject(activeProgram, ambientBalance, supportedAdjustments),
                toBatteryStateOfCharge(ldsDevice, batteryFeature),
                hiState.streamTypeTable?.let { toLdsStreamingServiceTypeTable(it) } ?: listOf()
            )
        }

        /**
         * Uses associate, so if two devices report the same side, the one iterated later wins.
         */
        private fun getHiTypes(devices: Set<LDSDevice>): Map<Side, String> {
            return devices.associate { device ->
                device.side to device.productId.id
            }
        }

        private fun toHiSessionInfo(device: LDSDevice, hiSession: HiSession?, hiType: String): HiSessionInfo {
            // Battery support needs both the state-of-charge object and the charging-state object.
            val hasBatterySupport =
                deviceIoInstance.isDeviceObjectSupported(
                    device,
                    DeviceObjectId.BATTERY_STATE_OF_CHARGE
                ) && deviceIoInstance.isDeviceObjectSupported(
                    device,
                    DeviceObjectId.BATTERY_CHARGING_STATE
                )
            val productInfo = ProductInfo(hiType, hasBatterySupport)
            // Null when there is no session or no fitting id. Otherwise the wrapper has
            // createHash(device) called on it before use.
            val fittingId = hiSession?.fittingId?.let { FittingIdObject(it).also { it.createHash(device) } }
            // Every table conversion below accepts a null session and yields an empty result, so
            // only fittingId can be null.
            return HiSessionInfo(
                fittingId,
                toLdsHdScenarioContexts(hiSession?.hdScenarioContextTable),
                toLdsHdSituationClusters(hiSession?.hdSituationClusterTable),
                toLdsHdSituations(hiSession?.hdSituationTable),
                toLdsProgramInstanceKeys(hiSession?.programInstanceKeyTable),
                // Devices supporting the V2 object use the V2 static toggle sequence
                if (deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2)) {
                    toLdsStaticToggleSequenceV2(hiSession?.staticToggleSequenceV2)
                } else {
                    toLdsStaticToggleSequence(hiSession?.staticToggleSequence)
                },
                toLdsAutomats(hiSession?.automates),
                toClassifierClassToSituationMappings(hiSession?.automatClassToSituationMapping?.content ?: arrayOf()),
                toGhostAutomatClassToProgramTypeMapping(hiSession?.ghostAutomatClassToProgramTypeMapping?.content),
                productInfo
            )
        }

        /**
         * Also returns null when the program exists but has no program instance, because the
         * identifier is required.
         */
        private fun toActiveProgramInfo(program: ActiveProgram?): ActiveProgramInfo? {
            return if (program == null) {
                null
            } else {
                val identifier = program.programInstance?.let { toLdsProgramInstance(it) }
                val dynamicToggleSequence = toLdsProgramInstances(program.dynamicToggleSequence)
                identifier?.let { ActiveProgramInfo(it, program.isAutomat, dynamicToggleSequence) }
            }
        }

        /**
         * Keeps only the program type of the ghost program.
         */
        private fun toGhostProgramInfo(ghostProgram: GhostProgram?): GhostProgramInfo? {
            return if (ghostProgram == null) {
                null
            } else {
                GhostProgramInfo(ghostProgram.programType)
            }
        }

        /**
         * Converts the mobile session's static toggle sequence of program instances into keys.
         */
        private fun toMobileSessionInfo(mobileSession: MobileSession?): MobileSessionInfo? {
            return if (mobileSession == null) {
                null
            } else {
                MobileSessionInfo(toLdsProgramInstances(mobileSession.staticToggleSequence))
            }
        }

        /**
         * Builds the capture for the first device on the requested side. The return inside forEach
         * exits this function, because forEach is inline. If that device has no hi state entry,
         * the result is null. If no device is on that side, the loop ends and
         * NoSuchElementException is thrown.
         */
        fun toHiStateCapture(
            side: Side,
            devices: Set<LDSDevice>,
            ambientBalance: AmbientBalanceFeatureImpl,
            volumeFeatureImpl: VolumeFeatureImpl,
            batteryFeature: BatteryFeatureImpl,
            micAttenuationFeatureImpl: MicAttenuationFeatureImpl,
            equalizerFeatureImpl: EqualizerFeatureImpl,
            supportedAdjustments: SupportedAdjustmentsFeatureImpl,
            hiStateFeatureImpl: HiStateFeatureImpl
        ): HiStateCapture? {
            val sideAndHiTypes = getHiTypes(devices)
            devices.forEach { device ->
                if (device.side == side) {
                    val hiStateObject = hiStateFeatureImpl.hiStateObject.value[device] ?: return null
                    val hiType = sideAndHiTypes[side] ?: ""
                    return HiStateCapture(
                        toHiSessionInfo(device, hiStateObject.hiSession, hiType),
                        toHiStateInfo(
                            device,
                            hiStateObject.hiState,
                            ambientBalance,
                            batteryFeature,
                            supportedAdjustments,
                            hiStateObject.activeProgram
                        ),
                        toActiveProgramInfo(hiStateObject.activeProgram),
                        toGhostProgramInfo(hiStateObject.ghostProgram),
                        toMobileSessionInfo(hiStateObject.mobileSession),
                        hiStateObject.automaticAcclimatizationHoursOfOperation,
                        hiStateObject.inputGainOffsetScaling,
                        micAttenuationFeatureImpl.micAttenuation.value[device] == true,
                        volumeFeatureImpl.value.value[device],
                        equalizerFeatureImpl.bandSteps.value
                    )
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }
}
