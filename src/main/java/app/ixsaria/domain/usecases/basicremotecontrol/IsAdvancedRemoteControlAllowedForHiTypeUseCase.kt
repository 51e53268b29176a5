/*
 * Decides whether the advanced remote control is allowed by checking the types of the paired
 * devices.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase
import javax.inject.Inject

class IsAdvancedRemoteControlAllowedForHiTypeUseCase @Inject constructor(
    private val getPairedDevicesUseCase: GetPairedDevicesUseCase
) : UnitSuspendedBaseUseCase<Boolean> {
    /**
     * A paired device of any of these four types blocks the advanced remote control.
     */
    private val arcRestrictingHiTypes = setOf(
        HiType._067_1241,
        HiType._067_1242,
        HiType._067_1243,
        HiType._067_1240,
    )

    override suspend fun invoke(params: Unit): Boolean {
        // none returns true for an empty list, so with no paired devices the result is true. A
        // single restricting device makes it false.
        return getPairedDevicesUseCase().none { arcRestrictingHiTypes.contains(it.hiType) }
    }
}
