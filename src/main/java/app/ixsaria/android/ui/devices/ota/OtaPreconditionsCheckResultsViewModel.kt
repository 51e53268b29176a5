package app.ixsaria.android.ui.devices.ota

import androidx.lifecycle.ViewModel
import app.ixsaria.android.extensions.allPairedDevicesConnected
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.monitoring.ArePairedHisRechargeableUseCase
import app.ixsaria.domain.usecases.ota.GetPreconditionCheckResultsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OtaPreconditionsCheckResultsViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    getPreconditionCheckResultsUseCase: GetPreconditionCheckResultsUseCase,
    arePairedHisRechargeableUseCase: ArePairedHisRechargeableUseCase
) : ViewModel() {

    val pairedDevicesConnectedFlow = getAdvancedHiStateUseCase().map { states ->
        states.allPairedDevicesConnected
    }

    //Hide HI_BATTERY_OK check result if HI_CONNECTED is false
    val otaPreconditionCheckResultsStringContainer = getPreconditionCheckResultsUseCase().map {
        // A missing HI_CONNECTED entry keeps HI_BATTERY_OK, because only an explicit false removes
        // it.
        val data = it.filterKeys { key ->
            !((key == PreconditionCheck.HI_BATTERY_OK) && (it[PreconditionCheck.HI_CONNECTED] == false))
        }
        // first() reads the rechargeable state once per results emission, so a later change shows
        // only after the next results update.
        OtaPreconditionCheckResultsStringContainer(
            arePairedHisRechargeableUseCase().first(),
            data
        )
    }
}
