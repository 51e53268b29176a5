/*
 * Fills twelve dependency fields of a BasicRemoteControlFullWidgetReceiver using Dagger providers.
 * The constructor or the static create factory takes the providers and keeps them unchanged.
 * Nothing is resolved until injectMembers runs. It then calls get on each provider in a fixed
 * order and passes the result to the matching static inject method. Each static method writes one
 * receiver field by direct assignment, so those fields must be reachable from this package. Any of
 * these methods can also be called alone to set a single field.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetDualVolumeModeSelectedUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetMuteStateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeRangeUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeValueUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameForWidgetUseCase;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase;
import app.ixsaria.domain.usecases.ota.GetFirmwareUpdateStatusUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BasicRemoteControlFullWidgetReceiver_MembersInjector implements MembersInjector<BasicRemoteControlFullWidgetReceiver> {
  /**
   * Providers are stored instead of resolved values, so every injectMembers call asks them again;
   * whether that returns a fresh or a shared object depends on how each provider was bound.
   */
  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  /**
   * Pairs with the receiver field batteryLevelUseCase, which has no get prefix, as
   * injectBatteryLevelUseCase shows.
   */
  private final Provider<GetBatteryLevelUseCase> batteryLevelUseCaseProvider;

  private final Provider<GetVolumeValueUseCase> getVolumeValueUseCaseProvider;

  private final Provider<GetVolumeRangeUseCase> getVolumeRangeUseCaseProvider;

  private final Provider<GetDualVolumeModeSelectedUseCase> getDualVolumeModeSelectedUseCaseProvider;

  /**
   * Supplies a GetMuteStateUseCase even though the name is plural, matching the receiver field
   * getMuteStatesUseCase.
   */
  private final Provider<GetMuteStateUseCase> getMuteStatesUseCaseProvider;

  private final Provider<GetSelectableProgramsUseCase> getSelectableProgramsUseCaseProvider;

  private final Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider;

  private final Provider<GetProgramNameForWidgetUseCase> getProgramNameUseCaseProvider;

  private final Provider<GetFirmwareUpdateStatusUseCase> getFirmwareUpdateStatusUseCaseProvider;

  /**
   * The logger is injected the same way as the use cases and is the last field injectMembers
   * writes.
   */
  private final Provider<AppLogger> loggerProvider;

  /**
   * Keeps each provider as given without calling it or checking it for null; a null provider only
   * fails later, with a NullPointerException, when injectMembers calls get on it.
   */
  public BasicRemoteControlFullWidgetReceiver_MembersInjector(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetBatteryLevelUseCase> batteryLevelUseCaseProvider,
      Provider<GetVolumeValueUseCase> getVolumeValueUseCaseProvider,
      Provider<GetVolumeRangeUseCase> getVolumeRangeUseCaseProvider,
      Provider<GetDualVolumeModeSelectedUseCase> getDualVolumeModeSelectedUseCaseProvider,
      Provider<GetMuteStateUseCase> getMuteStatesUseCaseProvider,
      Provider<GetSelectableProgramsUseCase> getSelectableProgramsUseCaseProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<GetProgramNameForWidgetUseCase> getProgramNameUseCaseProvider,
      Provider<GetFirmwareUpdateStatusUseCase> getFirmwareUpdateStatusUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.batteryLevelUseCaseProvider = batteryLevelUseCaseProvider;
    this.getVolumeValueUseCaseProvider = getVolumeValueUseCaseProvider;
    this.getVolumeRangeUseCaseProvider = getVolumeRangeUseCaseProvider;
    this.getDualVolumeModeSelectedUseCaseProvider = getDualVolumeModeSelectedUseCaseProvider;
    this.getMuteStatesUseCaseProvider = getMuteStatesUseCaseProvider;
    this.getSelectableProgramsUseCaseProvider = getSelectableProgramsUseCaseProvider;
    this.getActiveProgramUseCaseProvider = getActiveProgramUseCaseProvider;
    this.getProgramNameUseCaseProvider = getProgramNameUseCaseProvider;
    this.getFirmwareUpdateStatusUseCaseProvider = getFirmwareUpdateStatusUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static factory that passes all twelve providers to the constructor in the same order. Each
   * provider has a different type argument, so swapping two of them fails to compile instead of
   * wiring a value into the wrong field.
   */
  public static MembersInjector<BasicRemoteControlFullWidgetReceiver> create(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetBatteryLevelUseCase> batteryLevelUseCaseProvider,
      Provider<GetVolumeValueUseCase> getVolumeValueUseCaseProvider,
      Provider<GetVolumeRangeUseCase> getVolumeRangeUseCaseProvider,
      Provider<GetDualVolumeModeSelectedUseCase> getDualVolumeModeSelectedUseCaseProvider,
      Provider<GetMuteStateUseCase> getMuteStatesUseCaseProvider,
      Provider<GetSelectableProgramsUseCase> getSelectableProgramsUseCaseProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<GetProgramNameForWidgetUseCase> getProgramNameUseCaseProvider,
      Provider<GetFirmwareUpdateStatusUseCase> getFirmwareUpdateStatusUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    return new BasicRemoteControlFullWidgetReceiver_MembersInjector(getPairedHiGroupUseCaseProvider, getAdvancedHiStateUseCaseProvider, batteryLevelUseCaseProvider, getVolumeValueUseCaseProvider, getVolumeRangeUseCaseProvider, getDualVolumeModeSelectedUseCaseProvider, getMuteStatesUseCaseProvider, getSelectableProgramsUseCaseProvider, getActiveProgramUseCaseProvider, getProgramNameUseCaseProvider, getFirmwareUpdateStatusUseCaseProvider, loggerProvider);
  }

  /**
   * Resolves each provider once and writes the value into instance in this order: pairing group,
   * advanced state, battery, volume value, volume range, dual-volume mode, mute, selectable
   * programs, active program, program name, firmware status, logger. If a get call throws, fields
   * already written keep their new values and later ones stay untouched, so the receiver can end
   * up partly filled. Values are assigned exactly as returned, with no null check here.
   */
  @Override
  public void injectMembers(BasicRemoteControlFullWidgetReceiver instance) {
    injectGetPairedHiGroupUseCase(instance, getPairedHiGroupUseCaseProvider.get());
    injectGetAdvancedHiStateUseCase(instance, getAdvancedHiStateUseCaseProvider.get());
    injectBatteryLevelUseCase(instance, batteryLevelUseCaseProvider.get());
    injectGetVolumeValueUseCase(instance, getVolumeValueUseCaseProvider.get());
    injectGetVolumeRangeUseCase(instance, getVolumeRangeUseCaseProvider.get());
    injectGetDualVolumeModeSelectedUseCase(instance, getDualVolumeModeSelectedUseCaseProvider.get());
    injectGetMuteStatesUseCase(instance, getMuteStatesUseCaseProvider.get());
    injectGetSelectableProgramsUseCase(instance, getSelectableProgramsUseCaseProvider.get());
    injectGetActiveProgramUseCase(instance, getActiveProgramUseCaseProvider.get());
    injectGetProgramNameUseCase(instance, getProgramNameUseCaseProvider.get());
    injectGetFirmwareUpdateStatusUseCase(instance, getFirmwareUpdateStatusUseCaseProvider.get());
    // Because the logger is written last, a failure in any earlier provider leaves the receiver's
    // logger field unchanged.
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assigns the receiver's getPairedHiGroupUseCase field directly. The annotation names that field
   * by its fully qualified path, so renaming the field on the receiver means both this string and
   * the assignment must change.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getPairedHiGroupUseCase")
  public static void injectGetPairedHiGroupUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase) {
    instance.getPairedHiGroupUseCase = getPairedHiGroupUseCase;
  }

  /**
   * Public and static, so a caller can set just this field on a receiver without building the
   * whole injector.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getAdvancedHiStateUseCase")
  public static void injectGetAdvancedHiStateUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase) {
    instance.getAdvancedHiStateUseCase = getAdvancedHiStateUseCase;
  }

  /**
   * The target field is batteryLevelUseCase, so the method and provider names differ from the type
   * name GetBatteryLevelUseCase.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.batteryLevelUseCase")
  public static void injectBatteryLevelUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetBatteryLevelUseCase batteryLevelUseCase) {
    instance.batteryLevelUseCase = batteryLevelUseCase;
  }

  /**
   * Overwrites any earlier value, so calling injectMembers twice on the same receiver replaces all
   * twelve fields with newly resolved ones.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getVolumeValueUseCase")
  public static void injectGetVolumeValueUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetVolumeValueUseCase getVolumeValueUseCase) {
    instance.getVolumeValueUseCase = getVolumeValueUseCase;
  }

  /**
   * Stores the argument as passed, with no check, so a null argument leaves the field null.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getVolumeRangeUseCase")
  public static void injectGetVolumeRangeUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetVolumeRangeUseCase getVolumeRangeUseCase) {
    instance.getVolumeRangeUseCase = getVolumeRangeUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getDualVolumeModeSelectedUseCase")
  public static void injectGetDualVolumeModeSelectedUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetDualVolumeModeSelectedUseCase getDualVolumeModeSelectedUseCase) {
    instance.getDualVolumeModeSelectedUseCase = getDualVolumeModeSelectedUseCase;
  }

  /**
   * Takes a GetMuteStateUseCase but writes the plural-named field getMuteStatesUseCase; the
   * annotation string, the method name and the receiver field must all use that plural spelling.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getMuteStatesUseCase")
  public static void injectGetMuteStatesUseCase(BasicRemoteControlFullWidgetReceiver instance,
      GetMuteStateUseCase getMuteStatesUseCase) {
    instance.getMuteStatesUseCase = getMuteStatesUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getSelectableProgramsUseCase")
  public static void injectGetSelectableProgramsUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetSelectableProgramsUseCase getSelectableProgramsUseCase) {
    instance.getSelectableProgramsUseCase = getSelectableProgramsUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getActiveProgramUseCase")
  public static void injectGetActiveProgramUseCase(BasicRemoteControlFullWidgetReceiver instance,
      GetActiveProgramUseCase getActiveProgramUseCase) {
    instance.getActiveProgramUseCase = getActiveProgramUseCase;
  }

  /**
   * Takes a GetProgramNameForWidgetUseCase and writes the shorter-named field
   * getProgramNameUseCase, so search for the field name, not the type, when tracing where the
   * widget reads its program name.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getProgramNameUseCase")
  public static void injectGetProgramNameUseCase(BasicRemoteControlFullWidgetReceiver instance,
      GetProgramNameForWidgetUseCase getProgramNameUseCase) {
    instance.getProgramNameUseCase = getProgramNameUseCase;
  }

  /**
   * Same direct assignment as the others; the receiver only sees a firmware update status use case
   * after injectMembers or this method has run.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.getFirmwareUpdateStatusUseCase")
  public static void injectGetFirmwareUpdateStatusUseCase(
      BasicRemoteControlFullWidgetReceiver instance,
      GetFirmwareUpdateStatusUseCase getFirmwareUpdateStatusUseCase) {
    instance.getFirmwareUpdateStatusUseCase = getFirmwareUpdateStatusUseCase;
  }

  /**
   * Sets the logger field. Its annotation string ends in logger, not a UseCase name, and it must
   * match the receiver field exactly.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlFullWidgetReceiver.logger")
  public static void injectLogger(BasicRemoteControlFullWidgetReceiver instance, AppLogger logger) {
    instance.logger = logger;
  }
}
