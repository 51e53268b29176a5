/*
 * Assembles the mobile core's object graph: a builder collects six caller-supplied instances, and
 * the component links them with module bindings into providers for discovery, pairing,
 * connections, protocols, SAM, memory, file, HP and device objects. Construction only links
 * providers; no service object exists until getDiscoveryService or getDeviceRepository is first
 * called. Bindings wrapped in DoubleCheck then yield one instance for the component's lifetime,
 * and unscoped bindings call their constructor or module method again on every request. Wiring is
 * split into initialize and initialize2, which must run in that order because the second reads
 * providers stored by the first. A DelegateFactory breaks the dependency loop from the pairing
 * service through unpaired operations and advertisement processing back to the discovery service.
 */
package com.galvemex.mobilecore.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import com.galvemex.mobilecore.BimodalDeviceBlocking;
import com.galvemex.mobilecore.MobileCoreLib;
import com.galvemex.mobilecore.bluetooth.BluetoothLoggerFactory;
import com.galvemex.mobilecore.bluetooth.BluetoothLoggerFactory_Impl;
import com.galvemex.mobilecore.bluetooth.BluetoothLogger_Factory;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter_Factory;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory_Impl;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice_Factory;
import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory;
import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory_Impl;
import com.galvemex.mobilecore.bluetooth.gatt.GattDevice_Factory;
import com.galvemex.mobilecore.bluetooth.gatt.WatchGattCallbackFactory;
import com.galvemex.mobilecore.bluetooth.gatt.WatchGattCallbackFactory_Impl;
import com.galvemex.mobilecore.bluetooth.gatt.WatchGattCallback_Factory;
import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger;
import com.galvemex.mobilecore.bluetooth.pairing.PairingService;
import com.galvemex.mobilecore.bluetooth.pairing.PairingService_Factory;
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler;
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler_Factory;
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource;
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource_Factory;
import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner;
import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner_Factory;
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallbackFactory;
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallbackFactory_Impl;
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallback_Factory;
import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.device.ApiAccessManagerFactory;
import com.galvemex.mobilecore.device.ApiAccessManagerFactory_Impl;
import com.galvemex.mobilecore.device.ApiAccessManagerLoggerFactory;
import com.galvemex.mobilecore.device.ApiAccessManagerLoggerFactory_Impl;
import com.galvemex.mobilecore.device.ApiAccessManagerLogger_Factory;
import com.galvemex.mobilecore.device.ApiAccessManager_Factory;
import com.galvemex.mobilecore.device.DeviceFactory;
import com.galvemex.mobilecore.device.DeviceFactory_Impl;
import com.galvemex.mobilecore.device.DeviceImpl_Factory;
import com.galvemex.mobilecore.device.DeviceLoggerFactory;
import com.galvemex.mobilecore.device.DeviceLoggerFactory_Impl;
import com.galvemex.mobilecore.device.DeviceLogger_Factory;
import com.galvemex.mobilecore.device.UnpairedOperationsFactory;
import com.galvemex.mobilecore.device.UnpairedOperationsFactory_Impl;
import com.galvemex.mobilecore.device.UnpairedOperations_Factory;
import com.galvemex.mobilecore.device.connection.ConnectionFactory;
import com.galvemex.mobilecore.device.connection.ConnectionFactory_Impl;
import com.galvemex.mobilecore.device.connection.ConnectionImpl_Factory;
import com.galvemex.mobilecore.device.connection.ConnectionLoggerFactory;
import com.galvemex.mobilecore.device.connection.ConnectionLoggerFactory_Impl;
import com.galvemex.mobilecore.device.connection.ConnectionLogger_Factory;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory_Impl;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorOperation_Factory;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory_Impl;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperation_Factory;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory_Impl;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperation_Factory;
import com.galvemex.mobilecore.device.file.FileAccessImplFactory;
import com.galvemex.mobilecore.device.file.FileAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.file.FileAccessImpl_Factory;
import com.galvemex.mobilecore.device.file.FileAllocationTableFactory;
import com.galvemex.mobilecore.device.file.FileAllocationTableFactory_Impl;
import com.galvemex.mobilecore.device.file.FileAllocationTable_Factory;
import com.galvemex.mobilecore.device.file.FileLoggerFactory;
import com.galvemex.mobilecore.device.file.FileLoggerFactory_Impl;
import com.galvemex.mobilecore.device.file.FileLogger_Factory;
import com.galvemex.mobilecore.device.file.InternalFileAccessFactory;
import com.galvemex.mobilecore.device.file.InternalFileAccessFactory_Impl;
import com.galvemex.mobilecore.device.file.InternalFileAccess_Factory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessImpl_Factory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory_Impl;
import com.galvemex.mobilecore.device.fragmentation.FragmentationLoggerFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationLoggerFactory_Impl;
import com.galvemex.mobilecore.device.fragmentation.FragmentationLogger_Factory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiverFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiverFactory_Impl;
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiverImpl_Factory;
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory;
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.hp.HpAccessImpl_Factory;
import com.galvemex.mobilecore.device.hp.HpAccessLoggerFactory;
import com.galvemex.mobilecore.device.hp.HpAccessLoggerFactory_Impl;
import com.galvemex.mobilecore.device.hp.HpAccessLogger_Factory;
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory;
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory_Impl;
import com.galvemex.mobilecore.device.hp.InternalHpAccess_Factory;
import com.galvemex.mobilecore.device.infodb.DimensionRepositoryFactory_Factory;
import com.galvemex.mobilecore.device.infodb.InfoAccessLogger;
import com.galvemex.mobilecore.device.infodb.InfoAccessLogger_Factory;
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository_Factory;
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory_Impl;
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParser_Factory;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccessFactory;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccessFactory_Impl;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess_Factory;
import com.galvemex.mobilecore.device.memory.MemoryAccessImplFactory;
import com.galvemex.mobilecore.device.memory.MemoryAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.memory.MemoryAccessImpl_Factory;
import com.galvemex.mobilecore.device.memory.MemoryLoggerFactory;
import com.galvemex.mobilecore.device.memory.MemoryLoggerFactory_Impl;
import com.galvemex.mobilecore.device.memory.MemoryLogger_Factory;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl_Factory;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryLogger;
import com.galvemex.mobilecore.device.repository.DeviceRepositoryLogger_Factory;
import com.galvemex.mobilecore.device.sam.InternalSamAccessFactory;
import com.galvemex.mobilecore.device.sam.InternalSamAccessFactory_Impl;
import com.galvemex.mobilecore.device.sam.InternalSamAccess_Factory;
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory;
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory_Impl;
import com.galvemex.mobilecore.device.sam.SamAccessImpl_Factory;
import com.galvemex.mobilecore.device.sam.SamHpRequestCreatorFactory;
import com.galvemex.mobilecore.device.sam.SamHpRequestCreatorFactory_Impl;
import com.galvemex.mobilecore.device.sam.SamHpRequestCreator_Factory;
import com.galvemex.mobilecore.device.sam.SamLoggerFactory;
import com.galvemex.mobilecore.device.sam.SamLoggerFactory_Impl;
import com.galvemex.mobilecore.device.sam.SamLogger_Factory;
import com.galvemex.mobilecore.device.sam.cache.ArrayObjectCacheFactory_Factory;
import com.galvemex.mobilecore.device.sam.cache.NotifierObjectCacheFactory_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory_Impl;
import com.galvemex.mobilecore.device.sam.cache.SamCacheLoggerFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheLoggerFactory_Impl;
import com.galvemex.mobilecore.device.sam.cache.SamCacheLogger_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepositoryLogger;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepositoryLogger_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateFactory_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory_Impl;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler_Factory;
import com.galvemex.mobilecore.device.sam.cache.SamCache_Factory;
import com.galvemex.mobilecore.device.sam.cache.SingularObjectCacheFactory_Factory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotifierFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotifierFactory_Impl;
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier_Factory;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory_Impl;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidator_Factory;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator_Factory;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory_Impl;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidator_Factory;
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer;
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer_Factory;
import com.galvemex.mobilecore.device.sam.reader.SamReadResponseDeserializer_Factory;
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory;
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory_Impl;
import com.galvemex.mobilecore.device.sam.reader.SamReader_Factory;
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory;
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory_Impl;
import com.galvemex.mobilecore.device.sam.writer.SamWriter_Factory;
import com.galvemex.mobilecore.discovery.BluetoothAdvertisementProcessorFactory;
import com.galvemex.mobilecore.discovery.BluetoothAdvertisementProcessorFactory_Impl;
import com.galvemex.mobilecore.discovery.DiscoveryLogger;
import com.galvemex.mobilecore.discovery.DiscoveryLogger_Factory;
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl;
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl_Factory;
import com.galvemex.mobilecore.discovery.GalvemexBluetoothAdvertisementProcessor_Factory;
import com.galvemex.mobilecore.loggers.Logger;
import com.galvemex.mobilecore.protocols.Crc32Factory;
import com.galvemex.mobilecore.protocols.Crc32Factory_Impl;
import com.galvemex.mobilecore.protocols.Crc32_Factory;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory_Impl;
import com.galvemex.mobilecore.protocols.ProtocolRouterLoggerFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouterLoggerFactory_Impl;
import com.galvemex.mobilecore.protocols.ProtocolRouterLogger_Factory;
import com.galvemex.mobilecore.protocols.ProtocolRouter_Factory;
import com.galvemex.mobilecore.protocols.ProtocolsFactories;
import com.galvemex.mobilecore.protocols.ProtocolsFactories_Factory;
import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory;
import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory_Impl;
import com.galvemex.mobilecore.protocols.fragmentation.Fragmentation_Factory;
import com.galvemex.mobilecore.protocols.frog.FrogFactory;
import com.galvemex.mobilecore.protocols.frog.FrogFactory_Impl;
import com.galvemex.mobilecore.protocols.frog.FrogLoggerFactory;
import com.galvemex.mobilecore.protocols.frog.FrogLoggerFactory_Impl;
import com.galvemex.mobilecore.protocols.frog.FrogLogger_Factory;
import com.galvemex.mobilecore.protocols.frog.Frog_Factory;
import com.galvemex.mobilecore.protocols.hp.HpFactory;
import com.galvemex.mobilecore.protocols.hp.HpFactory_Impl;
import com.galvemex.mobilecore.protocols.hp.Hp_Factory;
import com.galvemex.mobilecore.protocols.notification.NotificationFactory;
import com.galvemex.mobilecore.protocols.notification.NotificationFactory_Impl;
import com.galvemex.mobilecore.protocols.notification.Notification_Factory;
import com.galvemex.mobilecore.utils.PriorityQueue_Factory;
import com.galvemex.mobilecore.utils.ResettableTimeout;
import com.galvemex.mobilecore.utils.SafeSharedPreferences;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Holds only the static builder entry point; the private constructor keeps it from being
 * instantiated.
 */
public final class DaggerMobileCoreComponent {
  private DaggerMobileCoreComponent() {
  }

  /**
   * Returns a new builder on each call, so two calls yield two independent components. Their
   * scoped objects (adapter, repositories, services) are not shared between them.
   */
  public static MobileCoreComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the six runtime instances the graph cannot make itself. Each setter rejects null at
   * once, and a later call to the same setter replaces the earlier value. build checks that all
   * six were set before any module or provider is created.
   */
  private static final class Builder implements MobileCoreComponent.Builder {
    /**
     * Each of these six fields stays null until its setter runs; build refuses to continue while
     * any of them is still null.
     */
    private InfoAccessPoint infoDbAccess;

    private MobileCoreLib mobileCoreLib;

    private Context applicationContext;

    private Logger logger;

    private BimodalDeviceBlocking bimodalDeviceBlocking;

    private Job masterJob;

    @Override
    public Builder infoDbAccess(InfoAccessPoint infoDbAccess) {
      this.infoDbAccess = Preconditions.checkNotNull(infoDbAccess);
      return this;
    }

    @Override
    public Builder mobileCoreLib(MobileCoreLib mobileCoreLib) {
      this.mobileCoreLib = Preconditions.checkNotNull(mobileCoreLib);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public Builder logger(Logger logger) {
      this.logger = Preconditions.checkNotNull(logger);
      return this;
    }

    @Override
    public Builder bimodalDeviceBlocking(BimodalDeviceBlocking bimodalDeviceBlocking) {
      this.bimodalDeviceBlocking = Preconditions.checkNotNull(bimodalDeviceBlocking);
      return this;
    }

    @Override
    public Builder masterJob(Job masterJob) {
      this.masterJob = Preconditions.checkNotNull(masterJob);
      return this;
    }

    @Override
    public MobileCoreComponent build() {
      Preconditions.checkBuilderRequirement(infoDbAccess, InfoAccessPoint.class);
      Preconditions.checkBuilderRequirement(mobileCoreLib, MobileCoreLib.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(logger, Logger.class);
      Preconditions.checkBuilderRequirement(bimodalDeviceBlocking, BimodalDeviceBlocking.class);
      Preconditions.checkBuilderRequirement(masterJob, Job.class);
      return new MobileCoreComponentImpl(new CoroutinesModule(), new AndroidBluetoothModule(), new SharedPreferencesModule(), new LoggerModule(), new FrogModule(), new TimeModule(), infoDbAccess, mobileCoreLib, applicationContext, logger, bimodalDeviceBlocking, masterJob);
    }
  }

  /**
   * Holds one provider per binding. Fields typed Provider may be scoped through DoubleCheck or
   * wrap a fixed instance. Fields typed as a concrete X_Factory are unscoped, and they are kept so
   * that the paired XFactory_Impl can wrap them.
   */
  private static final class MobileCoreComponentImpl implements MobileCoreComponent {
    private final MobileCoreComponentImpl mobileCoreComponentImpl = this;

    /**
     * Fields named like this hold a factory interface built by
     * XFactory_Impl.createFactoryProvider. Each get returns that same factory object, and each
     * create call on it builds a new object through the matching X_Factory field.
     */
    private Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider;

    private Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider;

    /**
     * Concrete X_Factory fields are unscoped: every get builds a new instance, reading its own
     * dependency providers again.
     */
    private ApiAccessManagerLogger_Factory apiAccessManagerLoggerProvider;

    private ApiAccessManager_Factory apiAccessManagerProvider;

    private Provider<Context> applicationContextProvider;

    private Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider;

    private Provider<BluetoothAdvertisementProcessorFactory> bluetoothAdvertisementProcessorFactoryProvider;

    private Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider;

    private BluetoothLogger_Factory bluetoothLoggerProvider;

    private Provider<BluetoothScanner> bluetoothScannerProvider;

    private Provider<ConnectionFactory> connectionFactoryProvider;

    private ConnectionImpl_Factory connectionImplProvider;

    private Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider;

    private ConnectionLogger_Factory connectionLoggerProvider;

    private Provider<Crc32Factory> crc32FactoryProvider;

    private Crc32_Factory crc32Provider;

    private Provider<DeviceFactory> deviceFactoryProvider;

    private DeviceImpl_Factory deviceImplProvider;

    private Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider;

    private DeviceLogger_Factory deviceLoggerProvider;

    private Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider;

    /**
     * Scoped. The one repository returned by getDeviceRepository is also the one injected into the
     * pairing service.
     */
    private Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;

    private Provider<DeviceRepositoryLogger> deviceRepositoryLoggerProvider;

    private Provider<DiscoveryLogger> discoveryLoggerProvider;

    /**
     * Declared as Provider but assigned a DelegateFactory in initialize. Consumers wired before
     * the end of initialize2 therefore hold this placeholder and never the inner DoubleCheck
     * itself.
     */
    private Provider<DiscoveryServiceImpl> discoveryServiceImplProvider;

    private Provider<FileAccessImplFactory> fileAccessImplFactoryProvider;

    private FileAccessImpl_Factory fileAccessImplProvider;

    private Provider<FileAllocationTableFactory> fileAllocationTableFactoryProvider;

    private FileAllocationTable_Factory fileAllocationTableProvider;

    private Provider<FileLoggerFactory> fileLoggerFactoryProvider;

    private FileLogger_Factory fileLoggerProvider;

    private FragmentationAccessImpl_Factory fragmentationAccessImplProvider;

    private Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider;

    private Provider<FragmentationFactory> fragmentationFactoryProvider;

    private Provider<FragmentationLoggerFactory> fragmentationLoggerFactoryProvider;

    private FragmentationLogger_Factory fragmentationLoggerProvider;

    private Fragmentation_Factory fragmentationProvider;

    private Provider<FragmentationTransceiverFactory> fragmentationTransceiverFactoryProvider;

    private FragmentationTransceiverImpl_Factory fragmentationTransceiverImplProvider;

    private Provider<FrogFactory> frogFactoryProvider;

    private Provider<FrogLoggerFactory> frogLoggerFactoryProvider;

    private FrogLogger_Factory frogLoggerProvider;

    private Frog_Factory frogProvider;

    private Provider<GattDeviceFactory> gattDeviceFactoryProvider;

    private GattDevice_Factory gattDeviceProvider;

    /**
     * The dispatcher bindings are unscoped, so each get calls CoroutinesModule again. Parsing uses
     * the default dispatcher and most other consumers use the IO one.
     */
    private Provider<CoroutineDispatcher> getDefaultDispatcherProvider;

    private Provider<CoroutineDispatcher> getIoDispatcherProvider;

    private Provider<CoroutineScope> getScopeWithIoDispatcherProvider;

    /**
     * Unscoped: each get calls TimeModule again. The clock goes to scan callbacks, the discovery
     * logger, GATT devices, device objects, the advertisement processor and the discovery service.
     */
    private Provider<Clock> getSystemClockProvider;

    private Provider<ResettableTimeout> getTxCreditsResettableTimeoutProvider;

    private Provider<HpAccessImplFactory> hpAccessImplFactoryProvider;

    private HpAccessImpl_Factory hpAccessImplProvider;

    private Provider<HpAccessLoggerFactory> hpAccessLoggerFactoryProvider;

    private HpAccessLogger_Factory hpAccessLoggerProvider;

    private Provider<HpFactory> hpFactoryProvider;

    private Hp_Factory hpProvider;

    private Provider<InfoAccessLogger> infoAccessLoggerProvider;

    private Provider<InfoAccessRepository> infoAccessRepositoryProvider;

    private Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider;

    private InfoAccessXmlParser_Factory infoAccessXmlParserProvider;

    private Provider<InfoAccessPoint> infoDbAccessProvider;

    /**
     * Integer binding from FrogModule. It is read once for each Frog that is built.
     */
    private Provider<Integer> initialCreditsProvider;

    private Provider<InternalFileAccessFactory> internalFileAccessFactoryProvider;

    private InternalFileAccess_Factory internalFileAccessProvider;

    private Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider;

    private InternalHpAccess_Factory internalHpAccessProvider;

    private Provider<InternalMemoryAccessFactory> internalMemoryAccessFactoryProvider;

    private InternalMemoryAccess_Factory internalMemoryAccessProvider;

    private Provider<InternalSamAccessFactory> internalSamAccessFactoryProvider;

    private InternalSamAccess_Factory internalSamAccessProvider;

    private Provider<Logger> loggerProvider;

    private Provider<Job> masterJobProvider;

    private Provider<MemoryAccessImplFactory> memoryAccessImplFactoryProvider;

    private MemoryAccessImpl_Factory memoryAccessImplProvider;

    private Provider<MemoryLoggerFactory> memoryLoggerFactoryProvider;

    private MemoryLogger_Factory memoryLoggerProvider;

    private Provider<MobileCoreLib> mobileCoreLibProvider;

    private Provider<NotificationFactory> notificationFactoryProvider;

    private Notification_Factory notificationProvider;

    private Provider<PairingService> pairingServiceProvider;

    private Provider<ProtocolRouterFactory> protocolRouterFactoryProvider;

    private Provider<ProtocolRouterLoggerFactory> protocolRouterLoggerFactoryProvider;

    private ProtocolRouterLogger_Factory protocolRouterLoggerProvider;

    private ProtocolRouter_Factory protocolRouterProvider;

    private Provider<ProtocolsFactories> protocolsFactoriesProvider;

    /**
     * Platform adapter obtained from the BluetoothManager. The device repository takes this one
     * directly, while the scanner, devices and connections go through the single
     * GalvemexBluetoothAdapter built from it.
     */
    private Provider<BluetoothAdapter> provideBluetoothAdapterProvider;

    private Provider<BluetoothManager> provideBluetoothManagerProvider;

    private Provider<SafeSharedPreferences> provideCoroutineSafeSharedPreferencesProvider;

    /**
     * Unscoped. Its only consumer is the scoped encrypted preferences binding, so in practice it
     * is requested when those preferences are first built.
     */
    private Provider<MasterKey> provideEncryptedMasterKeyProvider;

    private Provider<SharedPreferences> provideEncryptedSharedPreferencesProvider;

    private Provider<PairingLogger> providePairingLoggerProvider;

    private Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider;

    private ReadDescriptorOperation_Factory readDescriptorOperationProvider;

    private Provider<SamAccessImplFactory> samAccessImplFactoryProvider;

    private SamAccessImpl_Factory samAccessImplProvider;

    private Provider<SamCacheFactory> samCacheFactoryProvider;

    private Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider;

    private SamCacheLogger_Factory samCacheLoggerProvider;

    private SamCache_Factory samCacheProvider;

    private Provider<SamCacheRepositoryLogger> samCacheRepositoryLoggerProvider;

    private Provider<SamCacheRepository> samCacheRepositoryProvider;

    private Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider;

    private SamCacheStateHandler_Factory samCacheStateHandlerProvider;

    private Provider<SamHpRequestCreatorFactory> samHpRequestCreatorFactoryProvider;

    private SamHpRequestCreator_Factory samHpRequestCreatorProvider;

    private Provider<SamHpResponseComposer> samHpResponseComposerProvider;

    private Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider;

    private SamInitializationOperation_Factory samInitializationOperationProvider;

    private Provider<SamLoggerFactory> samLoggerFactoryProvider;

    private SamLogger_Factory samLoggerProvider;

    private Provider<SamNotifierFactory> samNotifierFactoryProvider;

    private SamNotifier_Factory samNotifierProvider;

    private Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider;

    private SamReadRequestValidator_Factory samReadRequestValidatorProvider;

    private Provider<SamReaderFactory> samReaderFactoryProvider;

    private SamReader_Factory samReaderProvider;

    private Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider;

    private SamRequestValidator_Factory samRequestValidatorProvider;

    private Provider<SamWriterFactory> samWriterFactoryProvider;

    private SamWriter_Factory samWriterProvider;

    private Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider;

    private SetConnectionOptionsOperation_Factory setConnectionOptionsOperationProvider;

    private Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

    private GalvemexBluetoothAdvertisementProcessor_Factory galvemexBluetoothAdvertisementProcessorProvider;

    private Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider;

    private GalvemexBluetoothDevice_Factory galvemexBluetoothDeviceProvider;

    private Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider;

    private Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider;

    private UnpairedOperations_Factory unpairedOperationsProvider;

    private Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider;

    private WatchGattCallback_Factory watchGattCallbackProvider;

    private Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider;

    private WatchScanCallback_Factory watchScanCallbackProvider;

    /**
     * Only stores providers. No Bluetooth, preference or repository object exists when the
     * constructor returns.
     */
    private MobileCoreComponentImpl(CoroutinesModule coroutinesModuleParam,
        AndroidBluetoothModule androidBluetoothModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, LoggerModule loggerModuleParam,
        FrogModule frogModuleParam, TimeModule timeModuleParam, InfoAccessPoint infoDbAccessParam,
        MobileCoreLib mobileCoreLibParam, Context applicationContextParam, Logger loggerParam,
        BimodalDeviceBlocking bimodalDeviceBlockingParam, Job masterJobParam) {
      // Must run first. It sets loggerProvider, the coroutine and clock providers, the scoped
      // repositories and the DelegateFactory placeholder, all of which initialize2 reads. If the
      // order were swapped, initialize2 would capture fields that are still null.
      initialize(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
      // Completes the graph and sets the delegate for the discovery service. Only after this
      // returns may either accessor be called without hitting the unset placeholder.
      initialize2(coroutinesModuleParam, androidBluetoothModuleParam, sharedPreferencesModuleParam, loggerModuleParam, frogModuleParam, timeModuleParam, infoDbAccessParam, mobileCoreLibParam, applicationContextParam, loggerParam, bimodalDeviceBlockingParam, masterJobParam);
    }

    /**
     * Links the first part of the graph in dependency order. Each assignment reads only fields
     * assigned above it, except discoveryServiceImplProvider, which is a placeholder until
     * initialize2.
     */
    private void initialize(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam, final LoggerModule loggerModuleParam,
        final FrogModule frogModuleParam, final TimeModule timeModuleParam, InfoAccessPoint infoDbAccessParam,
        MobileCoreLib mobileCoreLibParam, Context applicationContextParam, Logger loggerParam,
        BimodalDeviceBlocking bimodalDeviceBlockingParam, Job masterJobParam) {
      // InstanceFactory returns the given object on every get. The caller's job, context, logger
      // and other builder values are therefore shared by reference across the whole graph.
      this.masterJobProvider = InstanceFactory.create(masterJobParam);
      // The IO dispatcher feeds the coroutine scope on the next line and, separately, the device
      // repository and the pairing service.
      this.getIoDispatcherProvider = CoroutinesModule_GetIoDispatcherFactory.create(coroutinesModuleParam);
      // Depends on the job and dispatcher providers, so those must be assigned first. It is
      // unscoped, so each consumer gets the result of a separate module call. Its consumers are
      // the adapter, the persistent data source, the SAM cache repository, each device, the device
      // repository, unpaired operations and the discovery service.
      this.getScopeWithIoDispatcherProvider = CoroutinesModule_GetScopeWithIoDispatcherFactory.create(coroutinesModuleParam, masterJobProvider, getIoDispatcherProvider);
      this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
      // The manager comes from the context and the adapter on the next line comes from the
      // manager. Both are unscoped, so each request runs their module methods again.
      this.provideBluetoothManagerProvider = AndroidBluetoothModule_ProvideBluetoothManagerFactory.create(androidBluetoothModuleParam, applicationContextProvider);
      this.provideBluetoothAdapterProvider = AndroidBluetoothModule_ProvideBluetoothAdapterFactory.create(androidBluetoothModuleParam, provideBluetoothManagerProvider);
      // There is one GalvemexBluetoothAdapter per component. The scanner, every
      // GalvemexBluetoothDevice and every connection share it.
      this.galvemexBluetoothAdapterProvider = DoubleCheck.provider(GalvemexBluetoothAdapter_Factory.create(applicationContextProvider, provideBluetoothAdapterProvider, getScopeWithIoDispatcherProvider));
      this.getSystemClockProvider = TimeModule_GetSystemClockFactory.create(timeModuleParam);
      // Each scan callback receives a clock. The scanner is given the callback factory rather than
      // a callback, so it can make callbacks as it needs them.
      this.watchScanCallbackProvider = WatchScanCallback_Factory.create(getSystemClockProvider);
      this.watchScanCallbackFactoryProvider = WatchScanCallbackFactory_Impl.createFactoryProvider(watchScanCallbackProvider);
      this.loggerProvider = InstanceFactory.create(loggerParam);
      // Unscoped. The scanner, the advertisement processor and the discovery service each request
      // their own DiscoveryLogger through this provider.
      this.discoveryLoggerProvider = DiscoveryLogger_Factory.create(loggerProvider, getSystemClockProvider);
      // Unscoped. Its only consumer in this graph is the discovery service, which is scoped.
      this.bluetoothScannerProvider = BluetoothScanner_Factory.create(galvemexBluetoothAdapterProvider, watchScanCallbackFactoryProvider, discoveryLoggerProvider);
      this.infoDbAccessProvider = InstanceFactory.create(infoDbAccessParam);
      this.getDefaultDispatcherProvider = CoroutinesModule_GetDefaultDispatcherFactory.create(coroutinesModuleParam);
      // XML parsing is given the default dispatcher rather than the IO one that the scope and
      // repositories use.
      this.infoAccessXmlParserProvider = InfoAccessXmlParser_Factory.create(getDefaultDispatcherProvider);
      this.infoAccessXmlParserFactoryProvider = InfoAccessXmlParserFactory_Impl.createFactoryProvider(infoAccessXmlParserProvider);
      this.infoAccessLoggerProvider = InfoAccessLogger_Factory.create(loggerProvider);
      // Scoped. The descriptor-read operation, each connection, each device, the device repository
      // and the advertisement processor all read from one InfoAccessRepository. The dimension
      // repository factory provider is created inline because nothing else here needs it.
      this.infoAccessRepositoryProvider = DoubleCheck.provider(InfoAccessRepository_Factory.create(infoDbAccessProvider, infoAccessXmlParserFactoryProvider, DimensionRepositoryFactory_Factory.create(), infoAccessLoggerProvider));
      // The pairing logger is built by LoggerModule on the root logger. It is handed to the
      // pairing handler, the persistent data source and the pairing service.
      this.providePairingLoggerProvider = LoggerModule_ProvidePairingLoggerFactory.create(loggerModuleParam, loggerProvider);
      // This binding is unscoped. The pairing service and each connection therefore hold separate
      // GalvemexPairingHandler instances, and state kept in one handler is not seen by the others.
      this.galvemexPairingHandlerProvider = GalvemexPairingHandler_Factory.create(providePairingLoggerProvider);
      // Resolved in initialize2, after the pairing service that depends on it has been built.
      this.discoveryServiceImplProvider = new DelegateFactory<>();
      this.provideEncryptedMasterKeyProvider = SharedPreferencesModule_ProvideEncryptedMasterKeyFactory.create(sharedPreferencesModuleParam, applicationContextProvider);
      // Scoped, so the encrypted preferences are created once. DoubleCheck defers that until
      // persistent device or SAM cache data is first needed.
      this.provideEncryptedSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory.create(sharedPreferencesModuleParam, applicationContextProvider, provideEncryptedMasterKeyProvider));
      // Scoped wrapper over those preferences. The device data source and the SAM cache repository
      // both go through this single instance, so their reads and writes share one object.
      this.provideCoroutineSafeSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideCoroutineSafeSharedPreferencesFactory.create(sharedPreferencesModuleParam, provideEncryptedSharedPreferencesProvider));
      // Scoped. Stored paired-device data is shared between each DeviceImpl and the device
      // repository.
      this.devicePersistentDataSourceProvider = DoubleCheck.provider(DevicePersistentDataSource_Factory.create(getScopeWithIoDispatcherProvider, provideCoroutineSafeSharedPreferencesProvider, providePairingLoggerProvider));
      this.mobileCoreLibProvider = InstanceFactory.create(mobileCoreLibParam);
      this.watchGattCallbackProvider = WatchGattCallback_Factory.create();
      this.watchGattCallbackFactoryProvider = WatchGattCallbackFactory_Impl.createFactoryProvider(watchGattCallbackProvider);
      // GattDevice takes the BluetoothManager directly instead of the wrapped adapter. It also
      // takes the clock, the context, the MobileCoreLib instance and a factory for its GATT
      // callbacks.
      this.gattDeviceProvider = GattDevice_Factory.create(applicationContextProvider, mobileCoreLibProvider, provideBluetoothManagerProvider, getSystemClockProvider, watchGattCallbackFactoryProvider);
      this.gattDeviceFactoryProvider = GattDeviceFactory_Impl.createFactoryProvider(gattDeviceProvider);
      this.bluetoothLoggerProvider = BluetoothLogger_Factory.create(loggerProvider);
      this.bluetoothLoggerFactoryProvider = BluetoothLoggerFactory_Impl.createFactoryProvider(bluetoothLoggerProvider);
      // Each GalvemexBluetoothDevice combines the shared adapter with a GATT device factory and a
      // Bluetooth logger factory. Each device can therefore create its own GATT device and logger.
      this.galvemexBluetoothDeviceProvider = GalvemexBluetoothDevice_Factory.create(applicationContextProvider, galvemexBluetoothAdapterProvider, gattDeviceFactoryProvider, bluetoothLoggerFactoryProvider);
      this.galvemexBluetoothDeviceFactoryProvider = GalvemexBluetoothDeviceFactory_Impl.createFactoryProvider(galvemexBluetoothDeviceProvider);
      this.bimodalDeviceBlockingProvider = InstanceFactory.create(bimodalDeviceBlockingParam);
      this.connectionLoggerProvider = ConnectionLogger_Factory.create(loggerProvider);
      this.connectionLoggerFactoryProvider = ConnectionLoggerFactory_Impl.createFactoryProvider(connectionLoggerProvider);
      // The descriptor-read operation depends only on the shared info repository.
      this.readDescriptorOperationProvider = ReadDescriptorOperation_Factory.create(infoAccessRepositoryProvider);
      this.readDescriptorConnectionOperationFactoryProvider = ReadDescriptorConnectionOperationFactory_Impl.createFactoryProvider(readDescriptorOperationProvider);
      // SamRequestPayloadCreator_Factory.create() is called again at each use. Because the binding
      // is unscoped, every consumer gets its own payload creators either way, so sharing one
      // provider would not change the result.
      this.setConnectionOptionsOperationProvider = SetConnectionOptionsOperation_Factory.create(SamRequestPayloadCreator_Factory.create());
      this.setConnectionOptionsOperationFactoryProvider = SetConnectionOptionsOperationFactory_Impl.createFactoryProvider(setConnectionOptionsOperationProvider);
      // Unscoped despite its Provider field type. Each get builds a composer around a new response
      // deserializer, and the composer is used by SAM initialization and by each reader.
      this.samHpResponseComposerProvider = SamHpResponseComposer_Factory.create(SamReadResponseDeserializer_Factory.create());
      this.samHpRequestCreatorProvider = SamHpRequestCreator_Factory.create(SamRequestPayloadCreator_Factory.create());
      this.samHpRequestCreatorFactoryProvider = SamHpRequestCreatorFactory_Impl.createFactoryProvider(samHpRequestCreatorProvider);
      // SAM initialization combines a payload creator, the response composer and the
      // request-creator factory.
      this.samInitializationOperationProvider = SamInitializationOperation_Factory.create(SamRequestPayloadCreator_Factory.create(), samHpResponseComposerProvider, samHpRequestCreatorFactoryProvider);
      this.samInitializationOperationFactoryProvider = SamInitializationOperationFactory_Impl.createFactoryProvider(samInitializationOperationProvider);
      // Each connection receives a new pairing handler, the shared adapter and info repository,
      // the caller's blocking object, and factories for its logger and for the three setup
      // operations wired above.
      this.connectionImplProvider = ConnectionImpl_Factory.create(galvemexPairingHandlerProvider, applicationContextProvider, galvemexBluetoothAdapterProvider, bimodalDeviceBlockingProvider, connectionLoggerFactoryProvider, readDescriptorConnectionOperationFactoryProvider, setConnectionOptionsOperationFactoryProvider, samInitializationOperationFactoryProvider, infoAccessRepositoryProvider);
      this.connectionFactoryProvider = ConnectionFactory_Impl.createFactoryProvider(connectionImplProvider);
      // Hp, notification, CRC32 and fragmentation take no injected dependencies. Their factories
      // are bundled below for the protocol router.
      this.hpProvider = Hp_Factory.create();
      this.hpFactoryProvider = HpFactory_Impl.createFactoryProvider(hpProvider);
      this.notificationProvider = Notification_Factory.create();
      this.notificationFactoryProvider = NotificationFactory_Impl.createFactoryProvider(notificationProvider);
      this.crc32Provider = Crc32_Factory.create();
      this.crc32FactoryProvider = Crc32Factory_Impl.createFactoryProvider(crc32Provider);
      this.fragmentationProvider = Fragmentation_Factory.create();
      this.fragmentationFactoryProvider = FragmentationFactory_Impl.createFactoryProvider(fragmentationProvider);
      // Credits and timeout come from FrogModule on each Frog creation, so the module's methods
      // decide whether different Frogs share a timeout object.
      this.initialCreditsProvider = FrogModule_InitialCreditsFactory.create(frogModuleParam);
      this.getTxCreditsResettableTimeoutProvider = FrogModule_GetTxCreditsResettableTimeoutFactory.create(frogModuleParam);
      this.frogLoggerProvider = FrogLogger_Factory.create(loggerProvider);
      this.frogLoggerFactoryProvider = FrogLoggerFactory_Impl.createFactoryProvider(frogLoggerProvider);
      // Frog gets the initial credits, the timeout and its logger factory.
      this.frogProvider = Frog_Factory.create(initialCreditsProvider, getTxCreditsResettableTimeoutProvider, frogLoggerFactoryProvider);
      this.frogFactoryProvider = FrogFactory_Impl.createFactoryProvider(frogProvider);
      // Bundles the five protocol factories. It is unscoped, and the router takes it together with
      // its logger factory.
      this.protocolsFactoriesProvider = ProtocolsFactories_Factory.create(hpFactoryProvider, notificationFactoryProvider, crc32FactoryProvider, fragmentationFactoryProvider, frogFactoryProvider);
      this.protocolRouterLoggerProvider = ProtocolRouterLogger_Factory.create(loggerProvider);
      this.protocolRouterLoggerFactoryProvider = ProtocolRouterLoggerFactory_Impl.createFactoryProvider(protocolRouterLoggerProvider);
      this.protocolRouterProvider = ProtocolRouter_Factory.create(protocolsFactoriesProvider, protocolRouterLoggerFactoryProvider);
      this.protocolRouterFactoryProvider = ProtocolRouterFactory_Impl.createFactoryProvider(protocolRouterProvider);
      // The plain SAM access type has no dependencies. DeviceImpl receives its factory next to the
      // internal SAM access factory.
      this.samAccessImplProvider = SamAccessImpl_Factory.create();
      this.samAccessImplFactoryProvider = SamAccessImplFactory_Impl.createFactoryProvider(samAccessImplProvider);
      this.samRequestValidatorProvider = SamRequestValidator_Factory.create();
      this.samRequestValidatorFactoryProvider = SamRequestValidatorFactory_Impl.createFactoryProvider(samRequestValidatorProvider);
      // The read-request validator is built on the general request validator factory, which the
      // writer also uses.
      this.samReadRequestValidatorProvider = SamReadRequestValidator_Factory.create(samRequestValidatorFactoryProvider);
      this.samReadRequestValidatorFactoryProvider = SamReadRequestValidatorFactory_Impl.createFactoryProvider(samReadRequestValidatorProvider);
      // The reader needs the response composer, the read validator factory and the request-creator
      // factory. The writer needs a payload creator and the general validator factory.
      this.samReaderProvider = SamReader_Factory.create(samHpResponseComposerProvider, samReadRequestValidatorFactoryProvider, samHpRequestCreatorFactoryProvider);
      this.samReaderFactoryProvider = SamReaderFactory_Impl.createFactoryProvider(samReaderProvider);
      this.samWriterProvider = SamWriter_Factory.create(SamRequestPayloadCreator_Factory.create(), samRequestValidatorFactoryProvider);
      this.samWriterFactoryProvider = SamWriterFactory_Impl.createFactoryProvider(samWriterProvider);
      this.samNotifierProvider = SamNotifier_Factory.create();
      this.samNotifierFactoryProvider = SamNotifierFactory_Impl.createFactoryProvider(samNotifierProvider);
      this.samCacheRepositoryLoggerProvider = SamCacheRepositoryLogger_Factory.create(loggerProvider);
      // Scoped: one SAM cache store per component, backed by the shared preferences wrapper and
      // the IO scope. Each SamCache and the device repository use it.
      this.samCacheRepositoryProvider = DoubleCheck.provider(SamCacheRepository_Factory.create(getScopeWithIoDispatcherProvider, samCacheRepositoryLoggerProvider, provideCoroutineSafeSharedPreferencesProvider));
      this.samCacheLoggerProvider = SamCacheLogger_Factory.create(loggerProvider);
      this.samCacheLoggerFactoryProvider = SamCacheLoggerFactory_Impl.createFactoryProvider(samCacheLoggerProvider);
      // Each SamCache gets new state and cache-object factories but the single SamCacheRepository,
      // so all caches persist through one store.
      this.samCacheProvider = SamCache_Factory.create(SamCacheStateFactory_Factory.create(), SingularObjectCacheFactory_Factory.create(), ArrayObjectCacheFactory_Factory.create(), NotifierObjectCacheFactory_Factory.create(), samCacheRepositoryProvider, samCacheLoggerFactoryProvider);
      this.samCacheFactoryProvider = SamCacheFactory_Impl.createFactoryProvider(samCacheProvider);
      // The state handler and the cache use the same SamCacheLogger factory object.
      this.samCacheStateHandlerProvider = SamCacheStateHandler_Factory.create(samCacheLoggerFactoryProvider);
      this.samCacheStateHandlerFactoryProvider = SamCacheStateHandlerFactory_Impl.createFactoryProvider(samCacheStateHandlerProvider);
      this.samLoggerProvider = SamLogger_Factory.create(loggerProvider);
      this.samLoggerFactoryProvider = SamLoggerFactory_Impl.createFactoryProvider(samLoggerProvider);
      // InternalSamAccess gathers the reader, writer, notifier, cache, state-handler and logger
      // factories. Each internal SAM access object is new, while the repository behind its caches
      // is shared.
      this.internalSamAccessProvider = InternalSamAccess_Factory.create(samReaderFactoryProvider, samWriterFactoryProvider, samNotifierFactoryProvider, samCacheFactoryProvider, samCacheStateHandlerFactoryProvider, samLoggerFactoryProvider);
      this.internalSamAccessFactoryProvider = InternalSamAccessFactory_Impl.createFactoryProvider(internalSamAccessProvider);
      this.memoryAccessImplProvider = MemoryAccessImpl_Factory.create();
      this.memoryAccessImplFactoryProvider = MemoryAccessImplFactory_Impl.createFactoryProvider(memoryAccessImplProvider);
      this.memoryLoggerProvider = MemoryLogger_Factory.create(loggerProvider);
      this.memoryLoggerFactoryProvider = MemoryLoggerFactory_Impl.createFactoryProvider(memoryLoggerProvider);
      // Memory access, and in initialize2 file and HP access, follow one split: a dependency-free
      // AccessImpl type plus an Internal type that takes a logger factory (file also takes an
      // allocation table factory).
      this.internalMemoryAccessProvider = InternalMemoryAccess_Factory.create(memoryLoggerFactoryProvider);
      this.internalMemoryAccessFactoryProvider = InternalMemoryAccessFactory_Impl.createFactoryProvider(internalMemoryAccessProvider);
      this.fileAccessImplProvider = FileAccessImpl_Factory.create();
      // initialize stops here. The file allocation table, the file logger and every later binding
      // are set in initialize2.
      this.fileAccessImplFactoryProvider = FileAccessImplFactory_Impl.createFactoryProvider(fileAccessImplProvider);
    }

    /**
     * Finishes the graph from file access onward and resolves the discovery placeholder last. It
     * relies on fields from initialize, such as loggerProvider, getScopeWithIoDispatcherProvider,
     * infoAccessRepositoryProvider and discoveryServiceImplProvider, already being set.
     */
    private void initialize2(final CoroutinesModule coroutinesModuleParam,
        final AndroidBluetoothModule androidBluetoothModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam, final LoggerModule loggerModuleParam,
        final FrogModule frogModuleParam, final TimeModule timeModuleParam, InfoAccessPoint infoDbAccessParam,
        MobileCoreLib mobileCoreLibParam, Context applicationContextParam, Logger loggerParam,
        BimodalDeviceBlocking bimodalDeviceBlockingParam, Job masterJobParam) {
      this.fileAllocationTableProvider = FileAllocationTable_Factory.create();
      this.fileAllocationTableFactoryProvider = FileAllocationTableFactory_Impl.createFactoryProvider(fileAllocationTableProvider);
      this.fileLoggerProvider = FileLogger_Factory.create(loggerProvider);
      this.fileLoggerFactoryProvider = FileLoggerFactory_Impl.createFactoryProvider(fileLoggerProvider);
      // InternalFileAccess pairs a file allocation table factory with a file logger factory.
      this.internalFileAccessProvider = InternalFileAccess_Factory.create(fileAllocationTableFactoryProvider, fileLoggerFactoryProvider);
      this.internalFileAccessFactoryProvider = InternalFileAccessFactory_Impl.createFactoryProvider(internalFileAccessProvider);
      this.hpAccessImplProvider = HpAccessImpl_Factory.create();
      this.hpAccessImplFactoryProvider = HpAccessImplFactory_Impl.createFactoryProvider(hpAccessImplProvider);
      this.hpAccessLoggerProvider = HpAccessLogger_Factory.create(loggerProvider);
      this.hpAccessLoggerFactoryProvider = HpAccessLoggerFactory_Impl.createFactoryProvider(hpAccessLoggerProvider);
      // InternalHpAccess takes only its logger factory.
      this.internalHpAccessProvider = InternalHpAccess_Factory.create(hpAccessLoggerFactoryProvider);
      this.internalHpAccessFactoryProvider = InternalHpAccessFactory_Impl.createFactoryProvider(internalHpAccessProvider);
      // The fragmentation transceiver takes no dependencies.
      this.fragmentationTransceiverImplProvider = FragmentationTransceiverImpl_Factory.create();
      this.fragmentationTransceiverFactoryProvider = FragmentationTransceiverFactory_Impl.createFactoryProvider(fragmentationTransceiverImplProvider);
      // ApiAccessManager takes no dependencies. Its logger factory is wired separately and passed
      // to DeviceImpl beside it rather than into the manager.
      this.apiAccessManagerProvider = ApiAccessManager_Factory.create();
      this.apiAccessManagerFactoryProvider = ApiAccessManagerFactory_Impl.createFactoryProvider(apiAccessManagerProvider);
      this.apiAccessManagerLoggerProvider = ApiAccessManagerLogger_Factory.create(loggerProvider);
      this.apiAccessManagerLoggerFactoryProvider = ApiAccessManagerLoggerFactory_Impl.createFactoryProvider(apiAccessManagerLoggerProvider);
      this.fragmentationLoggerProvider = FragmentationLogger_Factory.create(loggerProvider);
      this.fragmentationLoggerFactoryProvider = FragmentationLoggerFactory_Impl.createFactoryProvider(fragmentationLoggerProvider);
      // The fragmentation access type takes a fragmentation logger factory, and DeviceImpl
      // receives it through the access manager factory.
      this.fragmentationAccessImplProvider = FragmentationAccessImpl_Factory.create(fragmentationLoggerFactoryProvider);
      this.fragmentationAccessManagerFactoryProvider = FragmentationAccessManagerFactory_Impl.createFactoryProvider(fragmentationAccessImplProvider);
      this.deviceLoggerProvider = DeviceLogger_Factory.create(loggerProvider);
      this.deviceLoggerFactoryProvider = DeviceLoggerFactory_Impl.createFactoryProvider(deviceLoggerProvider);
      // DeviceImpl takes the IO scope, the shared data source and info repository, and the
      // factories for Bluetooth devices, connections and the protocol router. It also takes two
      // factories each for SAM, memory, file and HP access, the transceiver and fragmentation
      // access factories, the API access manager and its logger factory, the device logger factory
      // and the clock. It is unscoped, so each DeviceFactory call makes a new device while the
      // scoped members stay shared.
      this.deviceImplProvider = DeviceImpl_Factory.create(getScopeWithIoDispatcherProvider, devicePersistentDataSourceProvider, infoAccessRepositoryProvider, galvemexBluetoothDeviceFactoryProvider, connectionFactoryProvider, protocolRouterFactoryProvider, samAccessImplFactoryProvider, internalSamAccessFactoryProvider, memoryAccessImplFactoryProvider, internalMemoryAccessFactoryProvider, fileAccessImplFactoryProvider, internalFileAccessFactoryProvider, hpAccessImplFactoryProvider, internalHpAccessFactoryProvider, fragmentationTransceiverFactoryProvider, apiAccessManagerFactoryProvider, apiAccessManagerLoggerFactoryProvider, fragmentationAccessManagerFactoryProvider, deviceLoggerFactoryProvider, getSystemClockProvider);
      this.deviceFactoryProvider = DeviceFactory_Impl.createFactoryProvider(deviceImplProvider);
      this.deviceRepositoryLoggerProvider = DeviceRepositoryLogger_Factory.create(loggerProvider);
      // Scoped. The repository gets the IO scope and dispatcher, the shared data source, the info
      // and SAM cache repositories, the platform BluetoothAdapter, the device factory and its own
      // logger.
      this.deviceRepositoryImplProvider = DoubleCheck.provider(DeviceRepositoryImpl_Factory.create(getScopeWithIoDispatcherProvider, getIoDispatcherProvider, devicePersistentDataSourceProvider, provideBluetoothAdapterProvider, deviceFactoryProvider, infoAccessRepositoryProvider, samCacheRepositoryProvider, deviceRepositoryLoggerProvider));
      // Scoped. It is given discoveryServiceImplProvider while that is still the unset
      // DelegateFactory. This works because the wrapping and factory only keep the provider and do
      // not call get during wiring.
      this.pairingServiceProvider = DoubleCheck.provider(PairingService_Factory.create(galvemexPairingHandlerProvider, providePairingLoggerProvider, discoveryServiceImplProvider, deviceRepositoryImplProvider, masterJobProvider, getIoDispatcherProvider));
      // UnpairedOperations reaches back to the scoped pairing service, which depends on discovery.
      // This closes the loop that the DelegateFactory resolves.
      this.unpairedOperationsProvider = UnpairedOperations_Factory.create(getScopeWithIoDispatcherProvider, pairingServiceProvider, protocolRouterFactoryProvider, galvemexBluetoothDeviceFactoryProvider);
      this.unpairedOperationsFactoryProvider = UnpairedOperationsFactory_Impl.createFactoryProvider(unpairedOperationsProvider);
      // Each processor gets a new priority queue, the info repository, the unpaired-operations
      // factory, the discovery logger, the caller's blocking object and the clock.
      this.galvemexBluetoothAdvertisementProcessorProvider = GalvemexBluetoothAdvertisementProcessor_Factory.create(PriorityQueue_Factory.create(), infoAccessRepositoryProvider, unpairedOperationsFactoryProvider, discoveryLoggerProvider, bimodalDeviceBlockingProvider, getSystemClockProvider);
      this.bluetoothAdvertisementProcessorFactoryProvider = BluetoothAdvertisementProcessorFactory_Impl.createFactoryProvider(galvemexBluetoothAdvertisementProcessorProvider);
      // Sets the placeholder's target, wrapped in DoubleCheck so discovery is a single instance.
      // The pairing service and getDiscoveryService both read through the placeholder and get that
      // instance. A get on the placeholder before this line, or a second setDelegate, throws
      // IllegalStateException.
      DelegateFactory.setDelegate(discoveryServiceImplProvider, DoubleCheck.provider(DiscoveryServiceImpl_Factory.create(getScopeWithIoDispatcherProvider, applicationContextProvider, bluetoothScannerProvider, bluetoothAdvertisementProcessorFactoryProvider, discoveryLoggerProvider, getSystemClockProvider)));
    }

    @Override
    public DiscoveryServiceImpl getDiscoveryService() {
      return discoveryServiceImplProvider.get();
    }

    @Override
    public DeviceRepositoryImpl getDeviceRepository() {
      return deviceRepositoryImplProvider.get();
    }
  }
}
