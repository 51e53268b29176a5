/*
 * Reduces an intent to the single action string it carries.
 */
package app.ixsaria.domain.models.debug.e2etests

interface AppIntent {
  val action: String
}
