/*
 * Lists the possible outcomes of an authentication action as singleton objects, so callers can
 * match them with an exhaustive when.
 */
package app.ixsaria.android.ui.account

sealed interface AuthActionResult {

    object Success : AuthActionResult

    object ServerError : AuthActionResult

    object ConnectionLost : AuthActionResult

    object UserCancelled : AuthActionResult

    object BrowserNotInstalledError : AuthActionResult

    object UserForceLoggedOutAfterInternetConnectionLost : AuthActionResult
}
