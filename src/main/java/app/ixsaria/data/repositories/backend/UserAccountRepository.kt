/*
 * Implements account operations by turning outcomes from the auth API and from backend identity
 * and account calls into UseCaseResult values. Login and create store the ID token from an
 * AuthorizationSuccess, then exchange the access token through identityRepository. Logout,
 * changePassword, changeUsername and terminate read that stored ID token and pass it to the auth
 * API. On success they revoke the stored refresh token and then clear the ID token and
 * authorization data. secureStorage is the state these flows share, so a session-ending call only
 * reaches the auth API if a non-empty ID token was saved earlier.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.appauth.AppAuthApi
import app.ixsaria.appauth.AuthResponseError
import app.ixsaria.appauth.AuthorizationSuccess
import app.ixsaria.appauth.ConfigureMfaSuccess
import app.ixsaria.appauth.EndSessionSuccess
import app.ixsaria.appauth.GeneralError
import app.ixsaria.data.mappers.toCommunicationError
import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.facade.AccountRequestApi
import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.PairHearingInstrumentWithUserError
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import javax.inject.Inject

/**
 * Depends on four injected collaborators: the account request facade for plain backend calls,
 * identityRepository for token exchange and revocation, secureStorage for the ID token and
 * authorization data, and appAuthApi for the interactive flows.
 */
class UserAccountRepository @Inject constructor(
    private val accountRequestApi: AccountRequestApi,
    private val identityRepository: IdentityRepository,
    private val secureStorage: SecureStorage,
    private val appAuthApi: AppAuthApi
) : AccountRepository {

    override suspend fun isAccountValid() : Boolean =
        accountRequestApi.isAccountValid()

    override suspend fun refreshAuthorization() : Boolean =
        accountRequestApi.refreshAuthorization()

    /**
     * Yields null either when no authorization data is stored or when the stored data has no
     * public identifier.
     */
    override suspend fun getUserPublicIdentifier() : String? =
        secureStorage.getAuthorizationData()?.publicUserIdentifier

    /**
     * Auth outcomes map to failures as follows: a missing browser, a client configuration error
     * and a user cancellation each get their own AppAuthError. A fetch configuration error becomes
     * NoBackend, a token request error becomes ServerError, and anything unmatched falls to
     * Generic.
     */
    override suspend fun login(): UseCaseResult<Unit, AppAuthError> {
        when (val authResult = appAuthApi.authorize()) {
            is AuthorizationSuccess -> {
                // The ID token is saved before the exchange, so it stays stored even when the
                // exchange fails, and logout can still use it to end the session.
                secureStorage.saveIdToken(authResult.idToken)
                // Login succeeds only if the backend exchange succeeds; a BaseError from it is
                // converted with toCommunicationError rather than mapped to an AppAuthError.
                return when (val validationResult = identityRepository.exchangeToken(accessToken = authResult.accessToken)) {
                    is ApiResult.Success -> UseCaseResult.Success(Unit)
                    is ApiResult.BaseError -> UseCaseResult.Fail(validationResult.toCommunicationError())
                }
            }

            is GeneralError.BrowserNotInstalledError -> return UseCaseResult.Fail(AppAuthError.BrowserNotInstalled)
            is GeneralError.ClientConfigurationError -> return UseCaseResult.Fail(
                AppAuthError.ClientConfigurationError
            )

            is GeneralError.FetchConfigurationError -> return UseCaseResult.Fail(CommunicationError.NoBackend)
            is GeneralError.UserCancelledFlowError -> return UseCaseResult.Fail(AppAuthError.UserCancelledFlow)
            is AuthResponseError.TokenRequestError -> return UseCaseResult.Fail(CommunicationError.ServerError)
            else -> return UseCaseResult.Fail(AppAuthError.Generic)
        }
    }

    /**
     * When forced is true, local data is cleared and success is returned whatever endSession or
     * the revocation report. When forced is false, a failure keeps the stored tokens in place so
     * the user stays signed in.
     */
    override suspend fun logout(forced: Boolean): UseCaseResult<Unit, AppAuthError> {
        // A missing or empty ID token means there is no session to end, so logout skips the auth
        // API and just clears local data.
        val idToken =
            secureStorage.getIdToken()?.takeIf { it.isNotEmpty() }
                ?: return logoutClearDataAndReturnSuccess()

        // endSession runs in both modes; its result is only inspected on the non-forced path.
        val logoutResult = appAuthApi.endSession(idToken)

        if (!forced) {
            // Unlike login, there is no TokenRequestError branch here, so that outcome falls
            // through to Generic.
            when (logoutResult) {
                is EndSessionSuccess -> {
                    // Revocation runs before clearing, because revokeRefreshToken reads the
                    // refresh token from the authorization data that the clear step deletes.
                    return when (val validationResult = revokeRefreshToken()) {
                        is ApiResult.Success -> logoutClearDataAndReturnSuccess()
                        is ApiResult.BaseError -> UseCaseResult.Fail(validationResult.toCommunicationError())
                    }
                }

                is GeneralError.BrowserNotInstalledError -> return UseCaseResult.Fail(
                    AppAuthError.BrowserNotInstalled
                )

                is GeneralError.ClientConfigurationError -> return UseCaseResult.Fail(
                    AppAuthError.ClientConfigurationError
                )

                is GeneralError.FetchConfigurationError -> return UseCaseResult.Fail(
                    CommunicationError.NoBackend
                )

                is GeneralError.UserCancelledFlowError -> return UseCaseResult.Fail(
                    AppAuthError.UserCancelledFlow
                )

                else -> return UseCaseResult.Fail(AppAuthError.Generic)
            }
        } else {
            // The revocation result is discarded here, so a backend failure cannot block a forced
            // logout.
            revokeRefreshToken()
            return logoutClearDataAndReturnSuccess()
        }
    }

    /**
     * Nulls both the ID token and the authorization data. changePassword, changeUsername and
     * terminate use helpers with the same body.
     */
    private suspend fun logoutClearDataAndReturnSuccess(): UseCaseResult.Success<Unit> {
        val successResponse = UseCaseResult.Success(Unit)
        secureStorage.saveIdToken(null)
        secureStorage.saveAuthorizationData(null)
        return successResponse
    }

    /**
     * With no stored authorization data or refresh token, it reports Success so callers proceed
     * straight to clearing. Otherwise it returns whatever identityRepository.revokeToken returns.
     */
    private suspend fun revokeRefreshToken(): ApiResult<Unit> {
        val refreshToken =
            secureStorage.getAuthorizationData()?.refreshToken
                ?: return ApiResult.Success(Unit)
        return identityRepository.revokeToken(refreshToken)
    }

    /**
     * Unlike logout, a missing or empty ID token here is a Generic failure, not a silent success,
     * because the flow needs the token to start. A successful change is reported as
     * EndSessionSuccess and leads to the same revoke-then-clear sequence as logout.
     */
    override suspend fun changePassword(): UseCaseResult<Unit, AppAuthError> {
        val idToken =
            secureStorage.getIdToken()?.takeIf { it.isNotEmpty() }
                ?: return UseCaseResult.Fail(AppAuthError.Generic)

        when (val changePasswordResult = appAuthApi.changePassword(idToken)) {
            is EndSessionSuccess -> {
                return when (val validationResult = revokeRefreshToken()) {
                    is ApiResult.Success -> changePasswordClearDataAndReturnSuccess()
                    is ApiResult.BaseError -> UseCaseResult.Fail(validationResult.toCommunicationError())
                }
            }

            is GeneralError.BrowserNotInstalledError -> return UseCaseResult.Fail(
                AppAuthError.BrowserNotInstalled
            )

            is GeneralError.ClientConfigurationError -> return UseCaseResult.Fail(AppAuthError.ClientConfigurationError)
            is GeneralError.FetchConfigurationError -> return UseCaseResult.Fail(CommunicationError.NoBackend)
            is GeneralError.UserCancelledFlowError -> return UseCaseResult.Fail(AppAuthError.UserCancelledFlow)
            else -> return UseCaseResult.Fail(AppAuthError.Generic)
        }
    }

    private suspend fun changePasswordClearDataAndReturnSuccess(): UseCaseResult.Success<Unit> {
        val successResponse = UseCaseResult.Success(Unit)
        secureStorage.saveIdToken(null)
        secureStorage.saveAuthorizationData(null)
        return successResponse
    }

    /**
     * Follows the same steps as changePassword: an ID token is required, an EndSessionSuccess
     * triggers revocation and local clearing, and other outcomes map to the shared error set.
     */
    override suspend fun changeUsername(): UseCaseResult<Unit, AppAuthError> {
        val idToken =
            secureStorage.getIdToken()?.takeIf { it.isNotEmpty() }
                ?: return UseCaseResult.Fail(AppAuthError.Generic)

        when (val changeUsernameResult = appAuthApi.changeUsername(idToken)) {
            is EndSessionSuccess -> {
                return when (val validationResult = revokeRefreshToken()) {
                    is ApiResult.Success -> changeUsernameClearDataAndReturnSuccess()
                    is ApiResult.BaseError -> UseCaseResult.Fail(validationResult.toCommunicationError())
                }
            }

            is GeneralError.BrowserNotInstalledError -> return UseCaseResult.Fail(
                AppAuthError.BrowserNotInstalled
            )

            is GeneralError.ClientConfigurationError -> return UseCaseResult.Fail(AppAuthError.ClientConfigurationError)
            is GeneralError.FetchConfigurationError -> return UseCaseResult.Fail(CommunicationError.NoBackend)
            is GeneralError.UserCancelledFlowError -> return UseCaseResult.Fail(AppAuthError.UserCancelledFlow)
            else -> return UseCaseResult.Fail(AppAuthError.Generic)
        }
    }

    private suspend fun changeUsernameClearDataAndReturnSuccess(): UseCaseResult.Success<Unit> {
        val successResponse = UseCaseResult.Success(Unit)
        secureStorage.saveIdToken(null)
        secureStorage.saveAuthorizationData(null)
        return successResponse
    }

    /**
     * Needs no stored token and touches no storage: ConfigureMfaSuccess maps straight to success,
     * and every other outcome goes through the same error mapping as the other flows.
     */
    override suspend fun configureMfa(): UseCaseResult<Unit, AppAuthError> {
        when (val configureResult = appAuthApi.configureMfa()) {
            is ConfigureMfaSuccess -> {
                return UseCaseResult.Success(Unit)
            }

            is GeneralError.BrowserNotInstalledError -> return UseCaseResult.Fail(
                AppAuthError.BrowserNotInstalled
            )

            is GeneralError.ClientConfigurationError -> return UseCaseResult.Fail(AppAuthError.ClientConfigurationError)
            is GeneralError.FetchConfigurationError -> return UseCaseResult.Fail(CommunicationError.NoBackend)
            is GeneralError.UserCancelledFlowError -> return UseCaseResult.Fail(AppAuthError.UserCancelledFlow)
            else -> return UseCaseResult.Fail(AppAuthError.Generic)
        }
    }

    /**
     * With no usable ID token this returns success after clearing local data, like logout.
     * Otherwise it calls terminateAccount and, on EndSessionSuccess, revokes the refresh token
     * before clearing. A revocation failure leaves local data in place.
     */
    override suspend fun terminate(): UseCaseResult<Unit, AppAuthError> {
        val idToken =
            secureStorage.getIdToken()?.takeIf { it.isNotEmpty() }
                ?: return terminateClearDataAndReturnSuccess()

        val terminateResult = appAuthApi.terminateAccount(idToken)

        when (terminateResult) {
            is EndSessionSuccess -> {
                return when (val validationResult = revokeRefreshToken()) {
                    is ApiResult.Success -> terminateClearDataAndReturnSuccess()
                    is ApiResult.BaseError -> UseCaseResult.Fail(validationResult.toCommunicationError())
                }
            }

            is GeneralError.BrowserNotInstalledError -> return UseCaseResult.Fail(
                AppAuthError.BrowserNotInstalled
            )

            is GeneralError.ClientConfigurationError -> return UseCaseResult.Fail(AppAuthError.ClientConfigurationError)
            is GeneralError.FetchConfigurationError -> return UseCaseResult.Fail(CommunicationError.NoBackend)
            is GeneralError.UserCancelledFlowError -> return UseCaseResult.Fail(AppAuthError.UserCancelledFlow)
            else -> return UseCaseResult.Fail(AppAuthError.Generic)
        }
    }

    private suspend fun terminateClearDataAndReturnSuccess(): UseCaseResult.Success<Unit> {
        val successResponse = UseCaseResult.Success(Unit)
        secureStorage.saveIdToken(null)
        secureStorage.saveAuthorizationData(null)
        return successResponse
    }

    /**
     * Mirrors login, except that createAccount drives the flow. The ID token is saved before the
     * exchange, and a failed exchange still leaves it stored.
     */
    override suspend fun create(): UseCaseResult<Unit, AppAuthError> {
        val authResult = appAuthApi.createAccount()
        when (authResult) {
            is AuthorizationSuccess -> {
                secureStorage.saveIdToken(authResult.idToken)

                return when (val exchangeToken = identityRepository.exchangeToken(accessToken = authResult.accessToken)) {
                    is ApiResult.Success -> UseCaseResult.Success(Unit)
                    is ApiResult.BaseError -> UseCaseResult.Fail(exchangeToken.toCommunicationError())
                }
            }

            is GeneralError.BrowserNotInstalledError -> return UseCaseResult.Fail(AppAuthError.BrowserNotInstalled)
            is GeneralError.ClientConfigurationError -> return UseCaseResult.Fail(
                AppAuthError.ClientConfigurationError
            )

            is GeneralError.FetchConfigurationError -> return UseCaseResult.Fail(CommunicationError.NoBackend)
            is GeneralError.UserCancelledFlowError -> return UseCaseResult.Fail(AppAuthError.UserCancelledFlow)
            is AuthResponseError.TokenRequestError -> return UseCaseResult.Fail(CommunicationError.ServerError)
            else -> return UseCaseResult.Fail(AppAuthError.Generic)
        }
    }

    /**
     * Passes the list straight to the account facade and collapses any success payload to Unit. A
     * BaseError becomes a PairHearingInstrumentWithUserError through toCommunicationError, and no
     * AppAuth mapping is involved.
     */
    override suspend fun pairHearingInstruments(hiInformationRequestData: List<HiInformationRequestData>): UseCaseResult<Unit, PairHearingInstrumentWithUserError> {
        when (val pairHiResponse =
            accountRequestApi.pairHearingInstruments(hiInformationRequestData)) {
            is ApiResult.Success -> return UseCaseResult.Success(Unit)
            is ApiResult.BaseError -> return UseCaseResult.Fail(pairHiResponse.toCommunicationError())
        }
    }
}
