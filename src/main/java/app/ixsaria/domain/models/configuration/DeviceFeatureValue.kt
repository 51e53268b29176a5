/*
 * A feature state that, besides enabled or disabled, can also be reading, mismatch or error.
 */
package app.ixsaria.domain.models.configuration

enum class DeviceFeatureValue {
    READING, ENABLED, DISABLED, MISMATCH, ERROR
}
