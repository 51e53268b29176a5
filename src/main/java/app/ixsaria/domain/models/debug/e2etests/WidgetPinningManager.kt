/*
 * Offers a suspending widget pin request that takes a pending intent as its success callback, plus
 * a broadcast sender.
 */
package app.ixsaria.domain.models.debug.e2etests

interface WidgetPinningManager {
  suspend fun requestPinWidget(
    receiverClass: Class<*>,
    successCallback: AppPendingIntent
  )

  fun sendBroadcast(context: AppContext, intent: AppIntent)
}
