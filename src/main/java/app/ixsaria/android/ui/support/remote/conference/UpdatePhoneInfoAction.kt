/*
 * Pushes connectivity info and phone battery level into the remote-support use cases. When the
 * network is unavailable it returns before either setter runs; otherwise connectivity is set
 * before battery.
 */
package app.ixsaria.android.ui.support.remote.conference

import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo

internal class UpdatePhoneInfoAction(private val viewModel: RemoteSupportConferenceViewModel) :
    suspend (Boolean, InternetConnectivityInfo, Double) -> Unit {
    override suspend fun invoke(
        networkAvailable: Boolean,
        info: InternetConnectivityInfo,
        battery: Double
    ) {
        if (!networkAvailable) return
        viewModel.remoteSupportAggregateUseCase.setRemoteSupportConferenceInternetConnectivityInfoUseCase(
            info
        )
        viewModel.remoteSupportAggregateUseCase.setRemoteSupportConferencePhoneBatteryUseCase(battery)
    }
}
