/*
 * Runs as a WorkManager job whose context and parameters come from the framework through assisted
 * injection. When the configuration component is in the started state and stored HI information
 * has changed, it schedules a sync chosen by login state and then re-registers the remote
 * notification token.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.common.actionOnComponentState
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.notification.DeregisterRemoteNotificationTokenUseCase
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase
import app.ixsaria.domain.usecases.pairing.SetNewPairingFlagUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.IsStoredHiInformationChangedUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.firstOrNull

/**
 * Worker to send updated HI information.
 */
class HiInformationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val getComponentStatesFlowUseCase: GetComponentStatesUseCase,
    private val isStoredHiInformationChangedUseCase: IsStoredHiInformationChangedUseCase,
    private val setNewPairingFlagUseCase: SetNewPairingFlagUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val backgroundManager: BackgroundManager,
    private val appLogger: AppLogger,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    private val registerRemoteNotificationTokenUseCase: RegisterRemoteNotificationTokenUseCase,
    private val deregisterRemoteNotificationTokenUseCase: DeregisterRemoteNotificationTokenUseCase,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    /**
     * apply returns the Result.success() receiver after the block finishes, so any run that ends
     * without an exception reports success, whether or not a sync was scheduled.
     */
    override suspend fun executeWork() = Result.success().apply {
        appLogger.v(FunctionalArea.HI_INFORMATION, "Executing HI information worker")
        // The block below is handed to actionOnComponentState with the CONFIGURATION component and
        // the STARTED state, so that function decides whether and when it runs.
        getComponentStatesFlowUseCase().actionOnComponentState(
            listOf(HiComponent.CONFIGURATION),
            HiComponentState.STARTED,
        ) {
            if (isStoredHiInformationChangedUseCase()) {
                appLogger.v(FunctionalArea.HI_INFORMATION, "Executing HI information worker hi information changed")
                // Only the first emitted value is used; an empty flow gives null, and both null
                // and false count as logged out.
                val isUserLoggedIn = isUserLoggedInUseCase().firstOrNull() == true
                if (!isUserLoggedIn) {
                    appLogger.v(FunctionalArea.HI_INFORMATION, "Executing HI information worker logged out")
                    backgroundManager.setupRendezvousIdsSync()
                } else {
                    appLogger.v(FunctionalArea.HI_INFORMATION, "Executing HI information worker logged in")
                    // Only a logged-in user has the new-pairing flag cleared before the HI
                    // information sync is set up; the logged-out branch sets up the rendezvous ID
                    // sync instead.
                    setNewPairingFlagUseCase(false)
                    backgroundManager.setupHiInformationSync()
                }

                appLogger.d(FunctionalArea.REMOTE_NOTIFICATION, "Stored HI information changed, force remote token update")
                // Runs after either branch: the token is deregistered first and then registered
                // again with true, matching the forced update named in the log line above.
                deregisterRemoteNotificationTokenUseCase()
                registerRemoteNotificationTokenUseCase(true)
            }
        }
    }
}
