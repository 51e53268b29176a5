/*
 * Builds DevicesViewModel instances for Dagger from twelve providers: ten use cases, a
 * CoroutineDispatcher and an EventLogger. The constructor, or create, just stores the providers;
 * get() then pulls one value from each provider and passes them, in the same order, to
 * newInstance, which calls the DevicesViewModel constructor. Since newInstance uses new, every
 * get() returns a separate view model, while the dependencies inside it are new or shared
 * according to how each provider is bound. newInstance is public and static, so code that already
 * holds the twelve values can build the view model without any providers.
 */
package app.ixsaria.android.ui.devices.home;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.DevicesConfigurationAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase;
import app.ixsaria.domain.usecases.configuration.IsBroadcastAudioFeaturesSupportedUseCase;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsSupportedUseCase;
import app.ixsaria.domain.usecases.monitoring.WaitUntilPairedHisTypeResultIsSetUseCase;
import app.ixsaria.domain.usecases.ota.GetIsNewOtaFirmwareAvailableUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesPictureInformationUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevicesViewModel_Factory implements Factory<DevicesViewModel> {
  // Providers are held unresolved, so no use case is built when the factory itself is created,
  // only when get() runs.
  private final Provider<DevicesConfigurationAggregateUseCase> devicesConfigurationAggregateUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider;

  private final Provider<GetIsNewOtaFirmwareAvailableUseCase> getIsNewOtaFirmwareAvailableUseCaseProvider;

  // The field name mentions picture information but it holds a
  // GetPairedDevicesPictureInformationUseCase provider; it reaches the view model by position in
  // newInstance, not by name.
  private final Provider<GetPairedDevicesPictureInformationUseCase> getHiPictureInformationUseCaseProvider;

  private final Provider<IsFindMyHearingAidsSupportedUseCase> isFindMyHearingAidsSupportedUseCaseProvider;

  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<WaitUntilPairedHisTypeResultIsSetUseCase> waitUntilPairedHisTypeResultIsSetUseCaseProvider;

  private final Provider<IsBroadcastAudioFeaturesSupportedUseCase> isBroadcastAudioFeaturesSupportedUseCaseProvider;

  // The component decides which CoroutineDispatcher this provider returns; whatever it is, the
  // value is passed to the view model as its ioDispatcher argument.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // The event logger is handed to the view model as its last constructor argument.
  private final Provider<EventLogger> eventLoggerProvider;

  // Stores the twelve providers as given; the parameter order matches create and newInstance,
  // which keeps the three in step.
  public DevicesViewModel_Factory(
      Provider<DevicesConfigurationAggregateUseCase> devicesConfigurationAggregateUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<GetIsNewOtaFirmwareAvailableUseCase> getIsNewOtaFirmwareAvailableUseCaseProvider,
      Provider<GetPairedDevicesPictureInformationUseCase> getHiPictureInformationUseCaseProvider,
      Provider<IsFindMyHearingAidsSupportedUseCase> isFindMyHearingAidsSupportedUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<WaitUntilPairedHisTypeResultIsSetUseCase> waitUntilPairedHisTypeResultIsSetUseCaseProvider,
      Provider<IsBroadcastAudioFeaturesSupportedUseCase> isBroadcastAudioFeaturesSupportedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<EventLogger> eventLoggerProvider) {
    this.devicesConfigurationAggregateUseCaseProvider = devicesConfigurationAggregateUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
    this.getIsNewOtaFirmwareAvailableUseCaseProvider = getIsNewOtaFirmwareAvailableUseCaseProvider;
    this.getHiPictureInformationUseCaseProvider = getHiPictureInformationUseCaseProvider;
    this.isFindMyHearingAidsSupportedUseCaseProvider = isFindMyHearingAidsSupportedUseCaseProvider;
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.waitUntilPairedHisTypeResultIsSetUseCaseProvider = waitUntilPairedHisTypeResultIsSetUseCaseProvider;
    this.isBroadcastAudioFeaturesSupportedUseCaseProvider = isBroadcastAudioFeaturesSupportedUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  // Resolves the twelve providers left to right in argument order and builds a new view model from
  // them; if one get() throws, the providers after it are not called and no view model is
  // returned.
  @Override
  public DevicesViewModel get() {
    return newInstance(devicesConfigurationAggregateUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), getProgramNameUseCaseProvider.get(), getIsNewOtaFirmwareAvailableUseCaseProvider.get(), getHiPictureInformationUseCaseProvider.get(), isFindMyHearingAidsSupportedUseCaseProvider.get(), hasPairedDevicesUseCaseProvider.get(), removeDeviceUseCaseProvider.get(), waitUntilPairedHisTypeResultIsSetUseCaseProvider.get(), isBroadcastAudioFeaturesSupportedUseCaseProvider.get(), ioDispatcherProvider.get(), eventLoggerProvider.get());
  }

  // Static entry point for the component; it returns a new factory per call and adds no behaviour
  // of its own.
  public static DevicesViewModel_Factory create(
      Provider<DevicesConfigurationAggregateUseCase> devicesConfigurationAggregateUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetProgramNameUseCase> getProgramNameUseCaseProvider,
      Provider<GetIsNewOtaFirmwareAvailableUseCase> getIsNewOtaFirmwareAvailableUseCaseProvider,
      Provider<GetPairedDevicesPictureInformationUseCase> getHiPictureInformationUseCaseProvider,
      Provider<IsFindMyHearingAidsSupportedUseCase> isFindMyHearingAidsSupportedUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<WaitUntilPairedHisTypeResultIsSetUseCase> waitUntilPairedHisTypeResultIsSetUseCaseProvider,
      Provider<IsBroadcastAudioFeaturesSupportedUseCase> isBroadcastAudioFeaturesSupportedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<EventLogger> eventLoggerProvider) {
    return new DevicesViewModel_Factory(devicesConfigurationAggregateUseCaseProvider, getPairedHiGroupUseCaseProvider, getProgramNameUseCaseProvider, getIsNewOtaFirmwareAvailableUseCaseProvider, getHiPictureInformationUseCaseProvider, isFindMyHearingAidsSupportedUseCaseProvider, hasPairedDevicesUseCaseProvider, removeDeviceUseCaseProvider, waitUntilPairedHisTypeResultIsSetUseCaseProvider, isBroadcastAudioFeaturesSupportedUseCaseProvider, ioDispatcherProvider, eventLoggerProvider);
  }

  // Passes its arguments positionally to the DevicesViewModel constructor; as the twelve parameter
  // types all differ, a change to that constructor's parameter list makes this call fail to
  // compile until newInstance, get(), create and the constructor here are updated to match.
  public static DevicesViewModel newInstance(
      DevicesConfigurationAggregateUseCase devicesConfigurationAggregateUseCase,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase, GetProgramNameUseCase getProgramNameUseCase,
      GetIsNewOtaFirmwareAvailableUseCase getIsNewOtaFirmwareAvailableUseCase,
      GetPairedDevicesPictureInformationUseCase getHiPictureInformationUseCase,
      IsFindMyHearingAidsSupportedUseCase isFindMyHearingAidsSupportedUseCase,
      HasPairedDevicesUseCase hasPairedDevicesUseCase, RemoveDeviceUseCase removeDeviceUseCase,
      WaitUntilPairedHisTypeResultIsSetUseCase waitUntilPairedHisTypeResultIsSetUseCase,
      IsBroadcastAudioFeaturesSupportedUseCase isBroadcastAudioFeaturesSupportedUseCase,
      CoroutineDispatcher ioDispatcher, EventLogger eventLogger) {
    return new DevicesViewModel(devicesConfigurationAggregateUseCase, getPairedHiGroupUseCase, getProgramNameUseCase, getIsNewOtaFirmwareAvailableUseCase, getHiPictureInformationUseCase, isFindMyHearingAidsSupportedUseCase, hasPairedDevicesUseCase, removeDeviceUseCase, waitUntilPairedHisTypeResultIsSetUseCase, isBroadcastAudioFeaturesSupportedUseCase, ioDispatcher, eventLogger);
  }
}
