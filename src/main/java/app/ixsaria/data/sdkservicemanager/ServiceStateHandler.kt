/*
 * Declares a handler contract that exposes component state and the current failure reason as
 * flows, starts or stops a connection, and sets or clears the failure reason.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiFailReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ServiceStateHandler {
    val componentStateFlow: Flow<HiComponentState>
    val hiActionFailReasonFlow: StateFlow<HiFailReason?>

    suspend fun startConnection(): HiActionResponse
    suspend fun stopConnection(): HiActionResponse
    suspend fun setComponentNotReadyToStartReason(reason: HiFailReason)
    suspend fun resetFailReason()
}
