/*
 * Marks disconnection as forced as soon as the view model is created. On connect, it logs the
 * event, clears that flag and, unless credentials were lost, fires a navigation event. Both flag
 * writes run in the application scope on the IO dispatcher through the same use case. This lets
 * them outlive the view model.
 */
package app.ixsaria.android.ui.fittingsession

import androidx.lifecycle.ViewModel

import app.ixsaria.data.extensions.sendConnectionManagementConnectEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.account.user.UserLostCredentialsFlowUseCase
import app.ixsaria.domain.usecases.fittingsession.SetIsDisconnectionForcedUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FittingSessionViewModel @Inject constructor(
    private val setIsDisconnectionForcedUseCase: SetIsDisconnectionForcedUseCase,
    private val userLostCredentialsFlowUseCase: UserLostCredentialsFlowUseCase,
    private val eventLogger: EventLogger,
    private val ioDispatcher: CoroutineDispatcher,
    private val applicationScope: CoroutineScope
) : ViewModel() {

    val navigateToConnectHisLE = ClickLiveEvent()

    init {
        // This runs in the application scope, so the write still happens if the view model is
        // cleared right after creation.
        applicationScope.launch(ioDispatcher) {
            setIsDisconnectionForcedUseCase(true)
        }
    }

    fun connectHis() {
        eventLogger.sendConnectionManagementConnectEvent()

        applicationScope.launch(ioDispatcher) {
            // NonCancellable keeps the read, the flag reset and the event post together, even if
            // the surrounding scope is cancelled partway.
            withContext(NonCancellable) {
                // first() takes only the current value of the flow and then stops collecting.
                val userLostCredentials = userLostCredentialsFlowUseCase().first()

                setIsDisconnectionForcedUseCase(false)

                // With lost credentials, the flag is still cleared, but no navigation event fires.
                if (!userLostCredentials) {
                    navigateToConnectHisLE.postFireEvent()
                }
            }
        }
    }
}
