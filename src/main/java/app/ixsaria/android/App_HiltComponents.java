/*
 * Declares the Dagger and Hilt component tree that supplies injected objects to the app, from one
 * root down to per-view children. SingletonC is the root and is parent of ActivityRetainedC and
 * ServiceC. ActivityRetainedC is parent of ActivityC and ViewModelC, ActivityC is parent of
 * FragmentC and ViewC, and FragmentC is parent of ViewWithFragmentC. Each link comes from a nested
 * builder module that names one subcomponent and binds its builder to the matching Hilt builder
 * interface. A child sees every binding of its ancestors but never the reverse, and a child can
 * only be built from a live parent, so parents are created first.
 */
package app.ixsaria.android;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import app.ixsaria.android.activities.AppRestartingActivity_GeneratedInjector;
import app.ixsaria.android.activities.MainActivity_GeneratedInjector;
import app.ixsaria.android.activities.MainViewModel_HiltModules;
import app.ixsaria.android.activities.RemoteControlViewModel_HiltModules;
import app.ixsaria.android.di.AboutLibrariesModule;
import app.ixsaria.android.di.AcceptEndCallOrAcceptStreamAggregateUseCase;
import app.ixsaria.android.di.AccountRepositoryModule;
import app.ixsaria.android.di.AddressRepositoryModule;
import app.ixsaria.android.di.AdvancedRemoteControlHelper;
import app.ixsaria.android.di.AdvancedRemoteControlRepositoryModule;
import app.ixsaria.android.di.AdvancedRemoteControlServiceStateHandlerModule;
import app.ixsaria.android.di.AmbientBalanceAggregateUseCaseModule;
import app.ixsaria.android.di.AnalyticsCollectionModule;
import app.ixsaria.android.di.AndroidPackageRepositoryModule;
import app.ixsaria.android.di.AppInfoRepositoryModule;
import app.ixsaria.android.di.AutoOnAggregateUseCaseModule;
import app.ixsaria.android.di.BackendModule;
import app.ixsaria.android.di.BackgroundManagerModule;
import app.ixsaria.android.di.BasicRemoteControlGetAdvancedHiStateUseCaseModule;
import app.ixsaria.android.di.BasicRemoteControlServiceModule;
import app.ixsaria.android.di.BasicRemoteControlServiceStateHandlerModule;
import app.ixsaria.android.di.BassAggregateUseCaseModule;
import app.ixsaria.android.di.BluetoothAdapterModule;
import app.ixsaria.android.di.BluetoothConfigurationAggregateUseCaseModule;
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule;
import app.ixsaria.android.di.BluetoothLoggingUseCaseModule;
import app.ixsaria.android.di.BroadcastAudioRepositoryModule;
import app.ixsaria.android.di.BuildConfigProviderModule;
import app.ixsaria.android.di.CleaningReminderManagerModule;
import app.ixsaria.android.di.ConfigurationRepositoryModule;
import app.ixsaria.android.di.ConfigurationServiceModule;
import app.ixsaria.android.di.ConfigurationServiceStateHandlerModule;
import app.ixsaria.android.di.ConnectionManagerFeatureModule;
import app.ixsaria.android.di.ConnectionServiceModule;
import app.ixsaria.android.di.ConnectivityAnalyticsRepositoryModule;
import app.ixsaria.android.di.ConnectivityManagerModule;
import app.ixsaria.android.di.CoroutineModule;
import app.ixsaria.android.di.CoroutineScopeModule;
import app.ixsaria.android.di.CountryListRepositoryModule;
import app.ixsaria.android.di.CrosBalanceAggregateUseCaseModule;
import app.ixsaria.android.di.DaoModule;
import app.ixsaria.android.di.DataLakeModule;
import app.ixsaria.android.di.DataStoreModule;
import app.ixsaria.android.di.DatabaseModule;
import app.ixsaria.android.di.DebugDatabaseModule;
import app.ixsaria.android.di.DebugDeviceLocationRepositoryModule;
import app.ixsaria.android.di.DebugOtaFirmwareUpdateRepositoryModule;
import app.ixsaria.android.di.DebugPreferencesRepositoryModule;
import app.ixsaria.android.di.DeviceLocationModule;
import app.ixsaria.android.di.DiscoveryRepositoryModule;
import app.ixsaria.android.di.DiscoveryServiceModule;
import app.ixsaria.android.di.DiscoveryServiceStateHandlerModule;
import app.ixsaria.android.di.DistanceMeasurementUnitProviderModule;
import app.ixsaria.android.di.DynamicAggregateUseCaseModule;
import app.ixsaria.android.di.E2ETestsModule;
import app.ixsaria.android.di.EncryptedSharedPreferencesModule;
import app.ixsaria.android.di.EventLogRepositoryModule;
import app.ixsaria.android.di.FakeOtaUpdateRepositoryModule;
import app.ixsaria.android.di.FeatureFlagsRepositoryModule;
import app.ixsaria.android.di.FirebaseModule;
import app.ixsaria.android.di.FirmwareUpdateServiceModule;
import app.ixsaria.android.di.GetActiveProgramNameUseCaseModule;
import app.ixsaria.android.di.GetBatteryLevelUseCaseModule;
import app.ixsaria.android.di.GetHealthMetricsUseCaseModule;
import app.ixsaria.android.di.GetLatLngToAddressMapForDisconnectedHisUseCaseModule;
import app.ixsaria.android.di.GetMissingLegalRequirementUseCaseModule;
import app.ixsaria.android.di.GetMuteStateUseCaseModule;
import app.ixsaria.android.di.GetPairedDevicesPictureInformationUseCaseModule;
import app.ixsaria.android.di.GetSideToAddressMapForDisconnectedHiUseCaseModule;
import app.ixsaria.android.di.GetStartRequisiteUseCaseModule;
import app.ixsaria.android.di.GetTxMuteStateUseCaseModule;
import app.ixsaria.android.di.GetVolumeRangeUseCaseModule;
import app.ixsaria.android.di.GetVolumeValueUseCaseModule;
import app.ixsaria.android.di.GoalsHistoryUseCaseModule;
import app.ixsaria.android.di.HealthDataMetricRepositoryModule;
import app.ixsaria.android.di.HealthDataUploadRepositoryModule;
import app.ixsaria.android.di.HealthEntriesRepositoryModule;
import app.ixsaria.android.di.HealthGeneralSyncUseCaseModule;
import app.ixsaria.android.di.HealthGoalsHistorySyncModule;
import app.ixsaria.android.di.HealthHistoryUseCaseModule;
import app.ixsaria.android.di.HealthPreferencesRepositoryModule;
import app.ixsaria.android.di.HealthProfileHistorySyncRepositoryModule;
import app.ixsaria.android.di.HealthServiceManagerHandlerModule;
import app.ixsaria.android.di.HealthServiceManagerModule;
import app.ixsaria.android.di.HealthServiceModule;
import app.ixsaria.android.di.HealthSubscriptionManagerModule;
import app.ixsaria.android.di.HiAcceptEndCallOrStreamConfigurationRepositoryModule;
import app.ixsaria.android.di.HiAdaptiveBandwidthBluetoothConfigurationRepositoryModule;
import app.ixsaria.android.di.HiAdvancedRemoteControlRepositoryModule;
import app.ixsaria.android.di.HiAutoOnConfigurationRepositoryModule;
import app.ixsaria.android.di.HiBasicRemoteControlRepositoryModule;
import app.ixsaria.android.di.HiBluetoothStreamingFeaturesConfigurationRepositoryModule;
import app.ixsaria.android.di.HiComponentManagerModule;
import app.ixsaria.android.di.HiConfigurationRepositoryModule;
import app.ixsaria.android.di.HiConnectionAggregateUseCaseModule;
import app.ixsaria.android.di.HiDiscoveryRepositoryModule;
import app.ixsaria.android.di.HiDoubleTapActionConfigurationRepositoryModule;
import app.ixsaria.android.di.HiHealthMetricsRepositoryModule;
import app.ixsaria.android.di.HiHealthSyncRepositoryModule;
import app.ixsaria.android.di.HiInfoDataRepositoryModule;
import app.ixsaria.android.di.HiLocationEntriesRepositoryModule;
import app.ixsaria.android.di.HiLocationFeatureModule;
import app.ixsaria.android.di.HiLocationInfoRepositoryModule;
import app.ixsaria.android.di.HiMonitoringRepositoryModule;
import app.ixsaria.android.di.HiPairingRepositoryModule;
import app.ixsaria.android.di.HiRemoteSupportConfigurationRepositoryModule;
import app.ixsaria.android.di.HiRemoteSupportRepositoryModule;
import app.ixsaria.android.di.HiTapSensitivityConfigurationRepositoryModule;
import app.ixsaria.android.di.InAppReviewModule;
import app.ixsaria.android.di.InternalUserAgentModule;
import app.ixsaria.android.di.InternetConnectivityModule;
import app.ixsaria.android.di.LatestUpdatesRepositoryModule;
import app.ixsaria.android.di.LiveHeartRateObservingStateRepositoryModule;
import app.ixsaria.android.di.LocaleModule;
import app.ixsaria.android.di.LocationTrackingRepositoryModule;
import app.ixsaria.android.di.LogEntriesRepositoryModule;
import app.ixsaria.android.di.LogFileRepositoryModule;
import app.ixsaria.android.di.LogUploadRepositoryModule;
import app.ixsaria.android.di.LoggingRepositoryModule;
import app.ixsaria.android.di.MasterKeyModule;
import app.ixsaria.android.di.MeasurementUnitRepositoryModule;
import app.ixsaria.android.di.MiddleAggregateUseCaseModule;
import app.ixsaria.android.di.MonitoringRepositoryModule;
import app.ixsaria.android.di.MonitoringServiceModule;
import app.ixsaria.android.di.MonitoringServiceStateHandlerModule;
import app.ixsaria.android.di.NoiseReductionAggregateUseCaseModule;
import app.ixsaria.android.di.NotificationManagerModule;
import app.ixsaria.android.di.ObserveLiveHeartRateUseCaseModule;
import app.ixsaria.android.di.OtaFirmwareUpdateReminderManagerModule;
import app.ixsaria.android.di.OtaFirmwareUpdateRepositoryModule;
import app.ixsaria.android.di.OtaUpdateRepositoryModule;
import app.ixsaria.android.di.OverTheAirServiceManagerHandlerModule;
import app.ixsaria.android.di.PairingRepositoryModule;
import app.ixsaria.android.di.PairingServiceModule;
import app.ixsaria.android.di.PairingServiceStateHandlerModule;
import app.ixsaria.android.di.PermissionsSnapshotUseCaseModule;
import app.ixsaria.android.di.PersistedStepsRepositoryModule;
import app.ixsaria.android.di.PersistedWearingTimeRepositoryModule;
import app.ixsaria.android.di.PreferencesRepositoryModule;
import app.ixsaria.android.di.ProgramNameRepositoryModule;
import app.ixsaria.android.di.RemainingUsageTimeRepositoryModule;
import app.ixsaria.android.di.RemoteControlRepositoryModule;
import app.ixsaria.android.di.RemoteNotificationRepositoryModule;
import app.ixsaria.android.di.RemoteNotificationTokenRepositoryModule;
import app.ixsaria.android.di.RemoteSupportRepositoryModule;
import app.ixsaria.android.di.RemoteSupportServiceModule;
import app.ixsaria.android.di.RemoteSupportServiceStateHandlerModule;
import app.ixsaria.android.di.RendezvousRepositoryModule;
import app.ixsaria.android.di.RequiredContentVersionsRepositoryModule;
import app.ixsaria.android.di.ResetStepLegalRequirementUseCaseModule;
import app.ixsaria.android.di.ReviewManagerModule;
import app.ixsaria.android.di.RssiRepositoryModule;
import app.ixsaria.android.di.RutNotificationFeatureModule;
import app.ixsaria.android.di.SaveCurrentLocationUseCaseModule;
import app.ixsaria.android.di.SdkAppStateProviderModule;
import app.ixsaria.android.di.SdkConsentProviderRepositoryModule;
import app.ixsaria.android.di.SecureStorageModule;
import app.ixsaria.android.di.SelectedPairingDevicesRepositoryModule;
import app.ixsaria.android.di.SetPairedHisTypeUseCaseModule;
import app.ixsaria.android.di.SharedPreferencesModule;
import app.ixsaria.android.di.GalvemexSdkModule;
import app.ixsaria.android.di.SpeechFocusAggregateUseCaseModule;
import app.ixsaria.android.di.StoreHiLocationUseCaseModule;
import app.ixsaria.android.di.TinnitusAggregateUseCaseModule;
import app.ixsaria.android.di.TrackLocationStateUseCaseModule;
import app.ixsaria.android.di.TrebleAggregateUseCaseModule;
import app.ixsaria.android.di.UploadHealthDataInfoRepositoryModule;
import app.ixsaria.android.di.UserRepositoryModule;
import app.ixsaria.android.di.VolumeAggregateUseCaseModule;
import app.ixsaria.android.initializers.AppInitializerEntryPoint;
import app.ixsaria.android.initializers.AppUpdateInitializerEntryPoint;
import app.ixsaria.android.initializers.HiltWorkManagerInitializerEntryPoint;
import app.ixsaria.android.notifications.RemoteNotificationService_GeneratedInjector;
import app.ixsaria.android.services.HiControlService_GeneratedInjector;
import app.ixsaria.android.ui.account.AuthViewModel_HiltModules;
import app.ixsaria.android.ui.account.CreateAccountFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.legalconsent.DataLoggingConsentAfterAuthFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.legalconsent.FdaInformationFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.legalconsent.FdaInformationViewModel_HiltModules;
import app.ixsaria.android.ui.account.legalconsent.FdaUsaResidentFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.legalconsent.FdaUsaResidentViewModel_HiltModules;
import app.ixsaria.android.ui.account.legalconsent.LegalConsentTermsFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.legalconsent.LegalConsentTermsViewModel_HiltModules;
import app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingViewModel_HiltModules;
import app.ixsaria.android.ui.account.legalconsent.LegalNavigationViewModel_HiltModules;
import app.ixsaria.android.ui.account.login.LoginRequestFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.login.create.AccountCreatedFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.login.create.CreateAccountRequestFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.logout.LogoutRequestFragment_GeneratedInjector;
import app.ixsaria.android.ui.account.terminate.TerminateAccountRequestFragment_GeneratedInjector;
import app.ixsaria.android.ui.apptour.AppTourFragment_GeneratedInjector;
import app.ixsaria.android.ui.apptour.AppTourViewModel_HiltModules;
import app.ixsaria.android.ui.common.battery.BatteryLevelViewModel_HiltModules;
import app.ixsaria.android.ui.common.batterylow.LowBatteryWarningViewModel_HiltModules;
import app.ixsaria.android.ui.common.connection.FenixSnackbarConnectionViewModel_HiltModules;
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel_HiltModules;
import app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel_HiltModules;
import app.ixsaria.android.ui.common.logging.PermissionLoggingViewModel_HiltModules;
import app.ixsaria.android.ui.common.programname.EditProgramNameFragment_GeneratedInjector;
import app.ixsaria.android.ui.common.programname.EditProgramNameViewModel_HiltModules;
import app.ixsaria.android.ui.devices.autoon.AutoOnFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.autoon.AutoOnViewModel_HiltModules;
import app.ixsaria.android.ui.devices.bluetoothconfiguration.BluetoothConfigurationFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.bluetoothconfiguration.BluetoothConfigurationViewModel_HiltModules;
import app.ixsaria.android.ui.devices.bluetoothstreaming.BluetoothStreamingConfigurationFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.bluetoothstreaming.BluetoothStreamingConfigurationViewModel_HiltModules;
import app.ixsaria.android.ui.devices.connectionmanagement.ConnectionManagementFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.connectionmanagement.ConnectionManagementViewModel_HiltModules;
import app.ixsaria.android.ui.devices.hifinder.FindMyHearingAidsFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.hifinder.FindMyHearingAidsViewModel_HiltModules;
import app.ixsaria.android.ui.devices.home.DevicesFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.home.DevicesViewModel_HiltModules;
import app.ixsaria.android.ui.devices.ota.ConfirmationRemovingHiFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.ota.ConfirmationRemovingHiWhileInterruptedFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckResultsFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckResultsViewModel_HiltModules;
import app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckViewModel_HiltModules;
import app.ixsaria.android.ui.devices.ota.OtaRunningUpdateFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.ota.OtaRunningUpdateViewModel_HiltModules;
import app.ixsaria.android.ui.devices.ota.OtaUpdateInterruptedFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.ota.SystemCheckBeforeUpdateFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.ota.SystemCheckBeforeUpdateViewModel_HiltModules;
import app.ixsaria.android.ui.devices.productinformation.ProductInformationFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.productinformation.ProductInformationViewModel_HiltModules;
import app.ixsaria.android.ui.devices.programlist.ProgramListFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.programlist.ProgramListViewModel_HiltModules;
import app.ixsaria.android.ui.devices.programlist.programdetails.ProgramDetailsFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.programlist.programdetails.ProgramDetailsViewModel_HiltModules;
import app.ixsaria.android.ui.devices.reminders.CleaningReminderInfoFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.reminders.FrequencyPickerFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.reminders.FrequencyPickerViewModel_HiltModules;
import app.ixsaria.android.ui.devices.reminders.RemindersFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.reminders.RemindersReceiver_GeneratedInjector;
import app.ixsaria.android.ui.devices.reminders.RemindersViewModel_HiltModules;
import app.ixsaria.android.ui.devices.tapcontrol.AcceptEndCallOrAcceptStreamViewModel_HiltModules;
import app.ixsaria.android.ui.devices.tapcontrol.TapControlFragment_GeneratedInjector;
import app.ixsaria.android.ui.devices.tapcontrol.TapControlViewModel_HiltModules;
import app.ixsaria.android.ui.fittingsession.FittingSessionFragment_GeneratedInjector;
import app.ixsaria.android.ui.fittingsession.FittingSessionViewModel_HiltModules;
import app.ixsaria.android.ui.home.HomeFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.HomeViewModel_HiltModules;
import app.ixsaria.android.ui.home.adjust.HiAdjustSettingsViewModel_HiltModules;
import app.ixsaria.android.ui.home.adjustprogram.AdjustProgramFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.adjustprogram.AdjustProgramViewModel_HiltModules;
import app.ixsaria.android.ui.home.adjustprogram.DynamicViewModel_HiltModules;
import app.ixsaria.android.ui.home.adjustprogram.EqualizationViewModel_HiltModules;
import app.ixsaria.android.ui.home.adjustprogram.NoiseReductionViewModel_HiltModules;
import app.ixsaria.android.ui.home.adjustprogram.SpeechFocusViewModel_HiltModules;
import app.ixsaria.android.ui.home.adjustprogram.VolumeViewModel_HiltModules;
import app.ixsaria.android.ui.home.auracast.AuracastAssistantFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.auracast.AuracastAssistantViewModel_HiltModules;
import app.ixsaria.android.ui.home.basiccontrolmodifier.AmbientBalanceViewModel_HiltModules;
import app.ixsaria.android.ui.home.basiccontrolmodifier.CrosBalanceViewModel_HiltModules;
import app.ixsaria.android.ui.home.basiccontrolmodifier.TinnitusViewModel_HiltModules;
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel_HiltModules;
import app.ixsaria.android.ui.home.common.OperationSuccessfulFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.hometour.HealthTourFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningViewModel_HiltModules;
import app.ixsaria.android.ui.home.programs.HiProgramViewModel_HiltModules;
import app.ixsaria.android.ui.home.savenewprogram.DeletableProgramsFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.savenewprogram.DeletableProgramsViewModel_HiltModules;
import app.ixsaria.android.ui.home.savenewprogram.SaveProgramContentFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.savenewprogram.SaveProgramContentViewModel_HiltModules;
import app.ixsaria.android.ui.home.startrequisite.StartRequisiteFragment_GeneratedInjector;
import app.ixsaria.android.ui.home.startrequisite.StartRequisiteViewModel_HiltModules;
import app.ixsaria.android.ui.home.volume.VolumeControlViewModel_HiltModules;
import app.ixsaria.android.ui.pairing.discovery.DiscoveryFragment_GeneratedInjector;
import app.ixsaria.android.ui.pairing.discovery.DiscoveryViewModel_HiltModules;
import app.ixsaria.android.ui.pairing.pairing.PairingHiFragment_GeneratedInjector;
import app.ixsaria.android.ui.pairing.pairing.PairingHiViewModel_HiltModules;
import app.ixsaria.android.ui.pairing.pairingcomplete.BluetoothClassicFlowFragment_GeneratedInjector;
import app.ixsaria.android.ui.pairing.pairingcomplete.BluetoothClassicFlowViewModel_HiltModules;
import app.ixsaria.android.ui.pairing.typeassessment.PairingHiInstructionsFragment_GeneratedInjector;
import app.ixsaria.android.ui.pairing.typeassessment.PairingHiInstructionsViewModel_HiltModules;
import app.ixsaria.android.ui.privacynotice.LocalWebPageBottomSheet_GeneratedInjector;
import app.ixsaria.android.ui.privacynotice.LocalWebPageViewModel_HiltModules;
import app.ixsaria.android.ui.profile.PersonalDetailsFragment_GeneratedInjector;
import app.ixsaria.android.ui.profile.PersonalDetailsViewModel_HiltModules;
import app.ixsaria.android.ui.profile.ProfileFragment_GeneratedInjector;
import app.ixsaria.android.ui.profile.ProfileViewModel_HiltModules;
import app.ixsaria.android.ui.profile.changepassword.ChangePasswordRequestFragment_GeneratedInjector;
import app.ixsaria.android.ui.profile.changeusername.ChangeUsernameRequestFragment_GeneratedInjector;
import app.ixsaria.android.ui.profile.country.PersonalDetailsCountryFragment_GeneratedInjector;
import app.ixsaria.android.ui.profile.country.PersonalDetailsCountryViewModel_HiltModules;
import app.ixsaria.android.ui.profile.mfa.ConfigureMfaRequestFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.AboutTheAppViewModel_HiltModules;
import app.ixsaria.android.ui.support.SupportFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.SupportViewModel_HiltModules;
import app.ixsaria.android.ui.support.dataprivacy.DataPrivacyFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.dataprivacy.DataPrivacyViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.DebugMenuFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.DebugMenuViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.appinfo.AppInformationDebugMenuFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.appinfo.AppInformationDebugMenuViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.auracast.AuracastFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging.BackgroundOperationsLoggingFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging.BackgroundOperationsLoggingViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.connectivity.ConnectivityDataLoggingInfoSettingsFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.connectivity.ConnectivityDataLoggingInfoSettingsViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.connectivity.ConnectivityPayloadDebugMenuFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.e2etests.E2ETestsDebugMenuFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.e2etests.E2ETestsEditProgramsViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.e2etests.WidgetPlacementViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.findmyhearingaids.FindMyHearingAidsDebugMenuFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.findmyhearingaids.FindMyHearingAidsDebugMenuViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataPayloadDetailsFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataPayloadDetailsViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataPayloadsFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataPayloadsViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataUploadFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataUploadViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.logger.DebugEventLoggerFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.logger.DebugEventLoggerViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.logger.DebugLogcatFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.logger.DebugLogcatViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.ota.OverTheAirDebugMenuFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.ota.OverTheAirDebugMenuViewModel_HiltModules;
import app.ixsaria.android.ui.support.debugmenu.payload.PayloadDebugMenuFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.debugmenu.payload.PayloadDebugMenuViewModel_HiltModules;
import app.ixsaria.android.ui.support.fdainformation.FdaInformationBottomSheetViewModel_HiltModules;
import app.ixsaria.android.ui.support.latestupdate.LatestUpdateFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.latestupdate.LatestUpdateViewModel_HiltModules;
import app.ixsaria.android.ui.support.latestupdate.OsVersionRequirementsFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.latestupdate.OsVersionRequirementsViewModel_HiltModules;
import app.ixsaria.android.ui.support.licenses.LicensesBottomSheet_GeneratedInjector;
import app.ixsaria.android.ui.support.licenses.LicensesViewModel_HiltModules;
import app.ixsaria.android.ui.support.logfile.SupportSendLogFileFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.logfile.SupportSendLogFileViewModel_HiltModules;
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel_HiltModules;
import app.ixsaria.android.ui.support.remote.conference.RemoteSupportHiConnectionViewModel_HiltModules;
import app.ixsaria.android.ui.support.remote.finish.RemoteSupportFinishFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.remote.finish.RemoteSupportFinishViewModel_HiltModules;
import app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeFragment_GeneratedInjector;
import app.ixsaria.android.ui.support.remote.home.RemoteSupportHomeViewModel_HiltModules;
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver_GeneratedInjector;
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver_GeneratedInjector;
import app.ixsaria.data.background.workers.ConnectivityDataLoggingNotTriggeredWorker_HiltModule;
import app.ixsaria.data.background.workers.CreateHealthDataAccountWorker_HiltModule;
import app.ixsaria.data.background.workers.CreateHealthProfileWorker_HiltModule;
import app.ixsaria.data.background.workers.DeleteHealthDataAccountWorker_HiltModule;
import app.ixsaria.data.background.workers.DeleteHealthProfileWorker_HiltModule;
import app.ixsaria.data.background.workers.DeleteStepGoalWorker_HiltModule;
import app.ixsaria.data.background.workers.DeleteUsageTimeGoalWorker_HiltModule;
import app.ixsaria.data.background.workers.DisableHealthDataTrackingSyncWorker_HiltModule;
import app.ixsaria.data.background.workers.EnableHealthDataTrackingSyncWorker_HiltModule;
import app.ixsaria.data.background.workers.FileToFolderMigrationWorker_HiltModule;
import app.ixsaria.data.background.workers.GetHealthProfileWorker_HiltModule;
import app.ixsaria.data.background.workers.GetStepGoalWorker_HiltModule;
import app.ixsaria.data.background.workers.GetUsageTimeGoalWorker_HiltModule;
import app.ixsaria.data.background.workers.GetUserConsentsWorker_HiltModule;
import app.ixsaria.data.background.workers.HealthDataLoggingNotTriggeredWorker_HiltModule;
import app.ixsaria.data.background.workers.HiInformationWorker_HiltModule;
import app.ixsaria.data.background.workers.LogConnectivityDataWorker_HiltModule;
import app.ixsaria.data.background.workers.LogHealthDataWorker_HiltModule;
import app.ixsaria.data.background.workers.LogMonitoringDataWorker_HiltModule;
import app.ixsaria.data.background.workers.MonitoringDataLoggingNotTriggeredWorker_HiltModule;
import app.ixsaria.data.background.workers.SendStepGoalWorker_HiltModule;
import app.ixsaria.data.background.workers.SendUsageTimeGoalWorker_HiltModule;
import app.ixsaria.data.background.workers.SyncHealthDataWorker_HiltModule;
import app.ixsaria.data.background.workers.SyncHiInformationWorker_HiltModule;
import app.ixsaria.data.background.workers.SyncRendezvousIdsWorker_HiltModule;
import app.ixsaria.data.background.workers.SyncUserWorker_HiltModule;
import app.ixsaria.data.background.workers.UpdateMeasurementSystemWorker_HiltModule;
import app.ixsaria.data.background.workers.UpdateTimestampWorker_HiltModule;
import app.ixsaria.data.background.workers.UpdateUserConsentsWorker_HiltModule;
import app.ixsaria.data.background.workers.UploadLogsWorker_HiltModule;
import app.ixsaria.data.background.workers.uploadhealthdata.UploadHealthDataWorker_HiltModule;
import app.ixsaria.data.di.AccountRequestModule;
import app.ixsaria.data.di.AppAuthApiModule;
import app.ixsaria.data.di.AppBindingLoggerModule;
import app.ixsaria.data.di.AppLoggerModule;
import app.ixsaria.data.di.AssetsRequestModule;
import app.ixsaria.data.di.DispatcherRequestModule;
import app.ixsaria.data.di.FileStorageModule;
import app.ixsaria.data.di.HealthRequestModule;
import app.ixsaria.data.di.IdentityRequestModule;
import app.ixsaria.data.di.LoggingRequestModule;
import app.ixsaria.data.di.MobileFacadeModule;
import app.ixsaria.data.di.RemoteNotificationRequestModule;
import app.ixsaria.data.di.RendezvousRequestModule;
import app.ixsaria.data.di.RequestHandlerMutexModule;
import app.ixsaria.data.di.SdkLoggerModule;
import app.ixsaria.health.HealthFragment_GeneratedInjector;
import app.ixsaria.health.HealthLogsViewModel_HiltModules;
import app.ixsaria.health.HealthViewModel_HiltModules;
import app.ixsaria.health.calories.CaloriesDetailsFragment_GeneratedInjector;
import app.ixsaria.health.calories.CaloriesDetailsViewModel_HiltModules;
import app.ixsaria.health.common.HealthInformationBottomSheet_GeneratedInjector;
import app.ixsaria.health.common.connection.SnackbarConnectionViewModel_HiltModules;
import app.ixsaria.health.healthprofile.HealthProfileTourFragment_GeneratedInjector;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel_HiltModules;
import app.ixsaria.health.heartrate.HeartRateDetailsFragment_GeneratedInjector;
import app.ixsaria.health.heartrate.HeartRateDetailsInfoBottomSheet_GeneratedInjector;
import app.ixsaria.health.heartrate.HeartRateDetailsViewModel_HiltModules;
import app.ixsaria.health.home.HealthTourViewModel_HiltModules;
import app.ixsaria.health.intro.HealthIntroFragment_GeneratedInjector;
import app.ixsaria.health.intro.HealthIntroViewModel_HiltModules;
import app.ixsaria.health.legacyhealth.LegacyHealthFragment_GeneratedInjector;
import app.ixsaria.health.legacyhealth.LegacyHealthViewModel_HiltModules;
import app.ixsaria.health.pickerdialog.ValuePickerDialog_GeneratedInjector;
import app.ixsaria.health.profile.healthdatadelete.HealthDataDeleteErrorFragment_GeneratedInjector;
import app.ixsaria.health.profile.healthdatadelete.HealthDataDeleteInfoFragment_GeneratedInjector;
import app.ixsaria.health.profile.healthdatadelete.HealthDataDeletedFragment_GeneratedInjector;
import app.ixsaria.health.profile.healthdatadelete.HealthDataDeletingFragment_GeneratedInjector;
import app.ixsaria.health.profile.healthdatadelete.HealthDataDeletingViewModel_HiltModules;
import app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsFragment_GeneratedInjector;
import app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel_HiltModules;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel_HiltModules;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel_HiltModules;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileWeightViewModel_HiltModules;
import app.ixsaria.health.profile.healthpreferences.HealthPreferencesFragment_GeneratedInjector;
import app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel_HiltModules;
import app.ixsaria.health.profile.personaldetailsdelete.HealthPersonalDetailsDataDeletingFragment_GeneratedInjector;
import app.ixsaria.health.profile.personaldetailsdelete.HealthPersonalDetailsDataDeletingViewModel_HiltModules;
import app.ixsaria.health.steps.StepsDetailsFragment_GeneratedInjector;
import app.ixsaria.health.steps.StepsDetailsViewModel_HiltModules;
import app.ixsaria.health.steps.goals.StepGoalsViewModel_HiltModules;
import app.ixsaria.health.steps.goals.StepsSetupGoalsFragment_GeneratedInjector;
import app.ixsaria.health.wearingtime.WearingTimeDetailsFragment_GeneratedInjector;
import app.ixsaria.health.wearingtime.WearingTimeDetailsViewModel_HiltModules;
import app.ixsaria.health.wearingtime.goals.WearingTimeGoalsFragment_GeneratedInjector;
import app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel_HiltModules;
import app.ixsaria.ui.common.ui.StaticSupportLinkViewModel_HiltModules;
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel_HiltModules;
import app.ixsaria.ui.common.ui.common.ota.OtaUpdateAvailabilityCheckViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * A private constructor with no body keeps callers from creating instances. The class has no
   * fields or instance methods, so an instance would carry nothing. Because every nested component
   * is static and every nested module is an interface, Dagger and the Hilt managers reach them
   * through the class name alone. Removing this constructor would not change the graph, but it
   * would let code build empty, meaningless objects of this type. Keeping the class final as well
   * stops subclasses from reopening that path, so the type stays a plain namespace for the
   * component declarations below it.
   */
  private App_HiltComponents() {
  }

  /**
   * The subcomponents attribute tells Dagger that FragmentC is a child of whichever component
   * installs this module. Only ActivityC lists it, so every FragmentC is built from an ActivityC
   * and can inject anything bound in ActivityC, ActivityRetainedC and SingletonC. If this module
   * were dropped from ActivityC's list, FragmentC would have no parent, FragmentC.Builder would be
   * unbound, and the fragment component manager could not get a builder. If another component also
   * installed it, FragmentC would gain a second parent with a different set of visible bindings,
   * which changes what fragments can inject.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Links ActivityC under the component that installs it. ActivityRetainedC is the only one that
   * lists this module, so each ActivityC is a child of an activity-retained component. A Hilt
   * ActivityRetainedComponent outlives configuration changes, while each activity object gets its
   * own ActivityC, so one ActivityRetainedC can be the parent of several ActivityC instances over
   * time as the same activity is recreated. Activity-scoped objects are rebuilt on recreation,
   * while retained-scoped objects above them survive it. Moving this module to SingletonC would
   * cut activities off from every binding installed in ActivityRetainedC, including the view model
   * key modules and the saved-state module.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds the library's ActivityComponentBuilder key to ActivityC.Builder, so the activity
     * component manager can work with the generic interface and still receive this app's concrete
     * builder. ActivityRetainedC exposes this builder through the
     * ActivityComponentBuilderEntryPoint it implements, which is why the retained component must
     * exist before any ActivityC. No scope annotation sits on the binding, so every request
     * returns a new builder. The object handed to the builder's setter becomes an injectable
     * binding inside the ActivityC it builds, giving each activity component its own activity
     * instance.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ViewModelC is declared a child of ActivityRetainedC, the only component listing this module.
   * ViewModelC and ActivityC are therefore siblings, not parent and child: a view model can inject
   * singleton and activity-retained bindings but never an activity-scoped object, a fragment
   * binding or the Activity itself. Keep this in mind when adding dependencies to a view model:
   * anything installed only in ActivityC or FragmentC will fail to resolve in ViewModelC and
   * Dagger rejects the graph. Placing view models under the retained component is also what lets
   * them share the lifetime of the retained state rather than of one activity object.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Makes ServiceC a child of SingletonC, the only component that installs this module. Services
   * hang directly off the root, so they can reach singleton bindings only; nothing installed in
   * ActivityRetainedC, ActivityC, FragmentC or ViewModelC is visible to them. A service dependency
   * that is bound only at one of those lower levels makes Dagger reject the graph. Removing this
   * module from SingletonC's list would leave ServiceC without a parent and break injection of
   * both services that ServiceC implements injectors for, since ServiceC.Builder would no longer
   * have a binding.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * ViewC becomes a child of ActivityC, the only component listing this module. Views built
   * through ViewC can inject activity, activity-retained and singleton bindings but nothing bound
   * in FragmentC. This is the difference from ViewWithFragmentC, which sits under FragmentC: a
   * view that needs a fragment-level binding must be injected through ViewWithFragmentC, and
   * asking for one through ViewC fails. ActivityC implements
   * ViewComponentManager.ViewComponentBuilderEntryPoint so the view manager can get the ViewC
   * builder from a live activity component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Declares ViewWithFragmentC as a child of FragmentC, which is the only component installing
   * this module. A view injected through it can therefore reach fragment, activity,
   * activity-retained and singleton bindings, including the four fragment-only modules installed
   * in FragmentC. FragmentC implements
   * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which is how the view manager
   * gets this builder from a fragment's component. Removing this module from FragmentC would leave
   * ViewWithFragmentC unreachable while ViewC would still be built, so views needing fragment
   * bindings would no longer resolve.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Routes ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder. The binding has no
     * scope, so each request gives a new builder and each build gives a new ViewWithFragmentC, one
     * per view that asks. Because the parent is a FragmentC, the same view class injected under
     * two different fragments gets two components with different fragment parents and different
     * fragment-scoped objects. The view handed to the builder becomes a binding in the component
     * it creates, available to everything injected into that view.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of the root component, which is the only one that installs
   * this module. The whole UI branch of the tree (retained, activity, view model, fragment and
   * both view components) descends from here, so every UI-side injection depends on this link.
   * SingletonC implements the activity-retained builder entry point, through which the retained
   * component manager reaches this builder. Removing the module would leave ActivityRetainedC with
   * no parent and break view models, activities, fragments and views at once.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Subcomponent(
      modules = {
          AboutTheAppViewModel_HiltModules.KeyModule.class,
          AcceptEndCallOrAcceptStreamViewModel_HiltModules.KeyModule.class,
          AdjustProgramExternalActionViewModel_HiltModules.KeyModule.class,
          AdjustProgramViewModel_HiltModules.KeyModule.class,
          AmbientBalanceViewModel_HiltModules.KeyModule.class,
          AppInformationDebugMenuViewModel_HiltModules.KeyModule.class,
          AppTourViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AuracastAssistantViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          AutoOnViewModel_HiltModules.KeyModule.class,
          BackgroundOperationsLoggingViewModel_HiltModules.KeyModule.class,
          BatteryLevelViewModel_HiltModules.KeyModule.class,
          BluetoothClassicFlowViewModel_HiltModules.KeyModule.class,
          BluetoothConfigurationViewModel_HiltModules.KeyModule.class,
          BluetoothStreamingConfigurationViewModel_HiltModules.KeyModule.class,
          CaloriesDetailsViewModel_HiltModules.KeyModule.class,
          ConnectionManagementViewModel_HiltModules.KeyModule.class,
          ConnectivityDataLoggingInfoSettingsViewModel_HiltModules.KeyModule.class,
          CrosBalanceViewModel_HiltModules.KeyModule.class,
          DataLoggingConsentViewModel_HiltModules.KeyModule.class,
          DataPrivacyViewModel_HiltModules.KeyModule.class,
          DebugEventLoggerViewModel_HiltModules.KeyModule.class,
          DebugHealthDataPayloadDetailsViewModel_HiltModules.KeyModule.class,
          DebugHealthDataPayloadsViewModel_HiltModules.KeyModule.class,
          DebugHealthDataUploadViewModel_HiltModules.KeyModule.class,
          DebugLogcatViewModel_HiltModules.KeyModule.class,
          DebugMenuViewModel_HiltModules.KeyModule.class,
          DeletableProgramsViewModel_HiltModules.KeyModule.class,
          DevicesViewModel_HiltModules.KeyModule.class,
          DiscoveryViewModel_HiltModules.KeyModule.class,
          DynamicViewModel_HiltModules.KeyModule.class,
          E2ETestsEditProgramsViewModel_HiltModules.KeyModule.class,
          EditProgramNameViewModel_HiltModules.KeyModule.class,
          EqualizationViewModel_HiltModules.KeyModule.class,
          FdaInformationBottomSheetViewModel_HiltModules.KeyModule.class,
          FdaInformationViewModel_HiltModules.KeyModule.class,
          FdaUsaResidentViewModel_HiltModules.KeyModule.class,
          FenixSnackbarConnectionViewModel_HiltModules.KeyModule.class,
          FindMyHearingAidsDebugMenuViewModel_HiltModules.KeyModule.class,
          FindMyHearingAidsViewModel_HiltModules.KeyModule.class,
          FittingSessionViewModel_HiltModules.KeyModule.class,
          FrequencyPickerViewModel_HiltModules.KeyModule.class,
          HealthDataDeletingViewModel_HiltModules.KeyModule.class,
          HealthIntroViewModel_HiltModules.KeyModule.class,
          HealthLogsViewModel_HiltModules.KeyModule.class,
          HealthPersonalDetailsDataDeletingViewModel_HiltModules.KeyModule.class,
          HealthPersonalDetailsViewModel_HiltModules.KeyModule.class,
          HealthPreferencesViewModel_HiltModules.KeyModule.class,
          HealthProfileTourViewModel_HiltModules.KeyModule.class,
          HealthTourViewModel_HiltModules.KeyModule.class,
          HealthViewModel_HiltModules.KeyModule.class,
          HeartRateDetailsViewModel_HiltModules.KeyModule.class,
          HiAdjustSettingsViewModel_HiltModules.KeyModule.class,
          HiConnectionErrorEventViewModel_HiltModules.KeyModule.class,
          HiConnectionViewModel_HiltModules.KeyModule.class,
          HiProgramViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LatestUpdateViewModel_HiltModules.KeyModule.class,
          LegacyHealthViewModel_HiltModules.KeyModule.class,
          LegalConsentTermsViewModel_HiltModules.KeyModule.class,
          LegalDataLoggingViewModel_HiltModules.KeyModule.class,
          LegalNavigationViewModel_HiltModules.KeyModule.class,
          LicensesViewModel_HiltModules.KeyModule.class,
          LocalWebPageViewModel_HiltModules.KeyModule.class,
          LowBatteryWarningViewModel_HiltModules.KeyModule.class,
          LowVolumeWarningViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NoiseReductionViewModel_HiltModules.KeyModule.class,
          OsVersionRequirementsViewModel_HiltModules.KeyModule.class,
          OtaPreconditionsCheckResultsViewModel_HiltModules.KeyModule.class,
          OtaPreconditionsCheckViewModel_HiltModules.KeyModule.class,
          OtaRunningUpdateViewModel_HiltModules.KeyModule.class,
          OtaUpdateAvailabilityCheckViewModel_HiltModules.KeyModule.class,
          OverTheAirDebugMenuViewModel_HiltModules.KeyModule.class,
          PairingHiInstructionsViewModel_HiltModules.KeyModule.class,
          PairingHiViewModel_HiltModules.KeyModule.class,
          PayloadDebugMenuViewModel_HiltModules.KeyModule.class,
          PermissionLoggingViewModel_HiltModules.KeyModule.class,
          PersonalDetailsCountryViewModel_HiltModules.KeyModule.class,
          PersonalDetailsViewModel_HiltModules.KeyModule.class,
          ProductInformationViewModel_HiltModules.KeyModule.class,
          ProfileAgeViewModel_HiltModules.KeyModule.class,
          ProfileHeightViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ProfileWeightViewModel_HiltModules.KeyModule.class,
          ProgramDetailsViewModel_HiltModules.KeyModule.class,
          ProgramListViewModel_HiltModules.KeyModule.class,
          RemindersViewModel_HiltModules.KeyModule.class,
          RemoteControlViewModel_HiltModules.KeyModule.class,
          RemoteSupportConferenceViewModel_HiltModules.KeyModule.class,
          RemoteSupportFinishViewModel_HiltModules.KeyModule.class,
          RemoteSupportHiConnectionViewModel_HiltModules.KeyModule.class,
          RemoteSupportHomeViewModel_HiltModules.KeyModule.class,
          SaveProgramContentViewModel_HiltModules.KeyModule.class,
          SnackbarConnectionViewModel_HiltModules.KeyModule.class,
          SpeechFocusViewModel_HiltModules.KeyModule.class,
          StartRequisiteViewModel_HiltModules.KeyModule.class,
          StaticSupportLinkViewModel_HiltModules.KeyModule.class,
          StepGoalsViewModel_HiltModules.KeyModule.class,
          StepsDetailsViewModel_HiltModules.KeyModule.class,
          SupportSendLogFileViewModel_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          SystemCheckBeforeUpdateViewModel_HiltModules.KeyModule.class,
          TapControlViewModel_HiltModules.KeyModule.class,
          TinnitusViewModel_HiltModules.KeyModule.class,
          VolumeControlViewModel_HiltModules.KeyModule.class,
          VolumeViewModel_HiltModules.KeyModule.class,
          WearingTimeDetailsViewModel_HiltModules.KeyModule.class,
          WearingTimeGoalsViewModel_HiltModules.KeyModule.class,
          WidgetPlacementViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Dagger provides the implementation of this builder; marking it @Subcomponent.Builder and
    // extending ActivityRetainedComponentBuilder is what lets the @Binds in
    // ActivityRetainedCBuilderModule return it under the library type. The interface adds no
    // methods of its own, so it exposes exactly the setters and build method of the library
    // interface. Adding an abstract setter here would make Dagger require it before build, but
    // callers that only see the library type could never call it, so such a component could not be
    // built.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements RemoteNotificationService_GeneratedInjector, HiControlService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Lets Dagger supply ServiceC's builder and lets ServiceCBuilderModule bind it to
     * ServiceComponentBuilder. The interface is empty and inherits everything from the library
     * type, so a service manager holding only that type can pass in the service and call build
     * without knowing ServiceC. Any extra setter declared here would be invisible through the
     * library type and would leave the component impossible to build from that path.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AboutTheAppViewModel_HiltModules.BindsModule.class,
          AcceptEndCallOrAcceptStreamAggregateUseCase.class,
          AcceptEndCallOrAcceptStreamViewModel_HiltModules.BindsModule.class,
          AdjustProgramExternalActionViewModel_HiltModules.BindsModule.class,
          AdjustProgramViewModel_HiltModules.BindsModule.class,
          AmbientBalanceAggregateUseCaseModule.class,
          AmbientBalanceViewModel_HiltModules.BindsModule.class,
          AppInformationDebugMenuViewModel_HiltModules.BindsModule.class,
          AppTourViewModel_HiltModules.BindsModule.class,
          AuracastAssistantViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          AutoOnAggregateUseCaseModule.class,
          AutoOnViewModel_HiltModules.BindsModule.class,
          BackgroundOperationsLoggingViewModel_HiltModules.BindsModule.class,
          BassAggregateUseCaseModule.class,
          BatteryLevelViewModel_HiltModules.BindsModule.class,
          BluetoothClassicFlowViewModel_HiltModules.BindsModule.class,
          BluetoothConfigurationAggregateUseCaseModule.class,
          BluetoothConfigurationViewModel_HiltModules.BindsModule.class,
          BluetoothStreamingConfigurationViewModel_HiltModules.BindsModule.class,
          CaloriesDetailsViewModel_HiltModules.BindsModule.class,
          ConnectionManagementViewModel_HiltModules.BindsModule.class,
          ConnectivityDataLoggingInfoSettingsViewModel_HiltModules.BindsModule.class,
          CrosBalanceAggregateUseCaseModule.class,
          CrosBalanceViewModel_HiltModules.BindsModule.class,
          DataLoggingConsentViewModel_HiltModules.BindsModule.class,
          DataPrivacyViewModel_HiltModules.BindsModule.class,
          DebugEventLoggerViewModel_HiltModules.BindsModule.class,
          DebugHealthDataPayloadDetailsViewModel_HiltModules.BindsModule.class,
          DebugHealthDataPayloadsViewModel_HiltModules.BindsModule.class,
          DebugHealthDataUploadViewModel_HiltModules.BindsModule.class,
          DebugLogcatViewModel_HiltModules.BindsModule.class,
          DebugMenuViewModel_HiltModules.BindsModule.class,
          DeletableProgramsViewModel_HiltModules.BindsModule.class,
          DevicesViewModel_HiltModules.BindsModule.class,
          DiscoveryViewModel_HiltModules.BindsModule.class,
          DynamicAggregateUseCaseModule.class,
          DynamicViewModel_HiltModules.BindsModule.class,
          E2ETestsEditProgramsViewModel_HiltModules.BindsModule.class,
          EditProgramNameViewModel_HiltModules.BindsModule.class,
          EqualizationViewModel_HiltModules.BindsModule.class,
          FdaInformationBottomSheetViewModel_HiltModules.BindsModule.class,
          FdaInformationViewModel_HiltModules.BindsModule.class,
          FdaUsaResidentViewModel_HiltModules.BindsModule.class,
          FenixSnackbarConnectionViewModel_HiltModules.BindsModule.class,
          FindMyHearingAidsDebugMenuViewModel_HiltModules.BindsModule.class,
          FindMyHearingAidsViewModel_HiltModules.BindsModule.class,
          FittingSessionViewModel_HiltModules.BindsModule.class,
          FrequencyPickerViewModel_HiltModules.BindsModule.class,
          GetHealthMetricsUseCaseModule.class,
          GoalsHistoryUseCaseModule.class,
          HealthDataDeletingViewModel_HiltModules.BindsModule.class,
          HealthHistoryUseCaseModule.class,
          HealthIntroViewModel_HiltModules.BindsModule.class,
          HealthLogsViewModel_HiltModules.BindsModule.class,
          HealthPersonalDetailsDataDeletingViewModel_HiltModules.BindsModule.class,
          HealthPersonalDetailsViewModel_HiltModules.BindsModule.class,
          HealthPreferencesViewModel_HiltModules.BindsModule.class,
          HealthProfileTourViewModel_HiltModules.BindsModule.class,
          HealthTourViewModel_HiltModules.BindsModule.class,
          HealthViewModel_HiltModules.BindsModule.class,
          HeartRateDetailsViewModel_HiltModules.BindsModule.class,
          HiAdjustSettingsViewModel_HiltModules.BindsModule.class,
          HiConnectionAggregateUseCaseModule.class,
          HiConnectionErrorEventViewModel_HiltModules.BindsModule.class,
          HiConnectionViewModel_HiltModules.BindsModule.class,
          HiProgramViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LatestUpdateViewModel_HiltModules.BindsModule.class,
          LegacyHealthViewModel_HiltModules.BindsModule.class,
          LegalConsentTermsViewModel_HiltModules.BindsModule.class,
          LegalDataLoggingViewModel_HiltModules.BindsModule.class,
          LegalNavigationViewModel_HiltModules.BindsModule.class,
          LicensesViewModel_HiltModules.BindsModule.class,
          LocalWebPageViewModel_HiltModules.BindsModule.class,
          LowBatteryWarningViewModel_HiltModules.BindsModule.class,
          LowVolumeWarningViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MiddleAggregateUseCaseModule.class,
          NoiseReductionAggregateUseCaseModule.class,
          NoiseReductionViewModel_HiltModules.BindsModule.class,
          NotificationManagerModule.class,
          OsVersionRequirementsViewModel_HiltModules.BindsModule.class,
          OtaPreconditionsCheckResultsViewModel_HiltModules.BindsModule.class,
          OtaPreconditionsCheckViewModel_HiltModules.BindsModule.class,
          OtaRunningUpdateViewModel_HiltModules.BindsModule.class,
          OtaUpdateAvailabilityCheckViewModel_HiltModules.BindsModule.class,
          OverTheAirDebugMenuViewModel_HiltModules.BindsModule.class,
          PairingHiInstructionsViewModel_HiltModules.BindsModule.class,
          PairingHiViewModel_HiltModules.BindsModule.class,
          PayloadDebugMenuViewModel_HiltModules.BindsModule.class,
          PermissionLoggingViewModel_HiltModules.BindsModule.class,
          PersonalDetailsCountryViewModel_HiltModules.BindsModule.class,
          PersonalDetailsViewModel_HiltModules.BindsModule.class,
          ProductInformationViewModel_HiltModules.BindsModule.class,
          ProfileAgeViewModel_HiltModules.BindsModule.class,
          ProfileHeightViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ProfileWeightViewModel_HiltModules.BindsModule.class,
          ProgramDetailsViewModel_HiltModules.BindsModule.class,
          ProgramListViewModel_HiltModules.BindsModule.class,
          RemindersViewModel_HiltModules.BindsModule.class,
          RemoteControlViewModel_HiltModules.BindsModule.class,
          RemoteSupportConferenceViewModel_HiltModules.BindsModule.class,
          RemoteSupportFinishViewModel_HiltModules.BindsModule.class,
          RemoteSupportHiConnectionViewModel_HiltModules.BindsModule.class,
          RemoteSupportHomeViewModel_HiltModules.BindsModule.class,
          SaveProgramContentViewModel_HiltModules.BindsModule.class,
          SnackbarConnectionViewModel_HiltModules.BindsModule.class,
          SpeechFocusAggregateUseCaseModule.class,
          SpeechFocusViewModel_HiltModules.BindsModule.class,
          StartRequisiteViewModel_HiltModules.BindsModule.class,
          StaticSupportLinkViewModel_HiltModules.BindsModule.class,
          StepGoalsViewModel_HiltModules.BindsModule.class,
          StepsDetailsViewModel_HiltModules.BindsModule.class,
          SupportSendLogFileViewModel_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class,
          SystemCheckBeforeUpdateViewModel_HiltModules.BindsModule.class,
          TapControlViewModel_HiltModules.BindsModule.class,
          TinnitusAggregateUseCaseModule.class,
          TinnitusViewModel_HiltModules.BindsModule.class,
          TrebleAggregateUseCaseModule.class,
          VolumeAggregateUseCaseModule.class,
          VolumeControlViewModel_HiltModules.BindsModule.class,
          VolumeViewModel_HiltModules.BindsModule.class,
          WearingTimeDetailsViewModel_HiltModules.BindsModule.class,
          WearingTimeGoalsViewModel_HiltModules.BindsModule.class,
          WidgetPlacementViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Dagger supplies the implementation of this builder, and ViewModelCBuilderModule exposes it
    // under ViewModelComponentBuilder. Adding no methods keeps it usable from code that only knows
    // the library interface. Each build produces a new ViewModelC whose scoped objects start
    // empty, so state held in a @ViewModelScoped object does not carry over to another view model
    // built from a separate builder, even under the same retained parent.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements HiltEmptyActivity_GeneratedInjector, AppRestartingActivity_GeneratedInjector, MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Declares ActivityC's builder for Dagger to implement and for ActivityCBuilderModule to bind
    // to ActivityComponentBuilder. The activity passed to the inherited setter becomes a binding
    // inside the resulting ActivityC, so fragments and views below it can inject that activity.
    // The interface stays empty; a setter declared only here could not be called by code that sees
    // the library type, so build could never succeed on that path.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          BluetoothDialogLifecycleObserverModule.class,
          InAppReviewModule.class,
          InternetConnectivityModule.class,
          ReviewManagerModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements CreateAccountFragment_GeneratedInjector,
      DataLoggingConsentAfterAuthFragment_GeneratedInjector, FdaInformationFragment_GeneratedInjector,
      FdaUsaResidentFragment_GeneratedInjector, LegalConsentTermsFragment_GeneratedInjector,
      LegalDataLoggingFragment_GeneratedInjector, LoginRequestFragment_GeneratedInjector,
      AccountCreatedFragment_GeneratedInjector, CreateAccountRequestFragment_GeneratedInjector,
      LogoutRequestFragment_GeneratedInjector, TerminateAccountRequestFragment_GeneratedInjector,
      AppTourFragment_GeneratedInjector, EditProgramNameFragment_GeneratedInjector,
      AutoOnFragment_GeneratedInjector, BluetoothConfigurationFragment_GeneratedInjector,
      BluetoothStreamingConfigurationFragment_GeneratedInjector, ConnectionManagementFragment_GeneratedInjector,
      FindMyHearingAidsFragment_GeneratedInjector, DevicesFragment_GeneratedInjector,
      ConfirmationRemovingHiFragment_GeneratedInjector,
      ConfirmationRemovingHiWhileInterruptedFragment_GeneratedInjector,
      OtaPreconditionsCheckFragment_GeneratedInjector, OtaPreconditionsCheckResultsFragment_GeneratedInjector,
      OtaRunningUpdateFragment_GeneratedInjector, OtaUpdateInterruptedFragment_GeneratedInjector,
      SystemCheckBeforeUpdateFragment_GeneratedInjector, ProductInformationFragment_GeneratedInjector,
      ProgramListFragment_GeneratedInjector, ProgramDetailsFragment_GeneratedInjector,
      CleaningReminderInfoFragment_GeneratedInjector, FrequencyPickerFragment_GeneratedInjector,
      RemindersFragment_GeneratedInjector, TapControlFragment_GeneratedInjector,
      FittingSessionFragment_GeneratedInjector, HomeFragment_GeneratedInjector,
      AdjustProgramFragment_GeneratedInjector, AuracastAssistantFragment_GeneratedInjector,
      OperationSuccessfulFragment_GeneratedInjector, HealthTourFragment_GeneratedInjector,
      LowVolumeWarningFragment_GeneratedInjector, DeletableProgramsFragment_GeneratedInjector,
      SaveProgramContentFragment_GeneratedInjector, StartRequisiteFragment_GeneratedInjector,
      DiscoveryFragment_GeneratedInjector, PairingHiFragment_GeneratedInjector,
      BluetoothClassicFlowFragment_GeneratedInjector, PairingHiInstructionsFragment_GeneratedInjector,
      LocalWebPageBottomSheet_GeneratedInjector, PersonalDetailsFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector, ChangePasswordRequestFragment_GeneratedInjector,
      ChangeUsernameRequestFragment_GeneratedInjector, PersonalDetailsCountryFragment_GeneratedInjector,
      ConfigureMfaRequestFragment_GeneratedInjector, SupportFragment_GeneratedInjector,
      DataPrivacyFragment_GeneratedInjector, DebugMenuFragment_GeneratedInjector,
      AppInformationDebugMenuFragment_GeneratedInjector, AuracastFragment_GeneratedInjector,
      BackgroundOperationsLoggingFragment_GeneratedInjector,
      ConnectivityDataLoggingInfoSettingsFragment_GeneratedInjector,
      ConnectivityPayloadDebugMenuFragment_GeneratedInjector, E2ETestsDebugMenuFragment_GeneratedInjector,
      FindMyHearingAidsDebugMenuFragment_GeneratedInjector,
      DebugHealthDataPayloadDetailsFragment_GeneratedInjector, DebugHealthDataPayloadsFragment_GeneratedInjector,
      DebugHealthDataUploadFragment_GeneratedInjector, DebugEventLoggerFragment_GeneratedInjector,
      DebugLogcatFragment_GeneratedInjector, OverTheAirDebugMenuFragment_GeneratedInjector,
      PayloadDebugMenuFragment_GeneratedInjector, LatestUpdateFragment_GeneratedInjector,
      OsVersionRequirementsFragment_GeneratedInjector, LicensesBottomSheet_GeneratedInjector,
      SupportSendLogFileFragment_GeneratedInjector, RemoteSupportConferenceFragment_GeneratedInjector,
      RemoteSupportFinishFragment_GeneratedInjector, RemoteSupportHomeFragment_GeneratedInjector,
      HealthFragment_GeneratedInjector, CaloriesDetailsFragment_GeneratedInjector,
      HealthInformationBottomSheet_GeneratedInjector, HealthProfileTourFragment_GeneratedInjector,
      HeartRateDetailsFragment_GeneratedInjector, HeartRateDetailsInfoBottomSheet_GeneratedInjector,
      HealthIntroFragment_GeneratedInjector, LegacyHealthFragment_GeneratedInjector,
      ValuePickerDialog_GeneratedInjector, HealthDataDeleteErrorFragment_GeneratedInjector,
      HealthDataDeleteInfoFragment_GeneratedInjector, HealthDataDeletedFragment_GeneratedInjector,
      HealthDataDeletingFragment_GeneratedInjector, HealthPersonalDetailsFragment_GeneratedInjector,
      HealthPreferencesFragment_GeneratedInjector, HealthPersonalDetailsDataDeletingFragment_GeneratedInjector,
      StepsDetailsFragment_GeneratedInjector, StepsSetupGoalsFragment_GeneratedInjector,
      WearingTimeDetailsFragment_GeneratedInjector, WearingTimeGoalsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder for FragmentC that Dagger implements and FragmentCBuilderModule binds to
    // FragmentComponentBuilder. The fragment handed to the inherited setter becomes a binding
    // inside that FragmentC, so the injected members of the fragment and of views below it can
    // depend on the fragment instance. No extra methods are declared, which keeps the builder
    // fully usable from code typed only against the library interface.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for ViewC that Dagger implements and ViewCBuilderModule binds to
     * ViewComponentBuilder. The view given to the inherited setter becomes a binding of the built
     * ViewC. The interface is left empty so that the library's view component manager, which sees
     * only ViewComponentBuilder, can call every method that build needs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Builder for ViewWithFragmentC that Dagger implements and ViewWithFragmentCBuilderModule
     * binds to the library builder type. The view passed to the inherited setter becomes a binding
     * in that component. It declares nothing further, which keeps it callable through
     * ViewWithFragmentComponentBuilder alone.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AboutLibrariesModule.class,
          AccountRepositoryModule.class,
          AccountRequestModule.class,
          AddressRepositoryModule.class,
          AdvancedRemoteControlHelper.class,
          AdvancedRemoteControlRepositoryModule.class,
          AdvancedRemoteControlServiceStateHandlerModule.class,
          AnalyticsCollectionModule.class,
          AndroidPackageRepositoryModule.class,
          AppAuthApiModule.class,
          AppBindingLoggerModule.class,
          AppInfoRepositoryModule.class,
          AppLoggerModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          AssetsRequestModule.class,
          BackendModule.class,
          BackgroundManagerModule.class,
          BasicRemoteControlGetAdvancedHiStateUseCaseModule.class,
          BasicRemoteControlServiceModule.class,
          BasicRemoteControlServiceStateHandlerModule.class,
          BluetoothAdapterModule.class,
          BluetoothLoggingUseCaseModule.class,
          BroadcastAudioRepositoryModule.class,
          BuildConfigProviderModule.class,
          CleaningReminderManagerModule.class,
          ConfigurationRepositoryModule.class,
          ConfigurationServiceModule.class,
          ConfigurationServiceStateHandlerModule.class,
          ConnectionManagerFeatureModule.class,
          ConnectionServiceModule.class,
          ConnectivityAnalyticsRepositoryModule.class,
          ConnectivityDataLoggingNotTriggeredWorker_HiltModule.class,
          ConnectivityManagerModule.class,
          CoroutineModule.class,
          CoroutineScopeModule.class,
          CountryListRepositoryModule.class,
          CreateHealthDataAccountWorker_HiltModule.class,
          CreateHealthProfileWorker_HiltModule.class,
          DaoModule.class,
          DataLakeModule.class,
          DataStoreModule.class,
          DatabaseModule.class,
          DebugDatabaseModule.class,
          DebugDeviceLocationRepositoryModule.class,
          DebugOtaFirmwareUpdateRepositoryModule.class,
          DebugPreferencesRepositoryModule.class,
          DeleteHealthDataAccountWorker_HiltModule.class,
          DeleteHealthProfileWorker_HiltModule.class,
          DeleteStepGoalWorker_HiltModule.class,
          DeleteUsageTimeGoalWorker_HiltModule.class,
          DeviceLocationModule.class,
          DisableHealthDataTrackingSyncWorker_HiltModule.class,
          DiscoveryRepositoryModule.class,
          DiscoveryServiceModule.class,
          DiscoveryServiceStateHandlerModule.class,
          DispatcherRequestModule.class,
          DistanceMeasurementUnitProviderModule.class,
          E2ETestsModule.class,
          EnableHealthDataTrackingSyncWorker_HiltModule.class,
          EncryptedSharedPreferencesModule.class,
          EventLogRepositoryModule.class,
          FakeOtaUpdateRepositoryModule.class,
          FeatureFlagsRepositoryModule.class,
          FileStorageModule.class,
          FileToFolderMigrationWorker_HiltModule.class,
          FirebaseModule.class,
          FirmwareUpdateServiceModule.class,
          GetActiveProgramNameUseCaseModule.class,
          GetBatteryLevelUseCaseModule.class,
          GetHealthProfileWorker_HiltModule.class,
          GetLatLngToAddressMapForDisconnectedHisUseCaseModule.class,
          GetMissingLegalRequirementUseCaseModule.class,
          GetMuteStateUseCaseModule.class,
          GetPairedDevicesPictureInformationUseCaseModule.class,
          GetSideToAddressMapForDisconnectedHiUseCaseModule.class,
          GetStartRequisiteUseCaseModule.class,
          GetStepGoalWorker_HiltModule.class,
          GetTxMuteStateUseCaseModule.class,
          GetUsageTimeGoalWorker_HiltModule.class,
          GetUserConsentsWorker_HiltModule.class,
          GetVolumeRangeUseCaseModule.class,
          GetVolumeValueUseCaseModule.class,
          HealthDataLoggingNotTriggeredWorker_HiltModule.class,
          HealthDataMetricRepositoryModule.class,
          HealthDataUploadRepositoryModule.class,
          HealthEntriesRepositoryModule.class,
          HealthGeneralSyncUseCaseModule.class,
          HealthGoalsHistorySyncModule.class,
          HealthPreferencesRepositoryModule.class,
          HealthProfileHistorySyncRepositoryModule.class,
          HealthRequestModule.class,
          HealthServiceManagerHandlerModule.class,
          HealthServiceManagerModule.class,
          HealthServiceModule.class,
          HealthSubscriptionManagerModule.class,
          HiAcceptEndCallOrStreamConfigurationRepositoryModule.class,
          HiAdaptiveBandwidthBluetoothConfigurationRepositoryModule.class,
          HiAdvancedRemoteControlRepositoryModule.class,
          HiAutoOnConfigurationRepositoryModule.class,
          HiBasicRemoteControlRepositoryModule.class,
          HiBluetoothStreamingFeaturesConfigurationRepositoryModule.class,
          HiComponentManagerModule.class,
          HiConfigurationRepositoryModule.class,
          HiDiscoveryRepositoryModule.class,
          HiDoubleTapActionConfigurationRepositoryModule.class,
          HiHealthMetricsRepositoryModule.class,
          HiHealthSyncRepositoryModule.class,
          HiInfoDataRepositoryModule.class,
          HiInformationWorker_HiltModule.class,
          HiLocationEntriesRepositoryModule.class,
          HiLocationFeatureModule.class,
          HiLocationInfoRepositoryModule.class,
          HiMonitoringRepositoryModule.class,
          HiPairingRepositoryModule.class,
          HiRemoteSupportConfigurationRepositoryModule.class,
          HiRemoteSupportRepositoryModule.class,
          HiTapSensitivityConfigurationRepositoryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          IdentityRequestModule.class,
          InternalUserAgentModule.class,
          LatestUpdatesRepositoryModule.class,
          LiveHeartRateObservingStateRepositoryModule.class,
          LocaleModule.class,
          LocationTrackingRepositoryModule.class,
          LogConnectivityDataWorker_HiltModule.class,
          LogEntriesRepositoryModule.class,
          LogFileRepositoryModule.class,
          LogHealthDataWorker_HiltModule.class,
          LogMonitoringDataWorker_HiltModule.class,
          LogUploadRepositoryModule.class,
          LoggingRepositoryModule.class,
          LoggingRequestModule.class,
          MasterKeyModule.class,
          MeasurementUnitRepositoryModule.class,
          MobileFacadeModule.class,
          MonitoringDataLoggingNotTriggeredWorker_HiltModule.class,
          MonitoringRepositoryModule.class,
          MonitoringServiceModule.class,
          MonitoringServiceStateHandlerModule.class,
          ObserveLiveHeartRateUseCaseModule.class,
          OtaFirmwareUpdateReminderManagerModule.class,
          OtaFirmwareUpdateRepositoryModule.class,
          OtaUpdateRepositoryModule.class,
          OverTheAirServiceManagerHandlerModule.class,
          PairingRepositoryModule.class,
          PairingServiceModule.class,
          PairingServiceStateHandlerModule.class,
          PermissionsSnapshotUseCaseModule.class,
          PersistedStepsRepositoryModule.class,
          PersistedWearingTimeRepositoryModule.class,
          PreferencesRepositoryModule.class,
          ProgramNameRepositoryModule.class,
          RemainingUsageTimeRepositoryModule.class,
          RemoteControlRepositoryModule.class,
          RemoteNotificationRepositoryModule.class,
          RemoteNotificationRequestModule.class,
          RemoteNotificationTokenRepositoryModule.class,
          RemoteSupportRepositoryModule.class,
          RemoteSupportServiceModule.class,
          RemoteSupportServiceStateHandlerModule.class,
          RendezvousRepositoryModule.class,
          RendezvousRequestModule.class,
          RequestHandlerMutexModule.class,
          RequiredContentVersionsRepositoryModule.class,
          ResetStepLegalRequirementUseCaseModule.class,
          RssiRepositoryModule.class,
          RutNotificationFeatureModule.class,
          SaveCurrentLocationUseCaseModule.class,
          SdkAppStateProviderModule.class,
          SdkConsentProviderRepositoryModule.class,
          SdkLoggerModule.class,
          SecureStorageModule.class,
          SelectedPairingDevicesRepositoryModule.class,
          SendStepGoalWorker_HiltModule.class,
          SendUsageTimeGoalWorker_HiltModule.class,
          SetPairedHisTypeUseCaseModule.class,
          SharedPreferencesModule.class,
          GalvemexSdkModule.class,
          StoreHiLocationUseCaseModule.class,
          SyncHealthDataWorker_HiltModule.class,
          SyncHiInformationWorker_HiltModule.class,
          SyncRendezvousIdsWorker_HiltModule.class,
          SyncUserWorker_HiltModule.class,
          TrackLocationStateUseCaseModule.class,
          UpdateMeasurementSystemWorker_HiltModule.class,
          UpdateTimestampWorker_HiltModule.class,
          UpdateUserConsentsWorker_HiltModule.class,
          UploadHealthDataInfoRepositoryModule.class,
          UploadHealthDataWorker_HiltModule.class,
          UploadLogsWorker_HiltModule.class,
          UserRepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector, AppInitializerEntryPoint,
      AppUpdateInitializerEntryPoint, HiltWorkManagerInitializerEntryPoint, RemindersReceiver_GeneratedInjector,
      BasicRemoteControlFullWidgetReceiver_GeneratedInjector,
      BasicRemoteControlReducedWidgetReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
