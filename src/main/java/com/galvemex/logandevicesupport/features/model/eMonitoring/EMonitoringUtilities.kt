/*
 * Converts generated communication objects (tables and single records for logging, usage, automat
 * and scenario data) into the library's Lds model types, one public function per object kind. Each
 * public converter takes a nullable device object and returns null when that object is null, and,
 * for most list-producing and several single-object converters, also when its content is null;
 * otherwise it maps each entry field by field, keeping order and length. Private helpers for
 * classifier classes, automat types and time stamps are shared by several converters. Nothing is
 * stored between calls, so the functions can be called in any order; the baseline and
 * progressive-level converters also write a debug line to the shared privacy logger of
 * deviceIoInstance.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.ClassifierClassToProgramTypeMapping
import com.galvemex.communicationtypes.generated.ClassifierClassToSituationMapping
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingDeviceDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingGhostAutomatUsage
import com.galvemex.communicationtypes.generated.DataLoggingGhostAutomatUsageDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotAdjustment
import com.galvemex.communicationtypes.generated.DataLoggingSlotAdjustmentTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotCorrection
import com.galvemex.communicationtypes.generated.DataLoggingSlotCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotUsage
import com.galvemex.communicationtypes.generated.DataLoggingSlotUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingUser
import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAdjustments
import com.galvemex.communicationtypes.generated.UsageLoggingAdjustmentsTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingCorrection
import com.galvemex.communicationtypes.generated.UsageLoggingCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomat
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV2
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV3
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV3DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingProgressiveLevelUsageDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingScenarioModelToSlotTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingSlotAllocation
import com.galvemex.communicationtypes.generated.UsageLoggingSlotUnlock
import com.galvemex.communicationtypes.generated.UsageLoggingSpeechLocatorDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingState
import com.galvemex.communicationtypes.generated.UsageLoggingStateDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingTotalUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUnlockUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUsageTime
import com.galvemex.communicationtypes.generated.UsageLoggingUsageTimeTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingAcclimatization
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingDevice
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingGhostAutomatUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotAdjustment
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingUser
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingAcclimatizationV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingAdjustments
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingBaseline
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomat
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV3
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingProgressiveLevelUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSlotAllocation
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSpeechLocator
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingState
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingTotalUsageTime
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUnlockUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUsageTime
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.services.internal.toLds
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomat
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomatType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToProgramTypeMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToSituationMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdScenarioContext
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituation
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituationCluster
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.logandevicesupport.utilities.convertSecondsToDateTime
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Used only through its companion object; the class has no instance members.
 */
internal class EMonitoringUtilities {
  /**
   * Every function here is stateless and depends only on its argument, apart from the two logging
   * converters, which use the global deviceIoInstance.
   */
  companion object {
    /**
     * Returns null for a null table or null content; an empty content array gives an empty list,
     * not null, so callers can tell "absent" from "present but empty".
     */
    fun toProgramInstanceKeys(programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?): List<LdsProgramInstanceKey>? =
      programInstanceKeyTable?.content?.map {
        // The program type is derived from the whole key entry through
        // ProgramType.fromProgramInstanceKey, the next two constructor arguments are passed as
        // null positionally, and only instanceNr is copied directly.
        LdsProgramInstanceKey(
          ProgramType.fromProgramInstanceKey(it), null, null, it.instanceNr
        )
      }

    /**
     * Only the scenario foreign key is carried over, unwrapped from its key wrapper through value;
     * any other fields of the entry are dropped.
     */
    fun toHdScenarioContexts(scenarioContexts: HdScenarioContextTableDeviceObject?): List<LdsHdScenarioContext>? =
      scenarioContexts?.content?.map { LdsHdScenarioContext(scenarioForeignKey = it.scenarioForeignKey.value) }

    /**
     * Same pattern as the scenario contexts: each cluster keeps only its unwrapped scenario
     * foreign key, so clusters and contexts can be joined on that value.
     */
    fun toHdSituationClusters(situationClusters: HdSituationClusterTableDeviceObject?): List<LdsHdSituationCluster>? =
      situationClusters?.content?.map { LdsHdSituationCluster(scenarioForeignKey = it.scenarioForeignKey.value) }

    /**
     * Each situation keeps only the unwrapped foreign key of its cluster, which links it to an
     * entry produced by toHdSituationClusters.
     */
    fun toHdSituations(situations: HdSituationTableDeviceObject?): List<LdsHdSituation>? =
      situations?.content?.map { LdsHdSituation(situationClusterForeignKey = it.situationClusterForeignKey.value) }

    /**
     * The when is used as an expression, so it must cover every AutomatType constant; adding a
     * constant to AutomatType stops this from compiling until a branch is added here.
     */
    private fun toAutomatType(type: AutomatType): LdsAutomatType = when (type) {
      AutomatType.MAIN_AUTOMAT -> { LdsAutomatType.MainAutomat }
      AutomatType.MEDIA_SENSE_OS -> { LdsAutomatType.MediaSenseOs }
    }

    /**
     * Null table or null content gives null; otherwise one LdsAutomat per entry, in table order.
     */
    fun toAutomates(table: AutomatesDeviceObject?): List<LdsAutomat>? =
      table?.content?.map {
        // The automat type goes through toAutomatType, while the scenario foreign key is unwrapped
        // to its raw value.
        LdsAutomat(automatType = toAutomatType(it.automatType), scenarioForeignKey = it.scenarioForeignKey.value)
      }

    /**
     * Converts each classifier class with its toLds extension, keeping input order; an empty input
     * yields an empty list. Shared by the three converters that carry class lists.
     */
    private fun toLdsClassifierClasses(classifierClasses: List<ClassifierClass>): List<LdsClassifierClass> {
      val list = ArrayList<LdsClassifierClass>()
      for (cc in classifierClasses) {
        list.add(cc.toLds())
      }
      return list
    }

    /**
     * Each mapping entry becomes one LdsClassifierClassToSituationMapping whose class list is
     * converted through toLdsClassifierClasses.
     */
    fun toAutomatClassToSituationMappings(table: AutomatClassToSituationMappingDeviceObject?): List<LdsClassifierClassToSituationMapping>? =
      table?.content?.map {
        // Unlike the other foreign keys in this object, situationForeignKeys is passed as a list
        // of the key objects themselves, not unwrapped through value, and it goes in as the second
        // positional argument.
        LdsClassifierClassToSituationMapping(
          classes = toLdsClassifierClasses(it.classes.toList()), it.situationForeignKeys.toList()
        )
      }

    /**
     * Returns a single mapping, not a list: null for a null object or null content, otherwise the
     * converted classes next to the program types copied into a list.
     */
    fun toGhostAutomatClassToProgramTypeMapping(mapping: GhostAutomatClassToProgramTypeMappingDeviceObject?): LdsClassifierClassToProgramTypeMapping? =
      mapping?.content?.let { content ->
        LdsClassifierClassToProgramTypeMapping(
          classes = toLdsClassifierClasses(content.classes.toList()),
          programTypes = content.programTypes.toList()
        )
      }

    /**
     * Same shape as the ghost-automat class mapping: the classes are converted and the per-class
     * seconds of operation are copied into a list without any check that both lists have the same
     * length.
     */
    fun toDataLoggingGhostAutomatUsage(usage: DataLoggingGhostAutomatUsageDeviceObject?): LdsDataLoggingGhostAutomatUsage? =
      usage?.content?.let { content ->
        LdsDataLoggingGhostAutomatUsage(
          classes = toLdsClassifierClasses(content.classes.toList()),
          secondsOfOperationSinceLastLoggingReset = content.secondsOfOperationSinceLastLoggingReset.toList()
        )
      }

    /**
     * Splits a TimeStampGuid into its seconds (as time) and its identifier (as counter), keeping
     * both parts, unlike toLdsTimeStampGuidString.
     */
    private fun toLdsTimeStampGuid(timeStampGuid: TimeStampGuid): LdsTimeStampGuid =
      LdsTimeStampGuid(time = timeStampGuid.seconds, counter = timeStampGuid.identifier)

    /**
     * Only the seconds part is formatted through convertSecondsToDateTime, so the identifier is
     * lost and two stamps with the same seconds give the same string.
     */
    private fun toLdsTimeStampGuidString(timeStampGuid: TimeStampGuid): String =
      convertSecondsToDateTime(timeStampGuid.seconds)

    /**
     * Null object or null content gives null.
     */
    fun toLdsDataLoggingUser(dataLoggingUser: DataLoggingUserDeviceObject?): LdsDataLoggingUser? =
      dataLoggingUser?.content?.let {
        // The reset time becomes a formatted string; the operation seconds and boot count are
        // copied unchanged.
        LdsDataLoggingUser(
          lastLoggingResetTime = toLdsTimeStampGuidString(it.lastLoggingResetTime),
          secondsOfOperationSinceLastLoggingReset = it.secondsOfOperationSinceLastLoggingReset,
          bootCountSinceLastLoggingReset = it.bootCountSinceLastLoggingReset
        )
      }

    /**
     * Only the device object is null-checked here; its content is read directly, so a present
     * object always yields a result.
     */
    fun toLdsDataLoggingDevice(dataLoggingDevice: DataLoggingDeviceDeviceObject?): LdsDataLoggingDevice? =
      dataLoggingDevice?.let { LdsDataLoggingDevice(it.content.totalSecondsOfOperation) }

    /**
     * One entry per table row; both foreign keys are unwrapped while the seconds value is copied
     * as it is.
     */
    fun toLdsDataLoggingSlotUsages(dataLoggingSlotUsages: DataLoggingSlotUsageTableDeviceObject?): List<LdsDataLoggingSlotUsage>? =
      dataLoggingSlotUsages?.content?.map {
        LdsDataLoggingSlotUsage(
          situationForeignKey = it.situationForeignKey.value,
          scenarioContextForeignKey = it.scenarioContextForeignKey.value,
          secondsOfOperationSinceLastLoggingReset = it.secondsOfOperationSinceLastLoggingReset
        )
      }

    /**
     * As with the device record, only the wrapper is null-checked and the hours value is taken
     * straight from its content.
     */
    fun toLdsDataLoggingAcclimatization(automaticAcclimatizationHoursOfOperation: DataLoggingAcclimatizationDeviceObject?): LdsDataLoggingAcclimatization? =
      automaticAcclimatizationHoursOfOperation?.let { LdsDataLoggingAcclimatization(it.content.automaticAcclimatizationHoursOfOperation) }

    /**
     * Row-by-row conversion in which the adjustment count is unwrapped through value alongside the
     * two foreign keys.
     */
    fun toLdsDataLoggingSlotAdjustments(table: DataLoggingSlotAdjustmentTableDeviceObject?): List<LdsDataLoggingSlotAdjustment>? =
      table?.content?.map {
        LdsDataLoggingSlotAdjustment(
          situationForeignKey = it.situationForeignKey.value,
          scenarioContextForeignKey = it.scenarioContextForeignKey.value,
          adjustmentsSinceLastLoggingReset = it.adjustmentsSinceLastLoggingReset.value
        )
      }

    /**
     * Mirrors the slot-adjustment conversion, with the correction value unwrapped instead of an
     * adjustment count.
     */
    fun toLdsDataLoggingSlotCorrections(table: DataLoggingSlotCorrectionTableDeviceObject?): List<LdsDataLoggingSlotCorrection>? =
      table?.content?.map {
        LdsDataLoggingSlotCorrection(
          situationForeignKey = it.situationForeignKey.value,
          scenarioContextForeignKey = it.scenarioContextForeignKey.value,
          correctionSinceLastLoggingReset = it.correctionSinceLastLoggingReset.value
        )
      }

    /**
     * The safe-call chain folds a null object, null content and a null state into the single null
     * branch; the when must stay exhaustive, so a new UsageLoggingState constant needs a branch
     * here.
     */
    fun toLdsUsageLoggingState(state: UsageLoggingStateDeviceObject?): LdsUsageLoggingState? = when (state?.content?.usageLoggingState) {
      UsageLoggingState.SUSPENDED -> LdsUsageLoggingState.Suspended
      UsageLoggingState.RUNNING -> LdsUsageLoggingState.Running
      null -> null
    }

    /**
     * Returns from inside let; the elvis branch is reached only when baseline itself is null,
     * because a non-null baseline always returns from within the block.
     */
    fun toUsageLoggingBaseline(baseline: UsageLoggingBaselineDeviceObject?): LdsUsageLoggingBaseline? {
      baseline?.let {
        // Logs the string form of the start TimeStampGuid at debug level before conversion, so the
        // log shows the unformatted value.
        deviceIoInstance.privacyLogger.debug("EMonitoring Utilities", "Start Time = ${it.content.startTime}".toPublic())
        // The start time is reduced to a formatted date-time string from its seconds part; the
        // usage seconds and boot count are copied unchanged.
        return LdsUsageLoggingBaseline(
          startTime = toLdsTimeStampGuidString(it.content.startTime),
          secondsOfUsage = it.content.secondsOfUsage,
          bootCount = it.content.bootCount
        )
      } ?: return null
    }

    /**
     * Only the wrapper is null-checked; the total seconds of usage are copied directly from
     * content.
     */
    fun toLdsUsageLoggingTotalUsageTime(totalUsageTime: UsageLoggingTotalUsageTimeDeviceObject?): LdsUsageLoggingTotalUsageTime? =
      totalUsageTime?.let { LdsUsageLoggingTotalUsageTime(it.content.totalSecondsOfUsage) }

    /**
     * Keeps just the seconds of usage for each row, in table order.
     */
    fun toLdsUsageLoggingUsageTimes(usageTimes: UsageLoggingUsageTimeTableDeviceObject?): List<LdsUsageLoggingUsageTime>? =
      usageTimes?.content?.map { LdsUsageLoggingUsageTime(it.secondsOfUsage) }

    /**
     * Each scenario-model-to-slot row becomes a slot allocation made of the two unwrapped foreign
     * keys.
     */
    fun toUsageLoggingScenarioModelToSlots(slots: UsageLoggingScenarioModelToSlotTableDeviceObject?): List<LdsUsageLoggingSlotAllocation>? =
      slots?.content?.map {
        LdsUsageLoggingSlotAllocation(
          situationForeignKey = it.situationForeignKey.value,
          scenarioContextForeignKey = it.scenarioContextForeignKey.value
        )
      }

    /**
     * The input gain offset scaling is unwrapped through value; the content itself is not
     * null-checked.
     */
    fun toUsageLoggingAcclimatizationV2(acclimatization: UsageLoggingAcclimatizationV2DeviceObject?): LdsUsageLoggingAcclimatizationV2? =
      acclimatization?.let { LdsUsageLoggingAcclimatizationV2(it.content.inputGainOffsetScaling.value) }

    /**
     * The outer lambda names its parameter it explicitly and the inner let on content shadows it,
     * so inside the constructor call it refers to the content, not the device object.
     */
    fun toUsageLoggingGhostAutomat(ghostAutomat: UsageLoggingGhostAutomatDeviceObject?): LdsUsageLoggingGhostAutomat? =
      ghostAutomat?.let { it: UsageLoggingGhostAutomatDeviceObject ->
        it.content.let {
          // The seven category values are copied field by field by name with no scaling or
          // summing.
          LdsUsageLoggingGhostAutomat(
            conversationOneOnOne = it.conversationOneOnOne,
            conversationSmallGroup = it.conversationSmallGroup,
            conversationLargeGroup = it.conversationLargeGroup,
            conversationNoise = it.conversationNoise,
            noise = it.noise,
            music = it.music,
            quiet = it.quiet
          )
        }
      }

    /**
     * Same structure as the first ghost automat converter, with autoStereoZoom as an eighth field.
     */
    fun toUsageLoggingGhostAutomatV2(ghostAutomatV2: UsageLoggingGhostAutomatV2DeviceObject?): LdsUsageLoggingGhostAutomatV2? =
      ghostAutomatV2?.let { it: UsageLoggingGhostAutomatV2DeviceObject ->
        it.content.let {
          // Field names match those of the content one to one, so a field added to either side has
          // to be added here by hand.
          LdsUsageLoggingGhostAutomatV2(
            conversationOneOnOne = it.conversationOneOnOne,
            conversationSmallGroup = it.conversationSmallGroup,
            conversationLargeGroup = it.conversationLargeGroup,
            conversationNoise = it.conversationNoise,
            noise = it.noise,
            music = it.music,
            quiet = it.quiet,
            autoStereoZoom = it.autoStereoZoom
          )
        }
      }

    /**
     * Same structure again; this version adds speechInLoudNoiseDnnNr on top of the V2 fields.
     */
    fun toUsageLoggingGhostAutomatV3(ghostAutomatV3: UsageLoggingGhostAutomatV3DeviceObject?): LdsUsageLoggingGhostAutomatV3? =
      ghostAutomatV3?.let { it: UsageLoggingGhostAutomatV3DeviceObject ->
        it.content.let {
          // Nine fields are copied unchanged from content; only the device object is null-checked.
          LdsUsageLoggingGhostAutomatV3(
            conversationOneOnOne = it.conversationOneOnOne,
            conversationSmallGroup = it.conversationSmallGroup,
            conversationLargeGroup = it.conversationLargeGroup,
            conversationNoise = it.conversationNoise,
            noise = it.noise,
            music = it.music,
            quiet = it.quiet,
            autoStereoZoom = it.autoStereoZoom,
            speechInLoudNoiseDnnNr = it.speechInLoudNoiseDnnNr
          )
        }
      }

    /**
     * Each row keeps only its count of user adjustments, unwrapped through value.
     */
    fun toLdsUsageLoggingAdjustments(adjustments: UsageLoggingAdjustmentsTableDeviceObject?): List<LdsUsageLoggingAdjustments>? =
      adjustments?.content?.map {
        LdsUsageLoggingAdjustments(numberOfUserAdjustments = it.numberOfUserAdjustments.value)
      }

    /**
     * Each row keeps only its average step correction, unwrapped through value.
     */
    fun toLdsUsageLoggingCorrections(corrections: UsageLoggingCorrectionTableDeviceObject?): List<LdsUsageLoggingCorrection>? =
      corrections?.content?.map {
        LdsUsageLoggingCorrection(averageStepCorrection = it.averageStepCorrection.value)
      }

    /**
     * Only the device object is null-checked; the five direction values are read straight from its
     * content.
     */
    fun toLdsUsageLoggingSpeechLocator(locator: UsageLoggingSpeechLocatorDeviceObject?): LdsUsageLoggingSpeechLocator? =
      locator?.let {
        // Front, left, right, back and no-target values are copied unchanged in that order.
        LdsUsageLoggingSpeechLocator(
          front = it.content.front,
          left = it.content.left,
          right = it.content.right,
          back = it.content.back,
          noTarget = it.content.noTarget,
        )
      }

    /**
     * Same return-from-let pattern as the baseline converter: null input reaches the elvis branch,
     * anything else returns from inside the block.
     */
    fun toLdsUsageLoggingProgressiveLevelUsage(progressiveLevelUsage: UsageLoggingProgressiveLevelUsageDeviceObject?): LdsUsageLoggingProgressiveLevelUsage? {
      progressiveLevelUsage?.let {
        // Writes the total seconds at debug level through the privacy logger before building the
        // result.
        deviceIoInstance.privacyLogger.debug("EMonitoring Utilities", "Progressive Level TotalSecondsOfOperation = ${it.content.totalSecondsOfOperation}".toPublic())
        // The result carries only the total seconds of operation from content.
        return LdsUsageLoggingProgressiveLevelUsage(totalSecondsOfOperation = it.content.totalSecondsOfOperation)
      } ?: return null
    }

    /**
     * Null table or null content gives null; otherwise one entry per row, in table order.
     */
    fun toLdsUsageLoggingUnlockUsageTable(unlockUsageTable: UsageLoggingUnlockUsageTableDeviceObject?): List<LdsUsageLoggingUnlockUsage>? =
      unlockUsageTable?.content?.map {
        // Both the unlock time in seconds and the unlock count are copied unchanged.
        LdsUsageLoggingUnlockUsage(
          secondsOfUnlockTimeSinceLastLoggingReset = it.secondsOfUnlockTimeSinceLastLoggingReset,
          unlockCountSinceLastLoggingReset = it.unlockCountSinceLastLoggingReset
        )
      }
  }
}
