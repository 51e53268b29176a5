/*
 * Pending-intent flag values that use distinct bits, so FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
 * gives 3.
 */
package app.ixsaria.domain.models.debug.e2etests

object AppPendingIntentFlags {
  const val FLAG_IMMUTABLE = 2
  const val FLAG_UPDATE_CURRENT = 1
}
