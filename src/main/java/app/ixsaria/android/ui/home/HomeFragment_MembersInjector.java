/*
 * Fills the ten injectable fields of a HomeFragment, each from its own provider. The logger
 * belongs to the base compose fragment and is set through BaseComposeFragment_MembersInjector. The
 * other nine fields are HomeFragment's own and are written by the static inject methods in this
 * class. The constructor only stores the providers. injectMembers calls every provider once per
 * injection, in the same order as the constructor, so unscoped bindings give the fragment fresh
 * values each time it is injected.
 */
package app.ixsaria.android.ui.home;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.bluetooth.BluetoothManager;
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule;
import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.android.ui.InAppReviewManager;
import app.ixsaria.android.ui.common.inappreview.InAppReviewViewModel;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.logger.ScreenLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AppLogger> loggerProvider;

  /**
   * Supplies a HiManagerModeViewModel.Factory, so the fragment receives the factory rather than a
   * view model instance.
   */
  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  /**
   * Supplies a BluetoothDialogLifecycleObserverModule.Factory, stored under the bluetoothDependent
   * name that matches the HomeFragment field it fills.
   */
  private final Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Like the HiManagerModeViewModel entry, this provider supplies a factory rather than a view
   * model.
   */
  private final Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider;

  private final Provider<InAppReviewManager> inAppReviewManagerProvider;

  /**
   * Only stores the ten providers; none of them is called until injectMembers runs.
   */
  public HomeFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<BluetoothManager> bluetoothManagerProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider,
      Provider<InAppReviewManager> inAppReviewManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.bluetoothDependentLifecycleObserverFactoryProvider = bluetoothDependentLifecycleObserverFactoryProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.inAppReviewViewModelFactoryProvider = inAppReviewViewModelFactoryProvider;
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
  }

  /**
   * Takes the same ten providers in the same order as the constructor and returns the injector
   * typed as MembersInjector<HomeFragment>.
   */
  public static MembersInjector<HomeFragment> create(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<BluetoothDialogLifecycleObserverModule.Factory> bluetoothDependentLifecycleObserverFactoryProvider,
      Provider<BluetoothManager> bluetoothManagerProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InAppReviewViewModel.Factory> inAppReviewViewModelFactoryProvider,
      Provider<InAppReviewManager> inAppReviewManagerProvider) {
    return new HomeFragment_MembersInjector(loggerProvider, hiManagerModeViewModelFactoryProvider, onBackPressedManagerProvider, bluetoothDependentLifecycleObserverFactoryProvider, bluetoothManagerProvider, screenLoggerProvider, eventLoggerProvider, exceptionLoggerProvider, inAppReviewViewModelFactoryProvider, inAppReviewManagerProvider);
  }

  /**
   * Sets the base-class logger first, then the nine HomeFragment fields in declaration order. If a
   * provider throws, injection stops partway and the later fields stay unset. For example, if the
   * BluetoothManager provider fails, the fields from screenLogger through inAppReviewManager are
   * not assigned.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectBluetoothDependentLifecycleObserverFactory(instance, bluetoothDependentLifecycleObserverFactoryProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectScreenLogger(instance, screenLoggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectExceptionLogger(instance, exceptionLoggerProvider.get());
    injectInAppReviewViewModelFactory(instance, inAppReviewViewModelFactoryProvider.get());
    injectInAppReviewManager(instance, inAppReviewManagerProvider.get());
  }

  /**
   * Each setter in this class assigns one HomeFragment field directly, with no null check, so a
   * null argument is stored as is. The annotation names the target field in full, and the field
   * must be visible from this package.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(HomeFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  /**
   * Same field name as in FittingSessionFragment_MembersInjector, but this setter writes
   * HomeFragment's own field.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(HomeFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  /**
   * The parameter type is the nested Factory of BluetoothDialogLifecycleObserverModule, while the
   * field keeps the bluetoothDependent name.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.bluetoothDependentLifecycleObserverFactory")
  public static void injectBluetoothDependentLifecycleObserverFactory(HomeFragment instance,
      BluetoothDialogLifecycleObserverModule.Factory bluetoothDependentLifecycleObserverFactory) {
    instance.bluetoothDependentLifecycleObserverFactory = bluetoothDependentLifecycleObserverFactory;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.bluetoothManager")
  public static void injectBluetoothManager(HomeFragment instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  /**
   * ScreenLogger, EventLogger and ExceptionLogger are three separate fields, each filled from its
   * own provider and distinct from the base-class AppLogger.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.screenLogger")
  public static void injectScreenLogger(HomeFragment instance, ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.eventLogger")
  public static void injectEventLogger(HomeFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.exceptionLogger")
  public static void injectExceptionLogger(HomeFragment instance, ExceptionLogger exceptionLogger) {
    instance.exceptionLogger = exceptionLogger;
  }

  /**
   * Stores the factory only; the fragment builds the InAppReviewViewModel itself.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.inAppReviewViewModelFactory")
  public static void injectInAppReviewViewModelFactory(HomeFragment instance,
      InAppReviewViewModel.Factory inAppReviewViewModelFactory) {
    instance.inAppReviewViewModelFactory = inAppReviewViewModelFactory;
  }

  /**
   * Last field set by injectMembers, so it is the first one left unset if an earlier provider
   * throws.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.HomeFragment.inAppReviewManager")
  public static void injectInAppReviewManager(HomeFragment instance,
      InAppReviewManager inAppReviewManager) {
    instance.inAppReviewManager = inAppReviewManager;
  }
}
