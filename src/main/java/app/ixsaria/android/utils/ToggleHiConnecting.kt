/*
 * These helpers switch the given view model's mode. Starting takes effect only when Bluetooth
 * permissions are granted, while stopping always applies.
 */
package app.ixsaria.android.utils

import androidx.fragment.app.Fragment
import app.ixsaria.android.extensions.areBluetoothPermissionsGranted
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel

fun Fragment.startHiConnecting(hiManagerModeViewModel: HiManagerModeViewModel) {
    // Without permissions the call does nothing, so the current mode stays as it was.
    if (this.areBluetoothPermissionsGranted()) {
        hiManagerModeViewModel.setCommonMode()
    }
}

fun stopHiConnecting(hiManagerModeViewModel: HiManagerModeViewModel) {
    hiManagerModeViewModel.setAllDisabledMode()
}
