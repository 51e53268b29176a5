/*
 * Creates an action intent aimed at a receiver class, then wraps an intent into a pending intent
 * with a request code and flags.
 */
package app.ixsaria.domain.models.debug.e2etests

interface AppIntentFactory {
  fun createIntent(context: AppContext, receiverClass: Class<*>, action: String): AppIntent

  fun createPendingIntent(
    context: AppContext,
    intent: AppIntent,
    requestCode: Int,
    flags: Int
  ): AppPendingIntent
}
