/*
 * Result of fixing a mismatch; DeviceFeatureContext shows no dialog for NO_MISMATCH.
 */
package app.ixsaria.android.ui.devices.common

enum class MismatchSyncStatus {
    MISMATCH_FIXED,
    MISMATCH_FIX_FAILED,
    NO_MISMATCH,
}
