/*
 * Reports device unseen changes as exactly the flow of new OTA firmware availability.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.ota.GetIsNewOtaFirmwareAvailableUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class HasDevicesUnseenChangesUseCase @Inject constructor(
    private val getIsNewOtaFirmwareAvailableUseCase: GetIsNewOtaFirmwareAvailableUseCase,
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * No mapping or filtering happens here, so every emitted value comes straight from the
     * firmware check.
     */
    override fun invoke(params: Unit): Flow<Boolean> = getIsNewOtaFirmwareAvailableUseCase()
}
