/*
 * Outcomes of reading or updating a device feature, as reported by its view model.
 */
package app.ixsaria.android.ui.devices.common

enum class DeviceFeatureError {
    READ_ERROR,
    UPDATE_ERROR,
    NONE,
}
