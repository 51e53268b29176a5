/*
 * Builds an AppInformationDebugMenuViewModel from eight dependencies, six use cases and two
 * AlarmManager instances, each reached through its own provider. The constructor or create stores
 * the providers. get asks each provider for a value and passes the eight results to newInstance,
 * which calls the view model constructor. Nothing is cached, so each get returns a new view model.
 */
package app.ixsaria.android.ui.support.debugmenu.appinfo;

import app.ixsaria.android.notifications.AlarmManager;
import app.ixsaria.domain.usecases.configuration.GetCleaningReminderDisplayTimestampUseCase;
import app.ixsaria.domain.usecases.configuration.GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase;
import app.ixsaria.domain.usecases.notification.DeregisterRemoteNotificationTokenUseCase;
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase;
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetStoredHiInformationUseCase;
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetTransferredRendezvousIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppInformationDebugMenuViewModel_Factory implements Factory<AppInformationDebugMenuViewModel> {
  /**
   * Providers are held instead of instances, so each get resolves its dependencies afresh under
   * the graph's scoping rules.
   */
  private final Provider<GetStoredHiInformationUseCase> getHiInformationUseCaseProvider;

  private final Provider<GetTransferredRendezvousIdsUseCase> getTransferredRendezvousIdsUseCaseProvider;

  private final Provider<GetCleaningReminderDisplayTimestampUseCase> getCleaningReminderDisplayTimestampUseCaseProvider;

  private final Provider<GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase> getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCaseProvider;

  /**
   * This field and otaAlarmManagerProvider have the same type, so only their position in every
   * parameter list tells them apart. The component must pass the cleaning provider first.
   */
  private final Provider<AlarmManager> cleaningAlarmManagerProvider;

  /**
   * Second AlarmManager provider; its value reaches the view model right after the cleaning one.
   */
  private final Provider<AlarmManager> otaAlarmManagerProvider;

  private final Provider<RegisterRemoteNotificationTokenUseCase> registerTokensUseCaseProvider;

  private final Provider<DeregisterRemoteNotificationTokenUseCase> deregisterTokensUseCaseProvider;

  /**
   * Stores the eight providers without querying any, so creating the factory builds no
   * dependencies.
   */
  public AppInformationDebugMenuViewModel_Factory(
      Provider<GetStoredHiInformationUseCase> getHiInformationUseCaseProvider,
      Provider<GetTransferredRendezvousIdsUseCase> getTransferredRendezvousIdsUseCaseProvider,
      Provider<GetCleaningReminderDisplayTimestampUseCase> getCleaningReminderDisplayTimestampUseCaseProvider,
      Provider<GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase> getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCaseProvider,
      Provider<AlarmManager> cleaningAlarmManagerProvider,
      Provider<AlarmManager> otaAlarmManagerProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerTokensUseCaseProvider,
      Provider<DeregisterRemoteNotificationTokenUseCase> deregisterTokensUseCaseProvider) {
    this.getHiInformationUseCaseProvider = getHiInformationUseCaseProvider;
    this.getTransferredRendezvousIdsUseCaseProvider = getTransferredRendezvousIdsUseCaseProvider;
    this.getCleaningReminderDisplayTimestampUseCaseProvider = getCleaningReminderDisplayTimestampUseCaseProvider;
    this.getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCaseProvider = getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCaseProvider;
    this.cleaningAlarmManagerProvider = cleaningAlarmManagerProvider;
    this.otaAlarmManagerProvider = otaAlarmManagerProvider;
    this.registerTokensUseCaseProvider = registerTokensUseCaseProvider;
    this.deregisterTokensUseCaseProvider = deregisterTokensUseCaseProvider;
  }

  @Override
  public AppInformationDebugMenuViewModel get() {
    // Arguments are evaluated left to right, so providers are queried in field order, and a
    // throwing provider stops the rest so no view model is built. The cleaning alarm manager goes
    // before the OTA one, matching newInstance.
    return newInstance(getHiInformationUseCaseProvider.get(), getTransferredRendezvousIdsUseCaseProvider.get(), getCleaningReminderDisplayTimestampUseCaseProvider.get(), getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCaseProvider.get(), cleaningAlarmManagerProvider.get(), otaAlarmManagerProvider.get(), registerTokensUseCaseProvider.get(), deregisterTokensUseCaseProvider.get());
  }

  /**
   * Each call returns a new factory, since each one holds its own providers rather than sharing
   * one instance.
   */
  public static AppInformationDebugMenuViewModel_Factory create(
      Provider<GetStoredHiInformationUseCase> getHiInformationUseCaseProvider,
      Provider<GetTransferredRendezvousIdsUseCase> getTransferredRendezvousIdsUseCaseProvider,
      Provider<GetCleaningReminderDisplayTimestampUseCase> getCleaningReminderDisplayTimestampUseCaseProvider,
      Provider<GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase> getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCaseProvider,
      Provider<AlarmManager> cleaningAlarmManagerProvider,
      Provider<AlarmManager> otaAlarmManagerProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerTokensUseCaseProvider,
      Provider<DeregisterRemoteNotificationTokenUseCase> deregisterTokensUseCaseProvider) {
    return new AppInformationDebugMenuViewModel_Factory(getHiInformationUseCaseProvider, getTransferredRendezvousIdsUseCaseProvider, getCleaningReminderDisplayTimestampUseCaseProvider, getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCaseProvider, cleaningAlarmManagerProvider, otaAlarmManagerProvider, registerTokensUseCaseProvider, deregisterTokensUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved. Most parameter types
   * differ, so misordering them fails to compile, but the two AlarmManager arguments share a type.
   * Swapping cleaningAlarmManager and otaAlarmManager still compiles and silently gives the view
   * model each manager in the other's role.
   */
  public static AppInformationDebugMenuViewModel newInstance(
      GetStoredHiInformationUseCase gshiuc, GetTransferredRendezvousIdsUseCase gtriuc,
      GetCleaningReminderDisplayTimestampUseCase gcrdtuc,
      GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase gofuiardtuc,
      AlarmManager cleaningAlarmManager, AlarmManager otaAlarmManager, RegisterRemoteNotificationTokenUseCase rrntuc,
      DeregisterRemoteNotificationTokenUseCase drntuc) {
    return new AppInformationDebugMenuViewModel(gshiuc, gtriuc, gcrdtuc, gofuiardtuc, cleaningAlarmManager, otaAlarmManager, rrntuc, drntuc);
  }
}
