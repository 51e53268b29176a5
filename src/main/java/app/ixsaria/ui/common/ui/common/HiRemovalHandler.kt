/*
 * Implementers supply only removeDeviceUseCase; the default areHisBeingRemovedFlow getter calls
 * listenToDeviceRemoval again on every read instead of caching the Flow.
 */
package app.ixsaria.ui.common.ui.common

import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import kotlinx.coroutines.flow.Flow

interface HiRemovalHandler {

    val removeDeviceUseCase: RemoveDeviceUseCase

    val areHisBeingRemovedFlow: Flow<Boolean>
        get() = removeDeviceUseCase.listenToDeviceRemoval()
}
