/*
 * Groups a context, a receiver class and an action string into one value with data-class equality.
 */
package app.ixsaria.domain.models.debug.e2etests

data class PinWidgetParams(
  val context: AppContext,
  val receiverClass: Class<*>,
  val action: String
)
