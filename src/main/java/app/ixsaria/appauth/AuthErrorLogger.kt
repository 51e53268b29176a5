/*
 * Single-method sink for error text; implementations decide where each message goes.
 */
package app.ixsaria.appauth

interface AuthErrorLogger {
    fun logMessage(errorMessage: String)
}
