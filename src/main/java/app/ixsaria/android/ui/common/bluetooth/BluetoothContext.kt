package app.ixsaria.android.ui.common.bluetooth

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.ixsaria.android.bluetooth.BluetoothDialogNavigation
import app.ixsaria.android.bluetooth.BluetoothManager
import app.ixsaria.android.bluetooth.BluetoothState
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule
import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel

interface BluetoothContext : HiConnectingToggleable {

    var bluetoothManager: BluetoothManager
    var bluetoothDependentLifecycleObserverFactory: BluetoothDialogLifecycleObserverModule.Factory

    fun Fragment.setupBluetoothObserver(shouldCheckBluetoothStatusLD: LiveData<Boolean>) {
        // Observers below use the view lifecycle, so they detach when the view is destroyed. Call
        // this only while the fragment has a view, since viewLifecycleOwner throws otherwise.
        with(viewLifecycleOwner) {
            // Create an observer which can show popups regarding bluetooth states during the view lifecycle.
            val deviceBluetoothDialogLifecycleObserver =
                bluetoothDependentLifecycleObserverFactory.create(object : BluetoothDialogNavigation {
                    override fun onBluetoothEnablingDenied() {
                        stopHiConnecting()
                    }

                    override fun onBluetoothEnabled() = Unit
                })

            // Start connecting to hearing devices as soon as bluetooth devices can be connected.
            deviceBluetoothDialogLifecycleObserver.canConnectToBluetoothDevicesLD.observe(this) { canConnectToBluetoothDevices ->
                if (canConnectToBluetoothDevices) {
                    startHiConnecting()
                }
            }

            // Start or stop watching the bluetooth dialog state depending on whether it should be checked.
            shouldCheckBluetoothStatusLD.distinctUntilChanged().observe(this) { location ->
                if (location == true) {
                    deviceBluetoothDialogLifecycleObserver.startObserving()
                } else {
                    // Also runs for null, because only an explicit true starts observing.
                    deviceBluetoothDialogLifecycleObserver.stopObservingBluetoothDialogState()
                }
            }

            // Start searching when bluetooth is turning on
            bluetoothManager.bluetoothStateLD.observe(this) {
                // Fires before bluetooth is fully on, so connecting may be started here and again
                // from canConnectToBluetoothDevicesLD.
                if (it == BluetoothState.TURNING_ON) {
                    startHiConnecting()
                }
            }

            // Stop searching for hearing devices if the bluetooth permission is missing.
            val hiConnectionErrorEventViewModel: HiConnectionErrorEventViewModel by viewModels()
            // viewModels() scopes this view model to the fragment, so it outlives the view-bound
            // observer.
            hiConnectionErrorEventViewModel.getMissingBluetoothPermissionErrorLD().observe(this) {
                if (it) {
                    stopHiConnecting()
                }
            }
        }
    }
}
