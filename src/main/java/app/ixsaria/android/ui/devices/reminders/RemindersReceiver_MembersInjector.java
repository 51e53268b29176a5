/*
 * Fills the three injectable fields of a RemindersReceiver from Dagger providers: two AlarmManager
 * instances, which only their provider fields tell apart, and an AppLogger. The constructor and
 * create only store the providers. Each injectMembers call asks every provider for a value and
 * assigns it through a static setter for that field. The static setters can also be called on
 * their own with values already in hand.
 */
package app.ixsaria.android.ui.devices.reminders;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.notifications.AlarmManager;
import app.ixsaria.domain.logger.AppLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RemindersReceiver_MembersInjector implements MembersInjector<RemindersReceiver> {
  /**
   * Both this and the firmware-update provider yield AlarmManager, so the type alone cannot tell
   * them apart. Swapping the two constructor arguments would compile and quietly cross the two
   * reminder managers.
   */
  private final Provider<AlarmManager> cleaningReminderManagerProvider;

  private final Provider<AlarmManager> otaFirmwareUpdateReminderManagerProvider;

  private final Provider<AppLogger> loggerProvider;

  public RemindersReceiver_MembersInjector(
      Provider<AlarmManager> cleaningReminderManagerProvider,
      Provider<AlarmManager> otaFirmwareUpdateReminderManagerProvider,
      Provider<AppLogger> loggerProvider) {
    this.cleaningReminderManagerProvider = cleaningReminderManagerProvider;
    this.otaFirmwareUpdateReminderManagerProvider = otaFirmwareUpdateReminderManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RemindersReceiver> create(
      Provider<AlarmManager> cleaningReminderManagerProvider,
      Provider<AlarmManager> otaFirmwareUpdateReminderManagerProvider,
      Provider<AppLogger> loggerProvider) {
    return new RemindersReceiver_MembersInjector(cleaningReminderManagerProvider, otaFirmwareUpdateReminderManagerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(RemindersReceiver instance) {
    // Fields are filled in a fixed order: cleaning, then firmware update, then logger. Whether
    // each get() returns a new or a shared object is decided by the provider, not here.
    injectCleaningReminderManager(instance, cleaningReminderManagerProvider.get());
    injectOtaFirmwareUpdateReminderManager(instance, otaFirmwareUpdateReminderManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * The annotation names the exact target field, and the direct assignment below needs that field
   * to be reachable from this package.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.RemindersReceiver.cleaningReminderManager")
  public static void injectCleaningReminderManager(RemindersReceiver instance,
      AlarmManager cleaningReminderManager) {
    instance.cleaningReminderManager = cleaningReminderManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.RemindersReceiver.otaFirmwareUpdateReminderManager")
  public static void injectOtaFirmwareUpdateReminderManager(RemindersReceiver instance,
      AlarmManager otaFirmwareUpdateReminderManager) {
    instance.otaFirmwareUpdateReminderManager = otaFirmwareUpdateReminderManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.reminders.RemindersReceiver.logger")
  public static void injectLogger(RemindersReceiver instance, AppLogger logger) {
    instance.logger = logger;
  }
}
