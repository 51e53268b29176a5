/*
 * Groups twenty-one use cases into one object, so a single injected value gives callers access to
 * all of them. The class holds no logic of its own, and every operation runs in whichever use case
 * a caller reaches through the matching property. The injector builds each dependency and passes
 * it to the constructor, so the set of operations is fixed once the object exists.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAdvancedRemoteControlAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAmbientBalanceAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetMuteStateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectablePrograms
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.IsAdvancedRemoteControlAllowedForHiTypeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.IsBasicRemoteControlServiceAvailableUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateLeftUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateRightUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetVolumeValueUseCase
import app.ixsaria.domain.usecases.cros.AreTxAndRxConnectedUseCase
import app.ixsaria.domain.usecases.cros.IsAnyNonCrosHiConnectedUseCase
import app.ixsaria.domain.usecases.cros.IsNotCrosGroupOrRxConnectedUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase

import javax.inject.Inject

/**
 * As a data class, its equals, hashCode, toString and copy are generated over all twenty-one
 * properties. Two instances are equal only when each use case compares equal by its own equals,
 * and copy can replace a single use case, for example in a test, while keeping the other twenty.
 * The properties from the basic remote control package are followed by one from the pairing
 * package and three from the cros package, all taking part in the same generated methods.
 */
data class HiBasicRemoteControlAggregateUseCase @Inject constructor(
    // Basic Remote Control
    val isBasicRemoteControlServiceAvailableUseCase: IsBasicRemoteControlServiceAvailableUseCase,
    val getSelectableProgramsUseCase: GetSelectablePrograms,
    val getActiveProgramUseCase: GetActiveProgramUseCase,
    val getVolumeRangeUseCase: GetVolumeRangeUseCase,
    val getVolumeValueUseCase: GetVolumeValueUseCase,
    val setVolumeValueUseCase: SetVolumeValueUseCase,
    val getDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase,
    val getMuteStateUseCase: GetMuteStateUseCase,
    val setMuteStateUseCase: SetMuteStateUseCase,
    val setMuteStateLeftUseCase: SetMuteStateLeftUseCase,
    val setMuteStateRightUseCase: SetMuteStateRightUseCase,
    val setActiveProgramUseCase: SetActiveProgramUseCase,
    val getAmbientBalanceAvailabilityUseCase: GetAmbientBalanceAvailabilityUseCase,
    val getTinnitusAvailabilityUseCase: GetTinnitusAvailabilityUseCase,
    val getCrosBalanceAvailabilityUseCase: GetCrosBalanceAvailabilityUseCase,
    val getAdvancedRemoteControlAvailabilityUseCase: GetAdvancedRemoteControlAvailabilityUseCase,
    val isAdvancedRemoteControlAllowedForHiTypeUseCase: IsAdvancedRemoteControlAllowedForHiTypeUseCase,
    val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    val areTxAndRxConnectedUseCase: AreTxAndRxConnectedUseCase,
    val isNotCrosGroupOrRxConnectedUseCase: IsNotCrosGroupOrRxConnectedUseCase,
    val isAnyNonCrosHiConnectedUseCase: IsAnyNonCrosHiConnectedUseCase,
)
