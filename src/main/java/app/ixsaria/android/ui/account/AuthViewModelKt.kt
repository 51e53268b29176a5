/*
 * Converts an authentication use-case result into an AuthActionResult for the UI, reducing the
 * error reasons to a few outcomes.
 */
@file:JvmName("AuthViewModelKt")

package app.ixsaria.android.ui.account

import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.responsewrappers.UseCaseResult

internal fun UseCaseResult<Unit, AppAuthError>.toAuthAction(): AuthActionResult {
    // Success maps directly. For errors, the branches are tried in order and the first matching
    // type wins. Any unlisted fail reason falls through to else and becomes ServerError, so every
    // input yields a result.
    return when (this) {
        is UseCaseResult.Success -> AuthActionResult.Success
        is UseCaseResult.HasError -> when (failReason) {
            is AppAuthError.UserCancelledFlow -> AuthActionResult.UserCancelled
            is AppAuthError.BrowserNotInstalled -> AuthActionResult.BrowserNotInstalledError
            is CommunicationError.NoBackend -> AuthActionResult.ConnectionLost
            is CommunicationError.ServerError -> AuthActionResult.ServerError

            else -> AuthActionResult.ServerError
        }
    }
}
