/*
 * Failures common to every flow: this type extends all four per-flow error types, so one instance
 * can be returned from authorization, end session, password change or MFA setup.
 */
package app.ixsaria.appauth

sealed interface GeneralError : AuthorizationError, EndSessionError, ChangePasswordError, ConfigureMfaError {
    data class BrowserNotInstalledError(override val message : String?) : GeneralError
    data class FetchConfigurationError(override val message: String?) : GeneralError
    data class ClientConfigurationError(override val message: String?) : GeneralError
    data class UserCancelledFlowError(override val message: String?) : GeneralError
}
