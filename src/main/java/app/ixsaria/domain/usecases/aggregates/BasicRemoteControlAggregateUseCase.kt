/*
 * Bundles the use cases for pairing, battery, volume, mute, program selection and manager mode
 * into one injectable value, so a consumer receives them through a single dependency. It holds no
 * logic or state of its own: callers read a property and invoke that use case directly, and
 * nothing here fixes an order of calls between them.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetDualVolumeModeSelectedUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetMuteStateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetVolumeValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import app.ixsaria.domain.usecases.configuration.GetBatteryAlertNotificationEnabledUseCase
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.rut.GetBatteryRemainingUsageTimeUseCase
import app.ixsaria.domain.usecases.rut.IsActiveProgramBasedOnDnnUseCase
import app.ixsaria.domain.usecases.rut.IsBatteryRemainingUsageTimePartiallyAccessibleUseCase
import javax.inject.Inject

/**
 * The injector supplies all 17 use cases through this constructor. Because it is a data class,
 * equals, hashCode, toString and copy are generated over all 17 properties, so two instances are
 * equal only when every held use case is equal by its own equals. The componentN functions follow
 * declaration order, so reordering parameters changes destructuring and positional construction.
 */
data class BasicRemoteControlAggregateUseCase @Inject constructor(
    val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    val batteryLevelUseCase: GetBatteryLevelUseCase,
    val getVolumeValueUseCase: GetVolumeValueUseCase,
    val getVolumeRangeUseCase: GetVolumeRangeUseCase,
    val getMuteStatesUseCase: GetMuteStateUseCase,
    val setMuteStatesUseCase: SetMuteStateUseCase,
    val getDualVolumeModeSelectedUseCase: GetDualVolumeModeSelectedUseCase,
    val setVolumeValueUseCase: SetVolumeValueUseCase,
    val getSelectableProgramsUseCase: GetSelectableProgramsUseCase,
    val getActiveProgramUseCase: GetActiveProgramUseCase,
    val setActiveProgramUseCase: SetActiveProgramUseCase,
    val setHiManagerModeUseCase: SetHiManagerModeUseCase,
    val getProgramNameUseCase: GetProgramNameUseCase,
    val isBatteryRemainingUsageTimePartiallyAccessibleUseCase: IsBatteryRemainingUsageTimePartiallyAccessibleUseCase,
    val getBatteryRemainingUsageTimeUseCase: GetBatteryRemainingUsageTimeUseCase,
    val isActiveProgramBasedOnDnnUseCase: IsActiveProgramBasedOnDnnUseCase,
    val getBatteryAlertNotificationEnabledUseCase: GetBatteryAlertNotificationEnabledUseCase
)
