/*
 * Fills twelve dependency fields of a BasicRemoteControlReducedWidgetReceiver from Dagger
 * providers. It takes the same twelve types in the same order as the full-widget injector, so both
 * widget variants get the same set of use cases and a logger. The constructor or create stores the
 * providers. injectMembers later resolves each one and calls a static inject method that assigns a
 * single receiver field. Those static methods are public, so one field can be set without running
 * the whole sequence.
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

public final class BasicRemoteControlReducedWidgetReceiver_MembersInjector implements MembersInjector<BasicRemoteControlReducedWidgetReceiver> {
  /**
   * Each field holds a provider, not a value, so resolution happens inside injectMembers, once per
   * field per call.
   */
  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  /**
   * Feeds the receiver field batteryLevelUseCase, which unlike its neighbours has no get prefix.
   */
  private final Provider<GetBatteryLevelUseCase> batteryLevelUseCaseProvider;

  private final Provider<GetVolumeValueUseCase> getVolumeValueUseCaseProvider;

  private final Provider<GetVolumeRangeUseCase> getVolumeRangeUseCaseProvider;

  private final Provider<GetDualVolumeModeSelectedUseCase> getDualVolumeModeSelectedUseCaseProvider;

  /**
   * The provider's type is GetMuteStateUseCase while the field name uses the plural Mute States,
   * matching the receiver field it fills.
   */
  private final Provider<GetMuteStateUseCase> getMuteStatesUseCaseProvider;

  private final Provider<GetSelectableProgramsUseCase> getSelectableProgramsUseCaseProvider;

  private final Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider;

  private final Provider<GetProgramNameForWidgetUseCase> getProgramNameUseCaseProvider;

  private final Provider<GetFirmwareUpdateStatusUseCase> getFirmwareUpdateStatusUseCaseProvider;

  /**
   * The logger provider is the last constructor argument and is resolved last in injectMembers.
   */
  private final Provider<AppLogger> loggerProvider;

  /**
   * Only stores references; no provider is called here, so a provider that would fail does not
   * fail until injectMembers runs.
   */
  public BasicRemoteControlReducedWidgetReceiver_MembersInjector(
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
   * Static factory that forwards its twelve arguments unchanged to the constructor. Each Provider
   * type argument is distinct, so passing arguments in the wrong order is a compile error, not a
   * silent miswiring.
   */
  public static MembersInjector<BasicRemoteControlReducedWidgetReceiver> create(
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
    return new BasicRemoteControlReducedWidgetReceiver_MembersInjector(getPairedHiGroupUseCaseProvider, getAdvancedHiStateUseCaseProvider, batteryLevelUseCaseProvider, getVolumeValueUseCaseProvider, getVolumeRangeUseCaseProvider, getDualVolumeModeSelectedUseCaseProvider, getMuteStatesUseCaseProvider, getSelectableProgramsUseCaseProvider, getActiveProgramUseCaseProvider, getProgramNameUseCaseProvider, getFirmwareUpdateStatusUseCaseProvider, loggerProvider);
  }

  /**
   * Calls get on each provider once and assigns the result through the matching static method, in
   * declaration order from pairing group to logger. A throwing provider stops the sequence,
   * leaving earlier fields set and later ones as they were. Returned values, null included, are
   * stored without checks.
   */
  @Override
  public void injectMembers(BasicRemoteControlReducedWidgetReceiver instance) {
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
    // Logger last: if a use-case provider throws first, the receiver's logger field is left
    // unchanged.
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assigns getPairedHiGroupUseCase on the receiver. The annotation holds the field's qualified
   * name, so a rename on the receiver must be mirrored in this string and in the assignment.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getPairedHiGroupUseCase")
  public static void injectGetPairedHiGroupUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase) {
    instance.getPairedHiGroupUseCase = getPairedHiGroupUseCase;
  }

  /**
   * Usable on its own to set only the advanced state field, for example on a receiver built
   * without the injector.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getAdvancedHiStateUseCase")
  public static void injectGetAdvancedHiStateUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase) {
    instance.getAdvancedHiStateUseCase = getAdvancedHiStateUseCase;
  }

  /**
   * The target field is batteryLevelUseCase, which explains why this method is named
   * injectBatteryLevelUseCase and not after the type GetBatteryLevelUseCase.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.batteryLevelUseCase")
  public static void injectBatteryLevelUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetBatteryLevelUseCase batteryLevelUseCase) {
    instance.batteryLevelUseCase = batteryLevelUseCase;
  }

  /**
   * Plain overwrite: repeating injectMembers on one receiver replaces every field with newly
   * resolved values.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getVolumeValueUseCase")
  public static void injectGetVolumeValueUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetVolumeValueUseCase getVolumeValueUseCase) {
    instance.getVolumeValueUseCase = getVolumeValueUseCase;
  }

  /**
   * Stores the volume range use case as passed; a null argument leaves the field null.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getVolumeRangeUseCase")
  public static void injectGetVolumeRangeUseCase(BasicRemoteControlReducedWidgetReceiver instance,
      GetVolumeRangeUseCase getVolumeRangeUseCase) {
    instance.getVolumeRangeUseCase = getVolumeRangeUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getDualVolumeModeSelectedUseCase")
  public static void injectGetDualVolumeModeSelectedUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetDualVolumeModeSelectedUseCase getDualVolumeModeSelectedUseCase) {
    instance.getDualVolumeModeSelectedUseCase = getDualVolumeModeSelectedUseCase;
  }

  /**
   * Parameter type GetMuteStateUseCase, field getMuteStatesUseCase: the plural spelling is what
   * the annotation, the method and the receiver field share.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getMuteStatesUseCase")
  public static void injectGetMuteStatesUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetMuteStateUseCase getMuteStatesUseCase) {
    instance.getMuteStatesUseCase = getMuteStatesUseCase;
  }

  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getSelectableProgramsUseCase")
  public static void injectGetSelectableProgramsUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetSelectableProgramsUseCase getSelectableProgramsUseCase) {
    instance.getSelectableProgramsUseCase = getSelectableProgramsUseCase;
  }

  /**
   * Sets the active program use case by direct assignment; the receiver only has it after
   * injection has run.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getActiveProgramUseCase")
  public static void injectGetActiveProgramUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetActiveProgramUseCase getActiveProgramUseCase) {
    instance.getActiveProgramUseCase = getActiveProgramUseCase;
  }

  /**
   * The parameter's type is GetProgramNameForWidgetUseCase, but it is written to the receiver
   * field named getProgramNameUseCase.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getProgramNameUseCase")
  public static void injectGetProgramNameUseCase(BasicRemoteControlReducedWidgetReceiver instance,
      GetProgramNameForWidgetUseCase getProgramNameUseCase) {
    instance.getProgramNameUseCase = getProgramNameUseCase;
  }

  /**
   * Sets the firmware update status use case; like its siblings it has no return value and no side
   * effect beyond this one field.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.getFirmwareUpdateStatusUseCase")
  public static void injectGetFirmwareUpdateStatusUseCase(
      BasicRemoteControlReducedWidgetReceiver instance,
      GetFirmwareUpdateStatusUseCase getFirmwareUpdateStatusUseCase) {
    instance.getFirmwareUpdateStatusUseCase = getFirmwareUpdateStatusUseCase;
  }

  /**
   * Writes the logger field. The annotation's last segment is logger, and it must stay equal to
   * the receiver's field name.
   */
  @InjectedFieldSignature("app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlReducedWidgetReceiver.logger")
  public static void injectLogger(BasicRemoteControlReducedWidgetReceiver instance,
      AppLogger logger) {
    instance.logger = logger;
  }
}
