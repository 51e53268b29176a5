/*
 * Exposes, unchanged and with no parameters, the repository's state flow that tells whether
 * connectivity data is currently being sent to the analytics logger.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.ConnectivityAnalyticsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class IsLoggingConnectivityDataInProgressUseCase @Inject constructor(
    private val connectivityAnalyticsRepository: ConnectivityAnalyticsRepository,
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(
        params: Unit
    ): StateFlow<Boolean> = connectivityAnalyticsRepository.isLogDataToAnalyticsLoggerInProgressFlow
}
