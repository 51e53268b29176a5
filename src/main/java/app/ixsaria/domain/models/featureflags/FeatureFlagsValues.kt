/*
 * Gives a flag three states, and booleanValue is null only for DEFAULT.
 */
package app.ixsaria.domain.models.featureflags

enum class FeatureFlagsValues(val booleanValue: Boolean?) {
  ENABLED(true),
  DISABLED(false),
  DEFAULT(null)
}
