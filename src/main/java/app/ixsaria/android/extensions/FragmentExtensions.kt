/*
 * Fragment helpers that finish the hosting activity and check whether every Bluetooth permission
 * is granted.
 */
package app.ixsaria.android.extensions

import androidx.fragment.app.Fragment
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.permissions.bluetoothPermissions

fun Fragment.closeApp() = requireActivity().finish()

fun Fragment.areBluetoothPermissionsGranted(): Boolean {
    // On versions below S, the check is skipped and the permissions count as granted.
    return if (BuildVersionProvider.isSOrAbove()) {
        val context = requireContext()
        bluetoothPermissions.all { permission -> context.isPermissionGranted(permission) }
    } else {
        true
    }
}
