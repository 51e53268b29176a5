/*
 * Runs account operations (login, logout, credential and MFA changes, termination, account
 * creation) as use cases on an external coroutine scope. It maps each result to an
 * AuthActionResult and posts it to a LiveEvent that the UI reads through actionLD. A private
 * connectivity flag, set by updateInternetConnectivity, decides whether the connection checks fire
 * the caller's event, show the no-internet dialog event, or emit the action to a shared flow.
 * Settings-changing operations also pass through validateAccountState, which can invalidate the
 * account after a cancelled or connection-lost operation.
 */
package app.ixsaria.android.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.profile.ProfileTriggeredAction
import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.changepassword.ChangePasswordUseCase
import app.ixsaria.domain.usecases.account.changeusername.ChangeUsernameUseCase
import app.ixsaria.domain.usecases.account.configuremfa.ConfigureMfaUseCase
import app.ixsaria.domain.usecases.account.create.CreateAccountUseCase
import app.ixsaria.domain.usecases.account.invalidate.InvalidateAccountUseCase
import app.ixsaria.domain.usecases.account.invalidate.IsAccountValidUseCase
import app.ixsaria.domain.usecases.account.login.LoginUseCase
import app.ixsaria.domain.usecases.account.logout.LogoutUseCase
import app.ixsaria.domain.usecases.account.terminate.TerminateUseCase
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn

class AuthViewModel @Inject constructor(
    private val isAccountValidUseCase: IsAccountValidUseCase,
    private val invalidateAccountUseCase: InvalidateAccountUseCase,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val changeUsernameUseCase: ChangeUsernameUseCase,
    private val configureMfaUseCase: ConfigureMfaUseCase,
    private val terminateAccountUseCase: TerminateUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    // Scope outside this view model's lifecycle, used for the account operations
    private val externalScope: CoroutineScope
) : ViewModel() {

    /**
     * Written only by launchOnExternalScope and exposed read-only through actionLD.
     */
    private val _actionLE = LiveEvent<AuthActionResult>()
    val actionLD: LiveData<AuthActionResult> = _actionLE

    val isLoggedInFlow = isUserLoggedInUseCase.invoke().flowOn(ioDispatcher)

    val showNoInternetDialogLE = LiveEvent<ClickLiveEvent>()
    val internetConnectionAvalilabilityFlow = MutableSharedFlow<ProfileTriggeredAction>()
    /**
     * Starts as true, so until updateInternetConnectivity is first called every check behaves as
     * if online.
     */
    private var isInternetOn = true

    fun updateInternetConnectivity(isInternetOn: Boolean) {
        this.isInternetOn = isInternetOn
    }

    /**
     * When offline, the same event object is posted to showNoInternetDialogLE instead of being
     * fired, so the dialog observer receives the action that was blocked.
     */
    fun checkInternetConnection(triggeredLiveEvent: ClickLiveEvent) {
        if (isInternetOn) {
            triggeredLiveEvent.fireEvent()
        } else {
            showNoInternetDialogLE.postValue(triggeredLiveEvent)
        }
    }

    /**
     * Launched because emit suspends; with the default MutableSharedFlow settings an emission made
     * while nothing collects is not kept.
     */
    fun checkInternetConnection(profileTriggeredAction: ProfileTriggeredAction) {
        viewModelScope.launch {
            if (isInternetOn) {
                // Mutates the caller's object in place before emitting it, so the collector reads
                // the connectivity state on the same instance.
                profileTriggeredAction.hasInternetConnection = true
            } else {
                profileTriggeredAction.hasInternetConnection = false
            }
            internetConnectionAvalilabilityFlow.emit(profileTriggeredAction)
        }
    }

    fun startLogin() {
        launchOnExternalScope {
            // Login, logout and account creation post their mapped result directly, without the
            // account-validity check used by the settings operations.
            loginUseCase.invoke().toAuthAction()
        }
    }

    fun startLogout(forced: Boolean) {
        launchOnExternalScope {
            logoutUseCase.invoke(forced).toAuthAction()
        }
    }

    fun startChangePassword() {
        launchOnExternalScope {
            changePasswordUseCase.invoke().processOperationResult()
        }
    }

    fun startChangeUsername() {
        launchOnExternalScope {
            changeUsernameUseCase.invoke().processOperationResult()
        }
    }

    fun startConfigureMfa() {
        launchOnExternalScope {
            configureMfaUseCase.invoke().processOperationResult()
        }
    }

    fun startAccountTermination() {
        launchOnExternalScope {
            terminateAccountUseCase.invoke().processOperationResult()
        }
    }

    /**
     * Maps the raw result, then lets validateAccountState replace UserCancelled or ConnectionLost
     * when the account is no longer valid.
     */
    private suspend fun UseCaseResult<Unit, out AppAuthError>.processOperationResult():
        AuthActionResult = this.toAuthAction().validateAccountState()

    fun startCreateAccount() {
        launchOnExternalScope {
            createAccountUseCase.invoke().toAuthAction()
        }
    }

    private suspend fun AuthActionResult.validateAccountState(): AuthActionResult {

        // Any other result, including failures, is returned unchanged.
        if (this != AuthActionResult.UserCancelled &&
            this != AuthActionResult.ConnectionLost
        ) {
            // Operation was not cancelled or terminated by internet loss
            return this
        }

        if (isAccountValidUseCase.invoke()) {
            return this
        }

        // Example: ConnectionLost with an invalid account and isInternetOn false gives
        // UserForceLoggedOutAfterInternetConnectionLost; with isInternetOn true the result becomes
        // Success.
        invalidateAccountUseCase.invoke()
        return if (!isInternetOn) {
            AuthActionResult.UserForceLoggedOutAfterInternetConnectionLost
        } else {
            AuthActionResult.Success
        }
    }

    /**
     * Uses externalScope rather than viewModelScope, so the operation keeps running after this
     * view model is cleared. The block runs on ioDispatcher.
     */
    private fun launchOnExternalScope(block: suspend CoroutineScope.() -> AuthActionResult) =
        externalScope.launch(ioDispatcher) {
            val result = block()
            // Switch to main thread for posting values of LiveData
            withContext(mainDispatcher) {
                // Posts from mainDispatcher, after the block has finished on ioDispatcher.
                _actionLE.postValue(result)
            }
        }
}
