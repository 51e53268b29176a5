/*
 * Lists feature flags, each carrying its own default boolean value.
 */
package app.ixsaria.domain.models.featureflags

enum class FeatureFlag(val defaultValue: Boolean) {
  FEATURE_FLAG_CONNECTIVITY_DATA_COLLECTION(
    defaultValue = false
  )
}
