/*
 * Successful end-session result carrying a state string.
 */
package app.ixsaria.appauth

data class EndSessionSuccess(val state: String) : EndSessionResult
