/*
 * Turns the bytes of one device object into a typed value, choosing both the parser and the
 * wrapper class from the receiver id alone. Singular ids pass all of serializedData to their
 * content type's deserializeFrom. Table ids first take the selector through select(), read
 * selector.count records with deserializeArrayFrom and hand selector.offset to the wrapper. The
 * byte order, little endian unless given, is passed to every parser unchanged. Several ids share
 * one content type, so identical bytes give different wrapper classes depending on the id they are
 * read under.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

/**
 * Reads the device object of this id from its bytes: the structure of a singular object, or
 * selector.count structures of a table starting at selector.offset. Ids without a device object
 * class throw IllegalArgumentException, and so does a table read without a selector.
 */
fun DeviceObjectId.deserialize(
    serializedData: Array<Byte>,
    selector: ElementSelector? = null,
    byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
): DeviceObject {
    // A local function, so only table branches demand a selector. Singular branches never call it
    // and ignore any selector passed in. When the selector is null, requireNotNull throws
    // IllegalArgumentException with this message, and $this puts the id's toString into the text.
    fun select() = requireNotNull(selector) { "Failed to deserialize $this, reason: a table needs an element selector" }
    // The when is returned directly. Each branch parses the content and builds one wrapper around
    // it, and an exception thrown by a parser passes to the caller unchanged because nothing here
    // catches it.
    return when (this) {
        // TEST_NUMERIC and the two array ids below that use TestNumeric all parse the same record
        // type. The singular branch reads one record from the whole array, and the others read
        // selector.count records.
        DeviceObjectId.TEST_NUMERIC -> TestNumericDeviceObject(TestNumeric.deserializeFrom(serializedData, byteOrder))
        // With a selector of count 3 and offset 10, three TestNumeric records are parsed from the
        // start of serializedData and the wrapper is built with offset 10. The offset only travels
        // along to the wrapper and does not move the read position.
        DeviceObjectId.TEST_NUMERIC_ARRAY -> select().let { TestNumericArrayDeviceObject(TestNumeric.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // TEST_STRUCT2 and TEST_STRUCT2_ARRAY form the same singular-versus-table pair as
        // TestNumeric, this time over the TestStruct2 record.
        DeviceObjectId.TEST_STRUCT2 -> TestStruct2DeviceObject(TestStruct2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TEST_STRUCT2_ARRAY -> select().let { TestStruct2ArrayDeviceObject(TestStruct2.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The quantized pair again shares one content type, TestNumericQuantized, between the
        // singular id and the array id.
        DeviceObjectId.TEST_NUMERIC_QUANTIZED -> TestNumericQuantizedDeviceObject(TestNumericQuantized.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TEST_NUMERIC_ARRAY_QUANTIZED -> select().let { TestNumericArrayQuantizedDeviceObject(TestNumericQuantized.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // TEST_DYNAMIC_ARRAY reads exactly the records that TEST_NUMERIC_ARRAY reads. Only the
        // wrapper class differs, so the id is the only thing that tells the two results apart.
        DeviceObjectId.TEST_DYNAMIC_ARRAY -> select().let { TestDynamicArrayDeviceObject(TestNumeric.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The read-limit tests pick their record type by id. The read array and TEST_MAX_READ use
        // TestBlob252Bytes, the read-write array uses TestBlob248Bytes, and TEST_MAX_READ_WRITE
        // uses TestBlob251Bytes.
        DeviceObjectId.TEST_MAX_READ_ARRAY -> select().let { TestMaxReadArrayDeviceObject(TestBlob252Bytes.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.TEST_MAX_READ_WRITE_ARRAY -> select().let { TestMaxReadWriteArrayDeviceObject(TestBlob248Bytes.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.TEST_MAX_READ -> TestMaxReadDeviceObject(TestBlob252Bytes.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TEST_MAX_READ_WRITE -> TestMaxReadWriteDeviceObject(TestBlob251Bytes.deserializeFrom(serializedData, byteOrder))
        // TEST_CRASH parses the same TestBlob252Bytes content as TEST_MAX_READ and differs only in
        // its wrapper.
        DeviceObjectId.TEST_CRASH -> TestCrashDeviceObject(TestBlob252Bytes.deserializeFrom(serializedData, byteOrder))
        // BATTERY_STATE and BATTERY_STATE_V2 go to separate box types, so each version's layout is
        // read only by its own parser.
        DeviceObjectId.BATTERY_STATE -> BatteryStateDeviceObject(BatteryStateBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_STATE_V2 -> BatteryStateV2DeviceObject(BatteryStateV2Box.deserializeFrom(serializedData, byteOrder))
        // The estimate, charge, health, id and gauge branches that follow are all singular reads.
        // None of them consults the selector, even when one is passed.
        DeviceObjectId.BATTERY_STATE_ESTIMATE -> BatteryStateEstimateDeviceObject(BatteryStateEstimate.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_STATE_OF_CHARGE -> BatteryStateOfChargeDeviceObject(BatteryStateOfCharge.deserializeFrom(serializedData, byteOrder))
        // The charging state arrives boxed in ChargingStateBox and is wrapped by
        // BatteryChargingStateDeviceObject, whose fixed id matches this branch.
        DeviceObjectId.BATTERY_CHARGING_STATE -> BatteryChargingStateDeviceObject(ChargingStateBox.deserializeFrom(serializedData, byteOrder))
        // BATTERY_STATE_OF_HEALTH_V2 has its own BatteryStateOfHealthV2 type. This differs from
        // the toggle sequence and home scenario context V2 ids further down, which reuse their
        // first version's type.
        DeviceObjectId.BATTERY_STATE_OF_HEALTH -> BatteryStateOfHealthDeviceObject(BatteryStateOfHealth.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2 -> BatteryStateOfHealthV2DeviceObject(BatteryStateOfHealthV2.deserializeFrom(serializedData, byteOrder))
        // The charge at charging start reuses BatteryStateOfCharge, the same parser as
        // BATTERY_STATE_OF_CHARGE, so both payloads are read with one layout.
        DeviceObjectId.BATTERY_STATE_OF_CHARGE_AT_CHARGING_START -> BatteryStateOfChargeAtChargingStartDeviceObject(BatteryStateOfCharge.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_ID -> BatteryIdDeviceObject(BatteryId.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_GAUGE -> BatteryGaugeDeviceObject(BatteryGauge.deserializeFrom(serializedData, byteOrder))
        // Voltage and remaining usage time each read a type named after the id, taking the whole
        // payload from serializedData.
        DeviceObjectId.RECHARGEABLE_BATTERY_VOLTAGE -> RechargeableBatteryVoltageDeviceObject(RechargeableBatteryVoltage.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_REMAINING_USAGE_TIME -> BatteryRemainingUsageTimeDeviceObject(BatteryRemainingUsageTime.deserializeFrom(serializedData, byteOrder))
        // Actions that carry no data parse Void and still get their own wrapper, so the id
        // survives in the result even when the payload holds nothing. Many actions below follow
        // this pattern.
        DeviceObjectId.RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION -> ResetBatteryRemainingUsageTimeStatisticsActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.MINSKY_STATE -> MinskyStateDeviceObject(MinskyStateBox.deserializeFrom(serializedData, byteOrder))
        // The receiver branches each read a distinct content type, and the sensor identification
        // arrives in a box type, ReceiverSensorIdentificationBox.
        DeviceObjectId.RECEIVER_ID_DATA -> ReceiverIdDataDeviceObject(ReceiverIdData.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.RECEIVER_ACTIVE_VENT -> ReceiverActiveVentDeviceObject(ReceiverActiveVent.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.RECEIVER_SENSOR_IDENTIFICATION -> ReceiverSensorIdentificationDeviceObject(ReceiverSensorIdentificationBox.deserializeFrom(serializedData, byteOrder))
        // The accelerometer self test is a pair: the action carries Void, and the result id parses
        // AccelerometerSelfTestResult.
        DeviceObjectId.ACCELEROMETER_SELF_TEST_ACTION -> AccelerometerSelfTestActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ACCELEROMETER_SELF_TEST_RESULT -> AccelerometerSelfTestResultDeviceObject(AccelerometerSelfTestResult.deserializeFrom(serializedData, byteOrder))
        // Lock state is read through ImplantLockStateBox and lock details through ImplantLockInfo,
        // two separate types behind two ids.
        DeviceObjectId.IMPLANT_LOCK_STATE -> ImplantLockStateDeviceObject(ImplantLockStateBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.IMPLANT_LOCK_INFO -> ImplantLockInfoDeviceObject(ImplantLockInfo.deserializeFrom(serializedData, byteOrder))
        // ICS_ID reads an IcsId, a singular value named after the id.
        DeviceObjectId.ICS_ID -> IcsIdDeviceObject(IcsId.deserializeFrom(serializedData, byteOrder))
        // Starting conditioning takes a StartImplantConditioningAction payload, whereas starting
        // an impedance measurement and stopping a measurement, on the next lines, carry Void.
        DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION -> StartImplantConditioningActionDeviceObject(StartImplantConditioningAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION -> StartImplantImpedanceMeasurementActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION -> StopImplantMeasurementActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // IMPLANT_MEASUREMENT_INFO is a singular read, while the impedance data after it is a
        // table that requires a selector.
        DeviceObjectId.IMPLANT_MEASUREMENT_INFO -> ImplantMeasurementInfoDeviceObject(ImplantMeasurementInfo.deserializeFrom(serializedData, byteOrder))
        // A table read needs the selector even when its count is 0, because select() runs before
        // deserializeArrayFrom is called.
        DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> select().let { ImplantImpedanceMeasurementDataDeviceObject(ImplantImpedanceMeasurementData.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // START_NRI_ACTION carries a StartNriAction payload, and the matching results come as a
        // table under NRI_MEASUREMENT_DATA.
        DeviceObjectId.START_NRI_ACTION -> StartNriActionDeviceObject(StartNriAction.deserializeFrom(serializedData, byteOrder))
        // The tank voltage is a singular read placed between the two NRI ids and has its own type.
        DeviceObjectId.IMPLANT_TANK_VOLTAGE -> ImplantTankVoltageDeviceObject(ImplantTankVoltage.deserializeFrom(serializedData, byteOrder))
        // The record type ImplantNriMeasurementData is named differently from the id, and this
        // branch is where the two are linked.
        DeviceObjectId.NRI_MEASUREMENT_DATA -> select().let { NriMeasurementDataDeviceObject(ImplantNriMeasurementData.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // MuteAction is shared by three actions: the electric and acoustic mute here, and
        // SET_CROS_MUTE_ACTION further down. One layout serves all three.
        DeviceObjectId.ELECTRIC_MUTE_ACTION -> ElectricMuteActionDeviceObject(MuteAction.deserializeFrom(serializedData, byteOrder))
        // MuteState likewise serves both ELECTRIC_MUTE and CROS_MUTE, and the wrapper class is the
        // only difference in the result.
        DeviceObjectId.ELECTRIC_MUTE -> ElectricMuteDeviceObject(MuteState.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ACOUSTIC_MUTE_ACTION -> AcousticMuteActionDeviceObject(MuteAction.deserializeFrom(serializedData, byteOrder))
        // Entering and exiting implant measurement are payload-free actions read as Void.
        DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION -> EnterImplantMeasurementActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION -> ExitImplantMeasurementActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // VolumeObject is the most reused content type here. It backs the electric volume, volume
        // offset, volume reference, VOLUME, T_NOISER_VOLUME, CROS_BALANCE and AMBIENT_BALANCE
        // values, as well as the volume offset, ambient balance and both volume step tables.
        DeviceObjectId.ELECTRIC_VOLUME -> ElectricVolumeDeviceObject(VolumeObject.deserializeFrom(serializedData, byteOrder))
        // VolumeRange backs six range ids: ELECTRIC_VOLUME_RANGE, VOLUME_FULL_RANGE, VOLUME_RANGE,
        // T_NOISER_VOLUME_RANGE, CROS_BALANCE_RANGE and AMBIENT_BALANCE_RANGE.
        DeviceObjectId.ELECTRIC_VOLUME_RANGE -> ElectricVolumeRangeDeviceObject(VolumeRange.deserializeFrom(serializedData, byteOrder))
        // SET_ELECTRIC_VOLUME_ACTION has no V2 in its name yet parses VolumeActionV2. The V2 set
        // actions for volume, end user adjustment, T_NOISER volume, CROS balance and ambient
        // balance use the same type.
        DeviceObjectId.SET_ELECTRIC_VOLUME_ACTION -> SetElectricVolumeActionDeviceObject(VolumeActionV2.deserializeFrom(serializedData, byteOrder))
        // LogBlobChunk records make up three tables: EXCEPTION_LOG_BLOB_SPD, DEVICE_LOG_BLOB_SPD
        // and EXCEPTION_LOG_BLOB. A chunk read under any of them has one layout.
        DeviceObjectId.EXCEPTION_LOG_BLOB_SPD -> select().let { ExceptionLogBlobSpdDeviceObject(LogBlobChunk.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The T-mic signal status arrives boxed in TMicSignalStatusBox.
        DeviceObjectId.T_MIC_SIGNAL_STATUS -> TMicSignalStatusDeviceObject(TMicSignalStatusBox.deserializeFrom(serializedData, byteOrder))
        // Progressive level has a value, a range, an apply action and a set action, and each is
        // read through its own type.
        DeviceObjectId.PROGRESSIVE_LEVEL -> ProgressiveLevelDeviceObject(ProgressiveLevel.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PROGRESSIVE_LEVEL_RANGE -> ProgressiveLevelRangeDeviceObject(ProgressiveLevelRange.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.APPLY_PROGRESSIVE_LEVEL_ACTION -> ApplyProgressiveLevelActionDeviceObject(ApplyProgressiveLevelAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_PROGRESSIVE_LEVEL_ACTION -> SetProgressiveLevelActionDeviceObject(SetProgressiveLevelAction.deserializeFrom(serializedData, byteOrder))
        // Playing the identification LED pattern carries no payload and is read as Void.
        DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION -> PlayIdentificationLedPatternActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // The device log reads the same LogBlobChunk records as the exception logs, so only the
        // wrapper separates the two.
        DeviceObjectId.DEVICE_LOG_BLOB_SPD -> select().let { DeviceLogBlobSpdDeviceObject(LogBlobChunk.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Attached power source, stimulation control and attached head piece are boxed values,
        // while battery measurement data is read directly as BatteryMeasurementData.
        DeviceObjectId.ATTACHED_POWER_SOURCE -> AttachedPowerSourceDeviceObject(AttachedPowerSourceBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.STIMULATION_CONTROL_ACTION -> StimulationControlActionDeviceObject(StimulationControlBox.deserializeFrom(serializedData, byteOrder))
        // The battery estimation measurement is started by a Void action, and its data is read
        // under the next id.
        DeviceObjectId.START_BATTERY_ESTIMATION_MEASUREMENT_ACTION -> StartBatteryEstimationMeasurementActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_MEASUREMENT_DATA -> BatteryMeasurementDataDeviceObject(BatteryMeasurementData.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ATTACHED_HEAD_PIECE -> AttachedHeadPieceDeviceObject(AttachedHeadPieceBox.deserializeFrom(serializedData, byteOrder))
        // The implant configuration is a singular read of ImplantConfiguration.
        DeviceObjectId.IMPLANT_CONFIGURATION -> ImplantConfigurationDeviceObject(ImplantConfiguration.deserializeFrom(serializedData, byteOrder))
        // The fitting session type for the set action is read as FittingSessionTypeBox, a box
        // rather than a bare enum.
        DeviceObjectId.SET_CI_FITTING_SESSION_TYPE_ACTION -> SetCiFittingSessionTypeActionDeviceObject(FittingSessionTypeBox.deserializeFrom(serializedData, byteOrder))
        // The back telemetry RSSI readings form a table of ImplantBackTelemetryRssiTable records,
        // so the element type carries the table's name.
        DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> select().let { ImplantBackTelemetryRssiTableDeviceObject(ImplantBackTelemetryRssiTable.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The digital listening check mode action has its own payload type, named after the id.
        DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION -> SetCiDigitalListeningCheckModeActionDeviceObject(SetCiDigitalListeningCheckModeAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.HELIOS_PIF_ADDRESS -> HELIOS_PIF_ADDRESSDeviceObject(HeliosPifAddress.deserializeFrom(serializedData, byteOrder))
        // The phone ear side config is read as PhoneEarSideConfig, separate from the
        // PHONE_EAR_SIDE value further down, which has a type of its own.
        DeviceObjectId.PHONE_EAR_SIDE_CONFIG -> PhoneEarSideConfigDeviceObject(PhoneEarSideConfig.deserializeFrom(serializedData, byteOrder))
        // Setting the volume offset takes a VolumeOffsetAction, but reading it back under
        // VOLUME_OFFSET yields a VolumeObject, so the written and read forms differ.
        DeviceObjectId.SET_VOLUME_OFFSET_ACTION -> SetVolumeOffsetActionDeviceObject(VolumeOffsetAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.VOLUME_OFFSET -> VolumeOffsetDeviceObject(VolumeObject.deserializeFrom(serializedData, byteOrder))
        // With count 4, four VolumeObject records are parsed in order, and the wrapper receives
        // the selector's offset unchanged.
        DeviceObjectId.VOLUME_OFFSET_TABLE -> select().let { VolumeOffsetTableDeviceObject(VolumeObject.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The volume reference is one more singular VolumeObject read, which only its wrapper
        // distinguishes from VOLUME.
        DeviceObjectId.VOLUME_REFERENCE -> VolumeReferenceDeviceObject(VolumeObject.deserializeFrom(serializedData, byteOrder))
        // The full range shares VolumeRange with the other range ids, so nothing in the parsed
        // value marks it as the full range. Only the wrapper does.
        DeviceObjectId.VOLUME_FULL_RANGE -> VolumeFullRangeDeviceObject(VolumeRange.deserializeFrom(serializedData, byteOrder))
        // The ambient balance table reads VolumeObject records, the same type as the singular
        // AMBIENT_BALANCE value further down.
        DeviceObjectId.AMBIENT_BALANCE_TABLE -> select().let { AmbientBalanceTableDeviceObject(VolumeObject.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Resetting user parameters is a Void action.
        DeviceObjectId.RESET_USER_PARAMETERS_ACTION -> ResetUserParametersActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // The beamformer strength override and the binaural beamformer settings come in pairs. The
        // set action parses its own action type, while the matching table reads element records
        // through a selector.
        DeviceObjectId.SET_BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_ACTION -> SetBeamformerStrengthOverrideEnableActionDeviceObject(SetBeamformerStrengthOverrideEnableAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE -> select().let { BeamformerStrengthOverrideEnableTableDeviceObject(BeamformerStrengthOverrideEnable.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_BINAURAL_BEAMFORMER_ENABLE_ACTION -> SetBinauralBeamformerEnableActionDeviceObject(SetBinauralBeamformerEnableAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE -> select().let { BinauralBeamformerEnableTableDeviceObject(BinauralBeamformerEnable.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // SET_BASS_TREBLE_ACTION, BASS_TREBLE and BASS_TREBLE_TABLE all parse
        // BassTrebleAbsoluteStrength, so the value set, the value read and each table entry have
        // one layout.
        DeviceObjectId.SET_BASS_TREBLE_ACTION -> SetBassTrebleActionDeviceObject(BassTrebleAbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BASS_TREBLE -> BassTrebleDeviceObject(BassTrebleAbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BASS_TREBLE_TABLE -> select().let { BassTrebleTableDeviceObject(BassTrebleAbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The bass and treble offset is written through SetRelativeStrengthAction and read as a
        // table of RelativeStrength records. The strength delta ids further down repeat this
        // pairing.
        DeviceObjectId.SET_BASS_TREBLE_OFFSET_ACTION -> SetBassTrebleOffsetActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BASS_TREBLE_OFFSET_TABLE -> select().let { BassTrebleOffsetTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // ActiveSituation needs one byte. The first UInt8 of serializedData becomes the raw value
        // of its ForeignKey, and that single record is wrapped.
        DeviceObjectId.ACTIVE_SITUATION -> ActiveSituationDeviceObject(ActiveSituation.deserializeFrom(serializedData, byteOrder))
        // The V2 volume step table still reads VolumeObject records, the same element type as
        // VOLUME_STEP_TABLE further down.
        DeviceObjectId.VOLUME_STEP_TABLE_V2 -> select().let { VolumeStepTableV2DeviceObject(VolumeObject.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // CONNECTION reads a Connection value, and the reset action after it carries Void.
        DeviceObjectId.CONNECTION -> ConnectionDeviceObject(Connection.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.RESET_CONNECTION_RELATED_DATA_ACTION -> ResetConnectionRelatedDataActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // Although it is an action, the notification registration goes through select() and reads
        // ObjectId records, so calling it without a selector throws.
        DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> select().let { SetNotificationRegistrationTableActionDeviceObject(ObjectId.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Persistent and volatile access ids are read through separate types, PersistentAccessId
        // and VolatileAccessId.
        DeviceObjectId.PERSISTENT_ACCESS_ID_STATE -> PersistentAccessIdStateDeviceObject(PersistentAccessId.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.VOLATILE_ACCESS_ID_STATE -> VolatileAccessIdStateDeviceObject(VolatileAccessId.deserializeFrom(serializedData, byteOrder))
        // Server lock, config transaction and atomic access each come as an action paired with a
        // state id. Each state is read as a descriptor type distinct from its action type.
        DeviceObjectId.SERVER_LOCK_ACTION -> ServerLockActionDeviceObject(ServerLockAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SERVER_LOCK_STATE -> ServerLockStateDeviceObject(ServerLockStateDescriptor.deserializeFrom(serializedData, byteOrder))
        // The config transaction action arrives boxed in ConfigTransactionActionBox, unlike the
        // server lock and atomic access actions, which use plain action types.
        DeviceObjectId.CONFIG_TRANSACTION_ACTION -> ConfigTransactionActionDeviceObject(ConfigTransactionActionBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CONFIG_TRANSACTION_STATE -> ConfigTransactionStateDeviceObject(ConfigTransactionStateDescriptor.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ATOMIC_ACCESS_ACTION -> AtomicAccessActionDeviceObject(AtomicAccessAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ATOMIC_ACCESS_STATE -> AtomicAccessStateDeviceObject(AtomicAccessStateDescriptor.deserializeFrom(serializedData, byteOrder))
        // The reboot action carries a RebootModeTypeBox rather than Void, so its payload is parsed
        // as a mode value.
        DeviceObjectId.REBOOT_ACTION -> RebootActionDeviceObject(RebootModeTypeBox.deserializeFrom(serializedData, byteOrder))
        // Boot cycle, fitting delta cycle and fitting ids each map to a type of their own name.
        DeviceObjectId.BOOT_CYCLE_ID -> BootCycleIdDeviceObject(BootCycleId.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.FITTING_DELTA_CYCLE_ID -> FittingDeltaCycleIdDeviceObject(FittingDeltaCycleId.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.FITTING_ID -> FittingIdDeviceObject(FittingId.deserializeFrom(serializedData, byteOrder))
        // The configuration type is a boxed value, ConfigurationTypeBox.
        DeviceObjectId.CONFIGURATION_TYPE -> ConfigurationTypeDeviceObject(ConfigurationTypeBox.deserializeFrom(serializedData, byteOrder))
        // The activity tuning branch reads ActivityTuningSecret as a singular value.
        DeviceObjectId.ACTIVITY_TUNING_SECRET -> ActivityTuningSecretDeviceObject(ActivityTuningSecret.deserializeFrom(serializedData, byteOrder))
        // RENDEZVOUS_ID parses its content as an EncryptionKey. The id name and the type name
        // differ, so this branch is where the two are linked.
        DeviceObjectId.RENDEZVOUS_ID -> RendezvousIdDeviceObject(EncryptionKey.deserializeFrom(serializedData, byteOrder))
        // The four HD tables read their own record types, except HD_SCENARIO_TABLE on the next
        // line.
        DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> select().let { HdScenarioContextTableDeviceObject(HdScenarioContext.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // With count 5, Void.deserializeArrayFrom is asked for five records, and the result goes
        // to the wrapper with the selector's offset.
        DeviceObjectId.HD_SCENARIO_TABLE -> select().let { HdScenarioTableDeviceObject(Void.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> select().let { HdSituationClusterTableDeviceObject(HdSituationCluster.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.HD_SITUATION_TABLE -> select().let { HdSituationTableDeviceObject(HdSituation.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // ACTIVE_SCENARIO_CONTEXT wraps an ActiveScenarioContext, which matches the fixed id of
        // ActiveScenarioContextDeviceObject.
        DeviceObjectId.ACTIVE_SCENARIO_CONTEXT -> ActiveScenarioContextDeviceObject(ActiveScenarioContext.deserializeFrom(serializedData, byteOrder))
        // ToggleSequence backs STATIC_TOGGLE_SEQUENCE, its V2 and DYNAMIC_TOGGLE_SEQUENCE, so the
        // V2 id does not change the content layout.
        DeviceObjectId.STATIC_TOGGLE_SEQUENCE -> StaticToggleSequenceDeviceObject(ToggleSequence.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2 -> StaticToggleSequenceV2DeviceObject(ToggleSequence.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> DynamicToggleSequenceDeviceObject(ToggleSequence.deserializeFrom(serializedData, byteOrder))
        // The toggle and direct activation actions have distinct V2 types, ToggleActionV2 and
        // DirectActivationActionV2, unlike the toggle sequences above.
        DeviceObjectId.TOGGLE_ACTION -> ToggleActionDeviceObject(ToggleAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TOGGLE_ACTION_V2 -> ToggleActionV2DeviceObject(ToggleActionV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DIRECT_ACTIVATION_ACTION -> DirectActivationActionDeviceObject(DirectActivationAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 -> DirectActivationActionV2DeviceObject(DirectActivationActionV2.deserializeFrom(serializedData, byteOrder))
        // HOME_SCENARIO_CONTEXT_V2 reads the same HomeScenarioContext as the first version, and
        // only its wrapper differs.
        DeviceObjectId.HOME_SCENARIO_CONTEXT -> HomeScenarioContextDeviceObject(HomeScenarioContext.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.HOME_SCENARIO_CONTEXT_V2 -> HomeScenarioContextV2DeviceObject(HomeScenarioContext.deserializeFrom(serializedData, byteOrder))
        // The home action has its own HomeAction payload.
        DeviceObjectId.HOME_ACTION -> HomeActionDeviceObject(HomeAction.deserializeFrom(serializedData, byteOrder))
        // The streaming type table reads StreamingTypeBox records, one per element the selector
        // asks for.
        DeviceObjectId.STREAMING_TYPE_TABLE -> select().let { StreamingTypeTableDeviceObject(StreamingTypeBox.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Enable, device and user data logging values are singular reads, and each has a type
        // named after its id.
        DeviceObjectId.DATA_LOGGING_ENABLE -> DataLoggingEnableDeviceObject(DataLoggingEnable.deserializeFrom(serializedData, byteOrder))
        // DataLoggingAcclimatization reads one UInt16. In the default little-endian order, the
        // bytes 0x2C 0x01 give 300 hours of operation.
        DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION -> DataLoggingAcclimatizationDeviceObject(DataLoggingAcclimatization.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DATA_LOGGING_DEVICE -> DataLoggingDeviceDeviceObject(DataLoggingDevice.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DATA_LOGGING_USER -> DataLoggingUserDeviceObject(DataLoggingUser.deserializeFrom(serializedData, byteOrder))
        // The slot adjustment table goes to DataLoggingSlotAdjustmentTableDeviceObject, whose
        // equals ignores the offset. Reads of the same records at offsets 0 and 8 therefore
        // compare equal.
        DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> select().let { DataLoggingSlotAdjustmentTableDeviceObject(DataLoggingSlotAdjustment.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The correction and usage slot tables follow the same selector pattern with their own
        // record types.
        DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> select().let { DataLoggingSlotCorrectionTableDeviceObject(DataLoggingSlotCorrection.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> select().let { DataLoggingSlotUsageTableDeviceObject(DataLoggingSlotUsage.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The progressive level logging value is singular, unlike the slot tables around it.
        DeviceObjectId.DATA_LOGGING_PROGRESSIVE_LEVEL -> DataLoggingProgressiveLevelDeviceObject(DataLoggingProgressiveLevel.deserializeFrom(serializedData, byteOrder))
        // The T-mic and unlock usage tables use DataLoggingSlotTmicUsage and DataLoggingSlotUnlock
        // records.
        DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE -> select().let { DataLoggingTMicUsageTableDeviceObject(DataLoggingSlotTmicUsage.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE -> select().let { DataLoggingUnlockUsageTableDeviceObject(DataLoggingSlotUnlock.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.EXCEPTION_LOG_BLOB -> select().let { ExceptionLogBlobDeviceObject(LogBlobChunk.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // RollingLogStatus is shared by EXCEPTION_LOG_STATUS, EXCEPTION_LOG_BLOB_STATUS,
        // BATTERY_DATA_LOG_STATUS and HEART_RATE_MEASUREMENTS_STATUS, while EVENT_LOG_STATUS has
        // its own EventLogStatus.
        DeviceObjectId.EXCEPTION_LOG_STATUS -> ExceptionLogStatusDeviceObject(RollingLogStatus.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS -> ExceptionLogBlobStatusDeviceObject(RollingLogStatus.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.EVENT_LOG_STATUS -> EventLogStatusDeviceObject(EventLogStatus.deserializeFrom(serializedData, byteOrder))
        // UsageLoggingStateBox serves both the set action and the state read, so a state read back
        // has the same layout as what was set.
        DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION -> SetUsageLoggingStateActionDeviceObject(UsageLoggingStateBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_STATE -> UsageLoggingStateDeviceObject(UsageLoggingStateBox.deserializeFrom(serializedData, byteOrder))
        // Total usage time, baseline, acclimatization V2 and the auto acclimatization setup are
        // singular reads, each with a type of its own.
        DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME -> UsageLoggingTotalUsageTimeDeviceObject(UsageLoggingTotalUsageTime.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_BASELINE -> UsageLoggingBaselineDeviceObject(UsageLoggingBaseline.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2 -> UsageLoggingAcclimatizationV2DeviceObject(UsageLoggingAcclimatizationV2.deserializeFrom(serializedData, byteOrder))
        // The scenario model to slot table is read as UsageLoggingSlotAllocation records, and this
        // branch holds the link between that type and the id.
        DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> select().let { UsageLoggingScenarioModelToSlotTableDeviceObject(UsageLoggingSlotAllocation.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The adjustments, correction and usage time tables each use their own usage-logging
        // record type with the standard selector pattern.
        DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> select().let { UsageLoggingAdjustmentsTableDeviceObject(UsageLoggingAdjustments.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> select().let { UsageLoggingCorrectionTableDeviceObject(UsageLoggingCorrection.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> select().let { UsageLoggingUsageTimeTableDeviceObject(UsageLoggingUsageTime.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.AUTO_ACCLIMATIZATION_SETUP -> AutoAcclimatizationSetupDeviceObject(AutoAcclimatizationSetup.deserializeFrom(serializedData, byteOrder))
        // The progressive level usage is a singular read, while the unlock usage on the next line
        // is a table.
        DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> UsageLoggingProgressiveLevelUsageDeviceObject(UsageLoggingProgressiveLevel.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> select().let { UsageLoggingUnlockUsageTableDeviceObject(UsageLoggingSlotUnlock.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Resetting activity logging data is a Void action. Resetting rolling logs takes a
        // RollingLogsBox, and setting the rolling log state takes a RollingLogsModeSelection.
        DeviceObjectId.RESET_ACTIVITY_LOGGING_DATA_ACTION -> ResetActivityLoggingDataActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.RESET_ROLLING_LOGS -> ResetRollingLogsDeviceObject(RollingLogsBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_ROLLING_LOG_STATE_ACTION -> SetRollingLogStateActionDeviceObject(RollingLogsModeSelection.deserializeFrom(serializedData, byteOrder))
        // Charging periods come as a singular summary plus a table of ChargingPeriodsTime records,
        // and usage periods repeat that shape below.
        DeviceObjectId.CHARGING_PERIODS -> ChargingPeriodsDeviceObject(ChargingPeriods.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CHARGING_PERIODS_TIME_TABLE -> select().let { ChargingPeriodsTimeTableDeviceObject(ChargingPeriodsTime.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.USAGE_PERIODS -> UsagePeriodsDeviceObject(UsagePeriods.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_PERIODS_TIME_TABLE -> select().let { UsagePeriodsTimeTableDeviceObject(UsagePeriodsTime.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The unix time of boot exists both per usage period, as a table, and as a singular value
        // under UNIX_TIME_OF_BOOT.
        DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE -> select().let { UsagePeriodsUnixTimeOfBootTableDeviceObject(UsagePeriodsUnixTimeOfBoot.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.UNIX_TIME_OF_BOOT -> UnixTimeOfBootDeviceObject(UnixTimeOfBoot.deserializeFrom(serializedData, byteOrder))
        // Tap gesture actions per usage period are read as a table of UsagePeriodsTapGestureAction
        // records.
        DeviceObjectId.USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE -> select().let { UsagePeriodsTapGestureActionTableDeviceObject(UsagePeriodsTapGestureAction.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The active vent switches are a singular read of ActiveVentSwitches.
        DeviceObjectId.ACTIVE_VENT_SWITCHES -> ActiveVentSwitchesDeviceObject(ActiveVentSwitches.deserializeFrom(serializedData, byteOrder))
        // Interval logging has a duration and a summary as singular reads, followed by tables that
        // each have one record type.
        DeviceObjectId.INTERVAL_LOGGING_INTERVAL_DURATION -> IntervalLoggingIntervalDurationDeviceObject(IntervalLoggingIntervalDuration.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.INTERVAL_LOGGING -> IntervalLoggingDeviceObject(IntervalLogging.deserializeFrom(serializedData, byteOrder))
        // The streaming usage table has two versions with separate record types,
        // IntervalLoggingStreamingUsage and IntervalLoggingStreamingUsageV2.
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE -> select().let { IntervalLoggingStreamingUsageTableDeviceObject(IntervalLoggingStreamingUsage.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2 -> select().let { IntervalLoggingStreamingUsageTableV2DeviceObject(IntervalLoggingStreamingUsageV2.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The step count, time, running and walking distance, activity time, ambient
        // classification and energy expenditure tables each read their own interval logging
        // record.
        DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE -> select().let { IntervalLoggingStepCountTableDeviceObject(IntervalLoggingStepCount.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE -> select().let { IntervalLoggingTimeTableDeviceObject(IntervalLoggingTime.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE -> select().let { IntervalLoggingRunningDistanceTableDeviceObject(IntervalLoggingRunningDistance.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE -> select().let { IntervalLoggingWalkingDistanceTableDeviceObject(IntervalLoggingWalkingDistance.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE -> select().let { IntervalLoggingActivityTimeTableDeviceObject(IntervalLoggingActivityTime.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE -> select().let { IntervalLoggingAmbientClassificationTableDeviceObject(IntervalLoggingAmbientClassification.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE -> select().let { IntervalLoggingEnergyExpenditureTableDeviceObject(IntervalLoggingEnergyExpenditure.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Histogram records back both the NFE and the SNR tables, so the two share a layout and
        // differ only in their wrapper.
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE -> select().let { IntervalLoggingHistogramNfeTableDeviceObject(Histogram.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> select().let { IntervalLoggingHistogramSnrTableDeviceObject(Histogram.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Live values are singular reads, and streaming usage has separate types for its first
        // version and its V2.
        DeviceObjectId.LIVE_STREAMING_USAGE -> LiveStreamingUsageDeviceObject(LiveStreamingUsage.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.LIVE_STREAMING_USAGE_V2 -> LiveStreamingUsageV2DeviceObject(LiveStreamingUsageV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION -> LiveAmbientClassificationDeviceObject(LiveAmbientClassification.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.LIVE_ACTIVITY_TIME -> LiveActivityTimeDeviceObject(LiveActivityTime.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.LIVE_STEP_COUNT -> LiveStepCountDeviceObject(LiveStepCount.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2 -> LiveEnergyExpenditureV2DeviceObject(LiveEnergyExpenditureV2.deserializeFrom(serializedData, byteOrder))
        // DoubleTapStats is read singly here and as a table under
        // USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE, so a live value and a table entry share one
        // layout.
        DeviceObjectId.LIVE_DOUBLE_TAP_STATS -> LiveDoubleTapStatsDeviceObject(DoubleTapStats.deserializeFrom(serializedData, byteOrder))
        // Single tap statistics use their own SingleTapStats type, not DoubleTapStats.
        DeviceObjectId.LIVE_SINGLE_TAP_STATS -> LiveSingleTapStatsDeviceObject(SingleTapStats.deserializeFrom(serializedData, byteOrder))
        // Walking and running distance are singular live reads of their own types.
        DeviceObjectId.LIVE_WALKING_DISTANCE -> LiveWalkingDistanceDeviceObject(LiveWalkingDistance.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.LIVE_RUNNING_DISTANCE -> LiveRunningDistanceDeviceObject(LiveRunningDistance.deserializeFrom(serializedData, byteOrder))
        // The heart rate stream is started by an action with its own payload type, and the stream
        // data is read as HeartRateStreamData.
        DeviceObjectId.HEART_RATE_STREAM_START_ACTION -> HeartRateStreamStartActionDeviceObject(HeartRateStreamStartAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.HEART_RATE_STREAM_DATA -> HeartRateStreamDataDeviceObject(HeartRateStreamData.deserializeFrom(serializedData, byteOrder))
        // BasalMetabolicRate reads two bytes as a UInt16. In little-endian order, 0x40 0x06
        // becomes 1600.
        DeviceObjectId.BASAL_METABOLIC_RATE -> BasalMetabolicRateDeviceObject(BasalMetabolicRate.deserializeFrom(serializedData, byteOrder))
        // Exercise minutes are started manually through an action with its own payload, then read
        // live and as a table per usage period.
        DeviceObjectId.MANUAL_EXERCISE_MINUTES_START_ACTION -> ManualExerciseMinutesStartActionDeviceObject(ManualExerciseMinutesStartAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.LIVE_EXERCISE_MINUTES -> LiveExerciseMinutesDeviceObject(LiveExerciseMinutes.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE -> select().let { UsagePeriodsExerciseMinutesTableDeviceObject(UsagePeriodsExerciseMinutes.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Energy expenditure per usage period is a table of UsagePeriodsEnergyExpenditure records.
        DeviceObjectId.USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE -> select().let { UsagePeriodsEnergyExpenditureTableDeviceObject(UsagePeriodsEnergyExpenditure.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE -> select().let { UsagePeriodsDoubleTapStatsTableDeviceObject(DoubleTapStats.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The program transition log has a status read singly and two tables, one of entries and
        // one of mean current entries.
        DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS -> ProgramTransitionLogStatusDeviceObject(ProgramTransitionLogStatus.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE -> select().let { ProgramTransitionLogTableDeviceObject(ProgramTransitionLogEntry.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> select().let { ProgramTransitionLogMeanCurrentTableDeviceObject(ProgramTransitionLogMeanCurrentEntry.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The battery data log and the heart rate measurements each pair a RollingLogStatus with
        // tables of their own records.
        DeviceObjectId.BATTERY_DATA_LOG_STATUS -> BatteryDataLogStatusDeviceObject(RollingLogStatus.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BATTERY_DATA_LOG_TABLE -> select().let { BatteryDataLogTableDeviceObject(BatteryDataLogEntry.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS -> HeartRateMeasurementsStatusDeviceObject(RollingLogStatus.deserializeFrom(serializedData, byteOrder))
        // The heart rate measurement and temperature tables read separate record types,
        // HeartRateMeasurementsTable and HeartRateMeasurementsTemperatureTable, one record per
        // element.
        DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE -> select().let { HeartRateMeasurementsTableDeviceObject(HeartRateMeasurementsTable.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE -> select().let { HeartRateMeasurementsTemperatureTableDeviceObject(HeartRateMeasurementsTemperatureTable.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Measurement duration and interval is a singular read, and the DSP demo mode action takes
        // a HeartRateDspDemoInput.
        DeviceObjectId.HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL -> HeartRateMeasurementDurationAndIntervalDeviceObject(HeartRateMeasurementDurationAndInterval.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_HEART_RATE_DSP_DEMO_MODE_ACTION -> SetHeartRateDspDemoModeActionDeviceObject(HeartRateDspDemoInput.deserializeFrom(serializedData, byteOrder))
        // The receiver sensor self test is a Void action, and its raw PPG result is read through
        // ReceiverSensorSelfTestResultPpgRaw.
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_ACTION -> ReceiverSensorSelfTestActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW -> ReceiverSensorSelfTestResultPpgRawDeviceObject(ReceiverSensorSelfTestResultPpgRaw.deserializeFrom(serializedData, byteOrder))
        // ClassifierProportionState backs four ids: this level-dependent state and three
        // conversational classifier states further down, the average, the remapped average and the
        // plain proportion state.
        DeviceObjectId.MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE -> MainClassifierLevelDependentProportionStateDeviceObject(ClassifierProportionState.deserializeFrom(serializedData, byteOrder))
        // FeatureActivity is the content of six ids: the noise canceller, wind noise canceller,
        // narrow band coupling factor, beam former, reverberation canceller and shock control
        // activities.
        DeviceObjectId.NOISE_CANCELLER_ACTIVITY -> NoiseCancellerActivityDeviceObject(FeatureActivity.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY -> WindNoiseCancellerActivityDeviceObject(FeatureActivity.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_ACTIVITY -> NarrowBandCouplingFactorActivityDeviceObject(FeatureActivity.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BEAM_FORMER_ACTIVITY -> BeamFormerActivityDeviceObject(FeatureActivity.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.REVERBERATION_CANCELLER_ACTIVITY -> ReverberationCancellerActivityDeviceObject(FeatureActivity.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SHOCK_CONTROL_ACTIVITY -> ShockControlActivityDeviceObject(FeatureActivity.deserializeFrom(serializedData, byteOrder))
        // The AUTOMATES table reads Automat records, and the proportion states table reads
        // SituationProportionState records.
        DeviceObjectId.AUTOMATES -> select().let { AutomatesDeviceObject(Automat.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.AUTOMAT_PROPORTION_STATES -> select().let { AutomatProportionStatesDeviceObject(SituationProportionState.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Setting a working point takes a SetAutomatWorkingPointAction, while releasing it is a
        // Void action.
        DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION -> SetAutomatWorkingPointActionDeviceObject(SetAutomatWorkingPointAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.RELEASE_AUTOMAT_WORKING_POINT_ACTION -> ReleaseAutomatWorkingPointActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // The double tap demo mode is a singular read, and the beep and wireless disable actions
        // after it carry Void.
        DeviceObjectId.DOUBLE_TAP_DEMO_MODE -> DoubleTapDemoModeDeviceObject(DoubleTapDemoMode.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PLAY_BEEP_ACTION -> PlayBeepActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DISABLE_WIRELESS_COMMUNICATION_ACTION -> DisableWirelessCommunicationActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // WirelessProtocolBox serves three ids: the disabled protocols state here, and the enable
        // and disable protocol actions further down.
        DeviceObjectId.DISABLED_WIRELESS_PROTOCOLS -> DisabledWirelessProtocolsDeviceObject(WirelessProtocolBox.deserializeFrom(serializedData, byteOrder))
        // Binaural state recovery is a Void action, and the connection status and config are
        // singular reads of their own types.
        DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION -> BinauralStateRecoveryActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BINAURAL_CONNECTION_STATUS -> BinauralConnectionStatusDeviceObject(BinauralConnectionStatus.deserializeFrom(serializedData, byteOrder))
        // DoubleTapConfiguration serves both DOUBLE_TAP_CONFIGURATION and
        // CROS_DOUBLE_TAP_CONFIGURATION.
        DeviceObjectId.DOUBLE_TAP_CONFIGURATION -> DoubleTapConfigurationDeviceObject(DoubleTapConfiguration.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION -> CrosDoubleTapConfigurationDeviceObject(DoubleTapConfiguration.deserializeFrom(serializedData, byteOrder))
        // TapSensitivityBox serves both TAP_SENSITIVITY and SINGLE_TAP_SENSITIVITY, so both
        // sensitivities share a layout.
        DeviceObjectId.TAP_SENSITIVITY -> TapSensitivityDeviceObject(TapSensitivityBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SINGLE_TAP_SENSITIVITY -> SingleTapSensitivityDeviceObject(TapSensitivityBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BINAURAL_CONFIG -> BinauralConfigDeviceObject(BinauralConfig.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ENABLE_WIRELESS_PROTOCOLS_ACTION -> EnableWirelessProtocolsActionDeviceObject(WirelessProtocolBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION -> DisableWirelessProtocolsActionDeviceObject(WirelessProtocolBox.deserializeFrom(serializedData, byteOrder))
        // The persistent on and off configs for Bluetooth Classic and BLE audio broadcast each
        // have their own type, and clearing the broadcast is a Void action.
        DeviceObjectId.BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG -> BtClassicPersistentOnOffConfigDeviceObject(BtClassicPersistentOnOffConfig.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG -> BleAudioBroadcastPersistentOnOffConfigDeviceObject(BleAudioBroadcastPersistentOnOffConfig.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CLEAR_BLE_AUDIO_BROADCAST_ACTION -> ClearBleAudioBroadcastActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // Program instance keys, user program instance numbers and end user adjustment configs are
        // tables with their own record types.
        DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> select().let { ProgramInstanceKeyTableDeviceObject(ProgramInstanceKey.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE -> select().let { UserProgramInstanceNumberTableDeviceObject(UserProgramInstanceNumber.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> select().let { EndUserAdjustmentConfigTableDeviceObject(EndUserAdjustmentConfig.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // VOLUME and VOLUME_RANGE read the shared VolumeObject and VolumeRange types.
        DeviceObjectId.VOLUME -> VolumeDeviceObject(VolumeObject.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.VOLUME_RANGE -> VolumeRangeDeviceObject(VolumeRange.deserializeFrom(serializedData, byteOrder))
        // VolumeAction, the first-version action type, serves five set actions: volume, end user
        // adjustment, T_NOISER volume, CROS balance and ambient balance.
        DeviceObjectId.SET_VOLUME_ACTION -> SetVolumeActionDeviceObject(VolumeAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_VOLUME_ACTION_V2 -> SetVolumeActionV2DeviceObject(VolumeActionV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION -> SetEndUserAdjustmentActionDeviceObject(VolumeAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION_V2 -> SetEndUserAdjustmentActionV2DeviceObject(VolumeActionV2.deserializeFrom(serializedData, byteOrder))
        // Volume behavior is read as a VolumeTypeBox, not as a volume value.
        DeviceObjectId.VOLUME_BEHAVIOR -> VolumeBehaviorDeviceObject(VolumeTypeBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.T_NOISER_VOLUME -> TNoiserVolumeDeviceObject(VolumeObject.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.T_NOISER_VOLUME_RANGE -> TNoiserVolumeRangeDeviceObject(VolumeRange.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_T_NOISER_VOLUME_ACTION -> SetTNoiserVolumeActionDeviceObject(VolumeAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2 -> SetTNoiserVolumeActionV2DeviceObject(VolumeActionV2.deserializeFrom(serializedData, byteOrder))
        // CROS balance and ambient balance follow the volume pattern of value, range, action and
        // V2 action, all through the shared volume types.
        DeviceObjectId.CROS_BALANCE -> CrosBalanceDeviceObject(VolumeObject.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CROS_BALANCE_RANGE -> CrosBalanceRangeDeviceObject(VolumeRange.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_CROS_BALANCE_ACTION -> SetCrosBalanceActionDeviceObject(VolumeAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_CROS_BALANCE_ACTION_V2 -> SetCrosBalanceActionV2DeviceObject(VolumeActionV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.AMBIENT_BALANCE -> AmbientBalanceDeviceObject(VolumeObject.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.AMBIENT_BALANCE_RANGE -> AmbientBalanceRangeDeviceObject(VolumeRange.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_AMBIENT_BALANCE_ACTION -> SetAmbientBalanceActionDeviceObject(VolumeAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2 -> SetAmbientBalanceActionV2DeviceObject(VolumeActionV2.deserializeFrom(serializedData, byteOrder))
        // The mic attenuation and zoom direction actions have distinct V2 types,
        // MicAttenuationActionV2 and ZoomDirectionActionV2.
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION -> SetMicAttenuationActionDeviceObject(MicAttenuationAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2 -> SetMicAttenuationActionV2DeviceObject(MicAttenuationActionV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_CROS_MUTE_ACTION -> SetCrosMuteActionDeviceObject(MuteAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CROS_MUTE -> CrosMuteDeviceObject(MuteState.deserializeFrom(serializedData, byteOrder))
        // ZOOM_CONTROL and MIC_ATTENUATION are singular state reads through ZoomControl and
        // MicAttenuationState.
        DeviceObjectId.ZOOM_CONTROL -> ZoomControlDeviceObject(ZoomControl.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_ZOOM_DIRECTION_ACTION -> SetZoomDirectionActionDeviceObject(ZoomDirectionAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_ZOOM_DIRECTION_ACTION_V2 -> SetZoomDirectionActionV2DeviceObject(ZoomDirectionActionV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.MIC_ATTENUATION -> MicAttenuationDeviceObject(MicAttenuationState.deserializeFrom(serializedData, byteOrder))
        // The dynamic service accept, V2 and reject actions each use a payload type of their own
        // name.
        DeviceObjectId.DYNAMIC_SERVICE_ACCEPT_ACTION -> DynamicServiceAcceptActionDeviceObject(DynamicServiceAcceptAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DYNAMIC_SERVICE_ACTION_V2 -> DynamicServiceActionV2DeviceObject(DynamicServiceActionV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DYNAMIC_SERVICE_REJECT_ACTION -> DynamicServiceRejectActionDeviceObject(DynamicServiceRejectAction.deserializeFrom(serializedData, byteOrder))
        // DynamicServiceStateDescriptor records fill five service state tables, for HFP, DM, DM30,
        // A2DP and the HFP voice assistant, so their records share a layout.
        DeviceObjectId.HFP_SERVICE_STATE_TABLE -> select().let { HfpServiceStateTableDeviceObject(DynamicServiceStateDescriptor.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.DM_SERVICE_STATE_TABLE -> select().let { DmServiceStateTableDeviceObject(DynamicServiceStateDescriptor.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.DM30_SERVICE_STATE_TABLE -> select().let { Dm30ServiceStateTableDeviceObject(DynamicServiceStateDescriptor.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> select().let { A2dpServiceStateTableDeviceObject(DynamicServiceStateDescriptor.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE -> select().let { HfpVoiceAssistantServiceStateTableDeviceObject(DynamicServiceStateDescriptor.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // ValidityBox records form both BT_CLASSIC_DEVICE_TABLE and DM30_DEVICE_TABLE, while
        // DM_DEVICE_TABLE reads DmDeviceDescriptor records.
        DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> select().let { BtClassicDeviceTableDeviceObject(ValidityBox.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The pairing info table reads BtClassicPairingInfo records, separate from the paired
        // device info on the next line.
        DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE -> select().let { BtClassicPairingInfoTableDeviceObject(BtClassicPairingInfo.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The wrapper for paired device info compares content and id but not offset. Reading the
        // same records at offsets 0 and 5 therefore gives equal objects with equal hash codes.
        DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> select().let { BtClassicPairedDeviceInfoTableDeviceObject(BtClassicPairedDeviceInfo.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // BLE paired device info is read as a separate table of BlePairedDeviceInfo records.
        DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE -> select().let { BlePairedDeviceInfoTableDeviceObject(BlePairedDeviceInfo.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The remote device id, both versions of device names, the device name, the coordinated
        // set name and the phone ear side are singular reads.
        DeviceObjectId.MY_REMOTE_DEVICE_ID -> MyRemoteDeviceIdDeviceObject(MyRemoteDeviceId.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DEVICE_NAMES -> DeviceNamesDeviceObject(DeviceNames.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DEVICE_NAMES_V2 -> DeviceNamesV2DeviceObject(DeviceNamesV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DEVICE_NAME -> DeviceNameDeviceObject(DeviceName.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BLE_AUDIO_COORDINATED_SET_NAME -> BleAudioCoordinatedSetNameDeviceObject(BleAudioCoordinatedSetName.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PHONE_EAR_SIDE -> PhoneEarSideDeviceObject(PhoneEarSide.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DM_DEVICE_TABLE -> select().let { DmDeviceTableDeviceObject(DmDeviceDescriptor.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.DM30_DEVICE_TABLE -> select().let { Dm30DeviceTableDeviceObject(ValidityBox.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The pairable mode action parses BtClassicPairableModeAction, and the two pairing
        // deletion actions take flag and category boxes.
        DeviceObjectId.SET_BT_CLASSIC_PAIRABLE_MODE_ACTION -> SetBtClassicPairableModeActionDeviceObject(BtClassicPairableModeAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DELETE_WIRELESS_PAIRINGS_ACTION -> DeleteWirelessPairingsActionDeviceObject(WirelessProtocolPairingDeletionFlagsBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION -> DeleteBlePairingsForCategoryActionDeviceObject(BlePairingDeletionCategoryBox.deserializeFrom(serializedData, byteOrder))
        // The set action parses one nine-byte BtClassicPairingActivationState from the start of
        // serializedData: eight bytes of remote device id and one of state.
        DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION -> SetBtClassicPairingActivationStateActionDeviceObject(BtClassicPairingActivationState.deserializeFrom(serializedData, byteOrder))
        // The table reads the same nine-byte record count times. With count 2, bytes 0 to 8 become
        // the first entry and bytes 9 to 17 the second.
        DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> select().let { BtClassicPairingActivationStateTableDeviceObject(BtClassicPairingActivationState.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The begin and end actions for service pairing writes both carry Void.
        DeviceObjectId.SERVICE_PAIRING_WRITE_BEGIN_ACTION -> ServicePairingWriteBeginActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SERVICE_PAIRING_WRITE_END_ACTION -> ServicePairingWriteEndActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // The fitting delta index table reads FittingDeltaIndex records, and the input gain delta
        // action has its own type.
        DeviceObjectId.FITTING_DELTA_INDEX_TABLE -> select().let { FittingDeltaIndexTableDeviceObject(FittingDeltaIndex.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION -> SetInputGainDelta20ActionDeviceObject(SetInputGainDelta20Action.deserializeFrom(serializedData, byteOrder))
        // RelativeStrength records fill every strength delta table in this mapping: noise
        // canceller, narrow band coupling factor, reverberation canceller, shock control, soft
        // speech enhancement, spatial noise canceller, fast gain weight and DNN noise reduction,
        // plus the bass treble offset table.
        DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> select().let { NoiseCancellerStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // SetRelativeStrengthAction is the payload of every set strength delta action. This
        // includes the wind noise canceller, beam former and binaural beam former ones, which have
        // no delta table in this mapping.
        DeviceObjectId.SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> SetNoiseCancellerStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> SetWindNoiseCancellerStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE -> select().let { NarrowBandCouplingFactorStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION -> SetNarrowBandCouplingFactorStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_BEAM_FORMER_STRENGTH_DELTA_ACTION -> SetBeamFormerStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION -> SetBeamFormerBinauralStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        // ActuatorEffectivityActionBox is both the record of the binaural actuator effectivity
        // table and the payload of three set actions: the binaural, beam former and spatial noise
        // canceller ones.
        DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE -> select().let { BeamFormerBinauralActuatorEffectivityTableDeviceObject(ActuatorEffectivityActionBox.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION -> SetBeamFormerBinauralActuatorEffectivityActionDeviceObject(ActuatorEffectivityActionBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE -> select().let { ReverberationCancellerStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION -> SetReverberationCancellerStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE -> select().let { ShockControlStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION -> SetShockControlStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE -> select().let { SoftSpeechEnhancementStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION -> SetSoftSpeechEnhancementStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> select().let { SpatialNoiseCancellerStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> SetSpatialNoiseCancellerStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE -> select().let { FastGainWeightStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION -> SetFastGainWeightStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION -> SetBeamFormerActuatorEffectivityActionDeviceObject(ActuatorEffectivityActionBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION -> SetSpatialNoiseCancellerActuatorEffectivityActionDeviceObject(ActuatorEffectivityActionBox.deserializeFrom(serializedData, byteOrder))
        // The licenses value is a singular read of its own type.
        DeviceObjectId.ROGER_LICENSES -> RogerLicensesDeviceObject(RogerLicenses.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS -> AccumulatedWirelessStatisticsDeviceObject(AccumulatedWirelessRxStatistics.deserializeFrom(serializedData, byteOrder))
        // The V2 statistics are 68 raw UInt8 values. deserializeFrom reads the first 68 bytes of
        // serializedData, and the wrapper holds the resulting Short array.
        DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS_V2 -> AccumulatedWirelessStatisticsV2DeviceObject(AccumulatedWirelessRxStatisticsV2.deserializeFrom(serializedData, byteOrder))
        // Bluetooth Classic RX statistics versions 1 to 3 are singular reads of their own types,
        // but V4 switches to a table of Blob100Bytes records.
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS -> BtClassicRxStatisticsDeviceObject(BtClassicRxStatistics.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V2 -> BtClassicRxStatisticsV2DeviceObject(BtClassicRxStatisticsV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V3 -> BtClassicRxStatisticsV3DeviceObject(BtClassicRxStatisticsV3.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V4 -> select().let { BtClassicRxStatisticsV4DeviceObject(Blob100Bytes.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.BT_LOW_ENERGY_RX_STATISTICS -> BtLowEnergyRxStatisticsDeviceObject(BtLowEnergyRxStatistics.deserializeFrom(serializedData, byteOrder))
        // Blob100Bytes records back three tables, BT_CLASSIC_RX_STATISTICS_V4, BLE_RX_STATISTICS
        // and DM_RX_STATISTICS_V2, so all three need a selector.
        DeviceObjectId.BLE_RX_STATISTICS -> select().let { BleRxStatisticsDeviceObject(Blob100Bytes.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.DM_RX_STATISTICS -> DmRxStatisticsDeviceObject(DmRxStatistics.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DM_RX_STATISTICS_V2 -> select().let { DmRxStatisticsV2DeviceObject(Blob100Bytes.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // The SBP statistics come as two singular reads and a table of Uint8Box records under
        // SBP_STATISTICS.
        DeviceObjectId.SBP_RX_STATISTICS -> SbpRxStatisticsDeviceObject(SbpRxStatistics.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SBP_CTRL_DATA_RX_STATISTICS -> SbpCtrlDataRxStatisticsDeviceObject(SbpCtrlDataRxStatistics.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SBP_STATISTICS -> select().let { SbpStatisticsDeviceObject(Uint8Box.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // BLE advertising content and measured beacon power are singular reads, and removing the
        // advertising content until the next reboot is a Void action.
        DeviceObjectId.BLE_ADVERTISING_CONTENT -> BleAdvertisingContentDeviceObject(BleAdvertisingContent.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BLE_MEASURED_BEACON_POWER -> BleMeasuredBeaconPowerDeviceObject(BleMeasuredBeaconPower.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION -> RemoveBleAdvertisingContentUntilNextRebootActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        // The HFP TX side switch thresholds, auto on out of charger, wide band speech and HFP
        // allowed ids each read a type of their own name.
        DeviceObjectId.BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS -> BtClassicHfpTxSideSwitchThresholdsDeviceObject(BtClassicHfpTxSideSwitchThresholds.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.AUTO_ON_OUT_OF_CHARGER -> AutoOnOutOfChargerDeviceObject(AutoOnOutOfCharger.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE -> ConversationalClassifierAverageProportionStateDeviceObject(ClassifierProportionState.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> ConversationalClassifierRemappedAverageProportionStateDeviceObject(ClassifierProportionState.deserializeFrom(serializedData, byteOrder))
        // The ghost automat class mapping is singular, through
        // ClassifierClassToProgramTypeMapping, whereas the class-to-situation mapping is a table
        // of ClassifierClassToSituationMapping records.
        DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> GhostAutomatClassToProgramTypeMappingDeviceObject(ClassifierClassToProgramTypeMapping.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> select().let { AutomatClassToSituationMappingDeviceObject(ClassifierClassToSituationMapping.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE -> DataLoggingGhostAutomatUsageDeviceObject(DataLoggingGhostAutomatUsage.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH -> HfpSupportWideBandSpeechDeviceObject(HfpSupportWideBandSpeech.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.BT_CLASSIC_HFP_ALLOWED -> BtClassicHfpAllowedDeviceObject(BtClassicHfpAllowed.deserializeFrom(serializedData, byteOrder))
        // Setting the BLE audio broadcast parses a BleSetAudioBroadcastAction payload.
        DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION -> SetBleAudioBroadcastActionDeviceObject(BleSetAudioBroadcastAction.deserializeFrom(serializedData, byteOrder))
        // Feature activities, raw classifier proportions and ambient broadband levels each come as
        // a current table and a short-term history table with separate record types.
        DeviceObjectId.FEATURE_ACTIVITIES -> select().let { FeatureActivitiesDeviceObject(FeatureActivityEx.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY -> select().let { FeatureActivitiesShortTermHistoryDeviceObject(FeatureActivityHistory.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS -> select().let { MainClassifierRawProportionsDeviceObject(ClassifierProportion.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Each ClassifierProportionHistory record takes 17 bytes, so a selector count of 3 parses
        // 51 bytes into three records.
        DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY -> select().let { MainClassifierRawProportionsShortTermHistoryDeviceObject(ClassifierProportionHistory.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS -> select().let { AmbientBroadbandSignalLevelsDeviceObject(BroadbandSignalLevel.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY -> select().let { AmbientBroadbandSignalLevelsShortTermHistoryDeviceObject(BroadbandSignalLevelHistory.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Self test info is singular, and the physical activities history after it is a table.
        DeviceObjectId.SELF_TEST_INFO -> SelfTestInfoDeviceObject(SelfTestInfo.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> select().let { PhysicalActivitiesShortTermHistoryDeviceObject(PhysicalActivityHistory.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Resetting big data statistics is a Void action, and TIME_SINCE_REBOOT is read as
        // TimeInSeconds.
        DeviceObjectId.RESET_BIG_DATA_STATISTICS_ACTION -> ResetBigDataStatisticsActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TIME_SINCE_REBOOT -> TimeSinceRebootDeviceObject(TimeInSeconds.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.HAS_SBP_CONFIG_CHANGED -> HasSbpConfigChangedDeviceObject(HasSbpConfigChanged.deserializeFrom(serializedData, byteOrder))
        // SecurityMechanismBox serves both the disabled security mechanisms state and the enable
        // action.
        DeviceObjectId.DISABLED_SECURITY_MECHANISMS -> DisabledSecurityMechanismsDeviceObject(SecurityMechanismBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ENABLE_SECURITY_MECHANISMS_ACTION -> EnableSecurityMechanismsActionDeviceObject(SecurityMechanismBox.deserializeFrom(serializedData, byteOrder))
        // Deleting security associations and triggering gesture authentication carry Void, whereas
        // the other authentication trigger takes an Nlw2Certificate.
        DeviceObjectId.DELETE_SECURITY_ASSOCIATIONS_ACTION -> DeleteSecurityAssociationsActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TRIGGER_SSMP_GESTURE_AUTH_ACTION -> TriggerSsmpGestureAuthActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TRIGGER_SSMP_NLW2_AUTH_ACTION -> TriggerSsmpNlw2AuthActionDeviceObject(Nlw2Certificate.deserializeFrom(serializedData, byteOrder))
        // The gesture authentication state arrives boxed in SsmpGestureAuthStateBox.
        DeviceObjectId.SSMP_GESTURE_AUTH_STATE -> SsmpGestureAuthStateDeviceObject(SsmpGestureAuthStateBox.deserializeFrom(serializedData, byteOrder))
        // XDomChar backs seven ids: the base char, max char and base char offset together with
        // their set actions, and the situation delta table.
        DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION -> SetXDomBaseCharActionDeviceObject(XDomChar.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.X_DOM_BASE_CHAR -> XDomBaseCharDeviceObject(XDomChar.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION -> SetXDomMaxCharActionDeviceObject(XDomChar.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.X_DOM_MAX_CHAR -> XDomMaxCharDeviceObject(XDomChar.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE -> select().let { XDomSituationDeltaTableDeviceObject(XDomChar.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_X_DOM_BASE_CHAR_OFFSET_ACTION -> SetXDomBaseCharOffsetActionDeviceObject(XDomChar.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.X_DOM_BASE_CHAR_OFFSET -> XDomBaseCharOffsetDeviceObject(XDomChar.deserializeFrom(serializedData, byteOrder))
        // BroadbandSignalLevel records fill both the ambient and the AAS broadband signal level
        // tables.
        DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS -> select().let { AasBroadbandSignalLevelsDeviceObject(BroadbandSignalLevel.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Disabled gesture action categories come as a GestureActionCategoryBox, and the factory
        // state is read as FactoryState.
        DeviceObjectId.DISABLED_GESTURE_ACTION_CATEGORIES -> DisabledGestureActionCategoriesDeviceObject(GestureActionCategoryBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.OTC_FACTORY_STATE -> OtcFactoryStateDeviceObject(FactoryState.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.VOLUME_STEP_TABLE -> select().let { VolumeStepTableDeviceObject(VolumeObject.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.BAS_SPATIAL_STATE -> BasSpatialStateDeviceObject(BasSpatialStateBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE -> ConversationalClassifierProportionStateDeviceObject(ClassifierProportionState.deserializeFrom(serializedData, byteOrder))
        // The EQ range, EQ values, set EQ action, step table and band mapping are all tables, the
        // set action included, so each of them throws without a selector.
        DeviceObjectId.X_DOM_EQ_RANGE -> select().let { XDomEqRangeDeviceObject(XDomEqRange.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.X_DOM_EQ -> select().let { XDomEqDeviceObject(XDomEqObject.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_X_DOM_EQ_ACTION -> select().let { SetXDomEqActionDeviceObject(XDomEqAction.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.X_DOM_EQ_STEP_TABLE -> select().let { XDomEqStepTableDeviceObject(XDomEqSteps.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.X_DOM_EQ_BAND_MAPPING -> select().let { XDomEqBandMappingDeviceObject(XDomEqBarkBandMapping.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE -> WindNoiseCancellerGlobalDisableDeviceObject(WindNoiseCancellerGlobalDisable.deserializeFrom(serializedData, byteOrder))
        // SteeringOverrideBox is the content of the override state and the record of the override
        // config table, while setting the override takes its own action type.
        DeviceObjectId.SET_STEERING_OVERRIDE_ACTION -> SetSteeringOverrideActionDeviceObject(SetSteeringOverrideAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.STEERING_OVERRIDE -> SteeringOverrideDeviceObject(SteeringOverrideBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE -> select().let { SteeringOverrideConfigTableDeviceObject(SteeringOverrideBox.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // AbsoluteStrength serves the comfort, clarity, directionality, feedback canceller, shock
        // control, wind noise canceller and DNN noise reduction strength tables, their set actions
        // where present, and the comfort, clarity and DNN control values.
        DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE -> select().let { ComfortControlStrengthTableDeviceObject(AbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION -> SetComfortControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.COMFORT_CONTROL -> ComfortControlDeviceObject(AbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE -> select().let { ClarityControlStrengthTableDeviceObject(AbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION -> SetClarityControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.CLARITY_CONTROL -> ClarityControlDeviceObject(AbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE -> select().let { DirectionalityControlStrengthTableDeviceObject(AbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION -> SetDirectionalityControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        // The directionality control config table stands apart by reading
        // DirectionalityControlTypeBox records rather than strengths.
        DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE -> select().let { DirectionalityControlConfigTableDeviceObject(DirectionalityControlTypeBox.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE -> select().let { FeedbackCancellerStrengthTableDeviceObject(AbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE -> select().let { ShockControlStrengthTableDeviceObject(AbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE -> select().let { WindNoiseCancellerStrengthTableDeviceObject(AbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // OptionalScenarioContexts serves both the available and the added optional scenario
        // contexts.
        DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> AvailableOptionalScenarioContextsDeviceObject(OptionalScenarioContexts.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS -> AddedOptionalScenarioContextsDeviceObject(OptionalScenarioContexts.deserializeFrom(serializedData, byteOrder))
        // Each ghost automat usage version, V1 to V3 and the two voice detection versions, has its
        // own type, so the id chosen decides the layout.
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> UsageLoggingGhostAutomatDeviceObject(UsageLoggingGhostAutomat.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> UsageLoggingGhostAutomatV2DeviceObject(UsageLoggingGhostAutomatV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> UsageLoggingGhostAutomatV3DeviceObject(UsageLoggingGhostAutomatV3.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> UsageLoggingGhostAutomatVoiceDetectionDeviceObject(UsageLoggingGhostAutomatVoiceDetection.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject(UsageLoggingGhostAutomatVoiceDetectionV2.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR -> UsageLoggingSpeechLocatorDeviceObject(UsageLoggingSpeechLocator.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.USAGE_LOGGING_AMBIENT_LEVELS -> UsageLoggingAmbientLevelsDeviceObject(UsageLoggingAmbientLevels.deserializeFrom(serializedData, byteOrder))
        // The conversational classification V2 and directionality engagement tables read their own
        // interval logging record types.
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> select().let { IntervalLoggingConversationalClassificationTableV2DeviceObject(IntervalLoggingConversationalClassificationV2.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> select().let { IntervalLoggingDirectionalityEngagementTableDeviceObject(IntervalLoggingDirectionalityEngagement.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.CROS_STREAM_MODE -> CrosStreamModeDeviceObject(CrosStreamModeBox.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE -> PrinceDp1SmoothBeamformerCoherenceDeviceObject(PrinceDp1SbfCoherence.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS -> PrinceDp1SmoothBeamformerParametersDeviceObject(PrinceDp1SbfParameters.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.PRINCE_DP1_SOUND_RECOVER3_PARAMETERS -> PrinceDp1SoundRecover3ParametersDeviceObject(PrinceDp1Sr3Parameters.deserializeFrom(serializedData, byteOrder))
        // A transfer function measurement is started with a TransferFunctionMeasurementConfig
        // payload and aborted with Void. Its status is read together with an error as one type.
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_START_ACTION -> TransferFunctionMeasurementStartActionDeviceObject(TransferFunctionMeasurementConfig.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION -> TransferFunctionMeasurementAbortActionDeviceObject(Void.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_STATUS -> TransferFunctionMeasurementStatusDeviceObject(TransferFunctionMeasurementStatusAndError.deserializeFrom(serializedData, byteOrder))
        // TransferFunctionMeasurementCrossCorrelationValue fills both cross correlation tables, 1
        // and 2. TransferFunctionMeasurementAutoCorrelationValue fills both auto correlation
        // tables, for the reference point and the measurement point.
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1 -> select().let { TransferFunctionMeasurementCrossCorrelation1DeviceObject(TransferFunctionMeasurementCrossCorrelationValue.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1 -> select().let { TransferFunctionMeasurementAutoCorrelationReferencePoint1DeviceObject(TransferFunctionMeasurementAutoCorrelationValue.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1 -> select().let { TransferFunctionMeasurementAutoCorrelationMeasurementPoint1DeviceObject(TransferFunctionMeasurementAutoCorrelationValue.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2 -> select().let { TransferFunctionMeasurementCrossCorrelation2DeviceObject(TransferFunctionMeasurementCrossCorrelationValue.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        // Measurement information and scenario contexts are singular reads.
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_INFORMATION -> TransferFunctionMeasurementInformationDeviceObject(TransferFunctionMeasurementInformation.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS -> TransferFunctionMeasurementScenarioContextsDeviceObject(TransferFunctionMeasurementScenarioContexts.deserializeFrom(serializedData, byteOrder))
        // The DNN noise reduction ids reuse the generic types: RelativeStrength for the delta
        // table, SetRelativeStrengthAction for the delta action, and AbsoluteStrength for the
        // control table, its set action and the control value.
        DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE -> select().let { DnnNoiseReductionStrengthDeltaTableDeviceObject(RelativeStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION -> SetDnnNoiseReductionStrengthDeltaActionDeviceObject(SetRelativeStrengthAction.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE -> select().let { DnnNoiseReductionControlStrengthTableDeviceObject(AbsoluteStrength.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION -> SetDnnNoiseReductionControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL -> DnnNoiseReductionControlDeviceObject(AbsoluteStrength.deserializeFrom(serializedData, byteOrder))
        // The last mapped id reads SignalProcessingControlAvailabilityTypeBox records as a table.
        // An id that no branch up to here matches falls through to the else, which throws.
        DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> select().let { SignalProcessingControlAvailabilityConfigTableDeviceObject(SignalProcessingControlAvailabilityTypeBox.deserializeArrayFrom(serializedData, it.count, byteOrder), it.offset) }
        else -> throw IllegalArgumentException("Failed to deserialize $this, reason: no device object for this id")
    }
}
