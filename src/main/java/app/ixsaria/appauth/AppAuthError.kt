/*
 * Common error contract: every error is also an AppAuthResult and carries an optional message.
 */
package app.ixsaria.appauth

interface AppAuthError : AppAuthResult {
    val message: String?
}
