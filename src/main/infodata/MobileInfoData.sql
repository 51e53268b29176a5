-- The SDK's info database (MobileInfoData.sqlite3, read by sqliteinfodbprovider), as text. The build
-- runs this script into the database that ships as an asset and stores each Data gzip-compressed,
-- the form the provider reads. It describes the one product that exists here: the stand-in hearing
-- aid of stubs/com/galvemex/standin/hearingaid (product type 067-1604, version 1.0.0.0).
CREATE TABLE InfoItem (ProductKey TEXT, ProductVersion TEXT, ItemKey TEXT, Data BLOB);

INSERT INTO InfoItem VALUES ('InfoType=HiProductMobile | HiType=067-1604', '1.0.0.0', 'InfoType=HiSupportedObjectsMobile',
'<SupportedObjects>
  <SupportedObject Name="PersistentAccessIdState" Notifiable="true"/>
  <SupportedObject Name="VolatileAccessIdState" Notifiable="true"/>
  <SupportedObject Name="BootCycleId" Notifiable="false"/>
  <SupportedObject Name="ServerLockAction" Notifiable="false"/>
  <SupportedObject Name="ConfigTransactionAction" Notifiable="false"/>
  <SupportedObject Name="ConfigTransactionState" Notifiable="false"/>
  <SupportedObject Name="AtomicAccessAction" Notifiable="false"/>
  <SupportedObject Name="Connection" Notifiable="false"/>
  <SupportedObject Name="SetNotificationRegistrationTableAction" Notifiable="false"/>
  <SupportedObject Name="ActiveScenarioContext" Notifiable="true"/>
  <SupportedObject Name="Volume" Notifiable="true"/>
  <SupportedObject Name="VolumeRange" Notifiable="false"/>
  <SupportedObject Name="SetVolumeActionV2" Notifiable="false"/>
  <SupportedObject Name="VolumeStepTable" Notifiable="false"/>
  <SupportedObject Name="MicAttenuation" Notifiable="true"/>
  <SupportedObject Name="SetMicAttenuationActionV2" Notifiable="false"/>
  <SupportedObject Name="EndUserAdjustmentConfigTable" Notifiable="false"/>
  <SupportedObject Name="StaticToggleSequence" Notifiable="false"/>
  <SupportedObject Name="DynamicToggleSequence" Notifiable="false"/>
  <SupportedObject Name="HdScenarioContextTable" Notifiable="false"/>
  <SupportedObject Name="HdSituationClusterTable" Notifiable="false"/>
  <SupportedObject Name="HdSituationTable" Notifiable="false"/>
  <SupportedObject Name="ProgramInstanceKeyTable" Notifiable="false"/>
  <SupportedObject Name="Automates" Notifiable="false"/>
  <SupportedObject Name="DirectActivationActionV2" Notifiable="false"/>
  <SupportedObject Name="BatteryStateOfCharge" Notifiable="true"/>
  <SupportedObject Name="BatteryChargingState" Notifiable="true"/>
  <SupportedObject Name="TimeSinceReboot" Notifiable="false"/>
  <SupportedObject Name="FittingId" Notifiable="false"/>
  <SupportedObject Name="PhoneEarSide" Notifiable="false"/>
  <SupportedObject Name="ChargingPeriods" Notifiable="false"/>
  <SupportedObject Name="ChargingPeriodsTimeTable" Notifiable="false"/>
  <SupportedObject Name="IntervalLogging" Notifiable="false"/>
  <SupportedObject Name="IntervalLoggingTimeTable" Notifiable="false"/>
  <SupportedObject Name="IntervalLoggingStepCountTable" Notifiable="false"/>
  <SupportedObject Name="LiveStepCount" Notifiable="false"/>
  <SupportedObject Name="IntervalLoggingEnergyExpenditureTable" Notifiable="false"/>
  <SupportedObject Name="BasalMetabolicRate" Notifiable="false"/>
  <SupportedObject Name="LiveEnergyExpenditureV2" Notifiable="false"/>
  <SupportedObject Name="HeartRateMeasurementsStatus" Notifiable="false"/>
  <SupportedObject Name="HeartRateMeasurementsTable" Notifiable="false"/>
  <SupportedObject Name="HeartRateStreamStartAction" Notifiable="false"/>
  <SupportedObject Name="HeartRateStreamData" Notifiable="true"/>
  <SupportedObject Name="UsagePeriods" Notifiable="false"/>
  <SupportedObject Name="UsagePeriodsTimeTable" Notifiable="false"/>
  <SupportedObject Name="AutoOnOutOfCharger" Notifiable="false"/>
  <SupportedObject Name="HfpSupportWideBandSpeech" Notifiable="false"/>
  <SupportedObject Name="DoubleTapConfiguration" Notifiable="false"/>
  <SupportedObject Name="TapSensitivity" Notifiable="false"/>
  <SupportedObject Name="XDomEqRange" Notifiable="false"/>
  <SupportedObject Name="XDomEqStepTable" Notifiable="false"/>
  <SupportedObject Name="RendezvousId" Notifiable="false"/>
  <SupportedObject Name="BatteryId" Notifiable="false"/>
</SupportedObjects>');

INSERT INTO InfoItem VALUES ('InfoType=HiProductMobile | HiType=067-1604', '1.0.0.0', 'InfoType=DimensionsDefinitionMobile',
'<Dimensions>
  <Dimension Name="HdSituation" Size="4"/>
  <Dimension Name="HdScenarioContext" Size="4"/>
  <Dimension Name="HdScenario" Size="4"/>
  <Dimension Name="HdSituationCluster" Size="2"/>
  <Dimension Name="NotificationRegistration" Size="32"/>
  <Dimension Name="Automat" Size="2"/>
  <Dimension Name="XDomEqBands" Size="3"/>
</Dimensions>');

INSERT INTO InfoItem VALUES ('InfoType=HiProductMobile | HiType=067-1604', '1.0.0.0', 'InfoType=FileSystemInfoMobile',
'<FileSystem>
  <FileInfo FileName="MainApp" FileId="1" FileConstraints="AuthenticityCheck"/>
  <FileInfo FileName="FittingData" FileId="2" FileConstraints="SamFitting|MutableDuringFitting"/>
  <FileInfo FileName="FittingBlob" FileId="3" FileConstraints="SamFitting"/>
  <FileInfo FileName="SharedClientData.bin" FileId="4" FileConstraints="MutableDuringFitting"/>
  <FileInfo FileName="UserAdjustmentBlob.bin" FileId="5"/>
</FileSystem>');

INSERT INTO InfoItem VALUES ('InfoType=HiProductMobile | HiType=067-1604', '1.0.0.0', 'InfoType=LogicalPartitioningInfoMobile',
'<Partitions>
  <Partition Name="MainApp" AbsoluteAddress="0x00100000" PartitionSize="65536" UsedNvm="CortiMain" UpdateClassification="Always"/>
  <Partition Name="ConnectivityApp" AbsoluteAddress="0x00200000" PartitionSize="32768" UsedNvm="CortiMain" UpdateClassification="IfDiff"/>
  <Partition Name="CortiFat" AbsoluteAddress="0x00080000" PartitionSize="4096" UsedNvm="CortiMain" UpdateClassification="Never"/>
</Partitions>');

INSERT INTO InfoItem VALUES ('InfoType=HiProductMobile | HiType=067-1604', '1.0.0.0', 'InfoType=SecurityInfoMobile',
'<SecurityInfo><AuthorizationLevel>FittingData</AuthorizationLevel></SecurityInfo>');

INSERT INTO InfoItem VALUES ('InfoType=HiProductMobile | HiType=067-1604', '1.0.0.0', 'InfoType=SupportedHpCommandsMobile',
'<SupportedHpCommands><SupportedHpCommandsMobile HpMaxPdu="139" HpMultiCommandMaxPdu="293"/></SupportedHpCommands>');

INSERT INTO InfoItem VALUES ('InfoType=FittingMobile', '', 'InfoType=HiDefinitionInfoMobile | HiType=067-1604',
'<HiDefinitionInfo/>');

INSERT INTO InfoItem VALUES ('InfoType=HiProductMobile | HiType=067-1604', '1.0.0.0', 'InfoType=CompatibilityDefinitionMobile',
'<CompatibilityDefinition BinauralHiCompatibilityVersion="1" HiConfigDowngradeCompatibilityVersion="1"/>');

-- Version 2.1.0.0 of the product, to which the back-end stand-in's firmware
-- (stubs/standin/backend/firmware.json) updates it, is described the same way.
INSERT INTO InfoItem SELECT ProductKey, '2.1.0.0', ItemKey, Data FROM InfoItem WHERE ProductVersion = '1.0.0.0';
