/*
 * Takes a fragment through Bluetooth permission requests and the system enable-Bluetooth dialog,
 * and reports the outcome to a BluetoothDialogNavigation. startObserving attaches this observer to
 * the view lifecycle, and onStart then subscribes to bluetoothStateLD until onStop. Each state
 * emission asks for missing permissions first. The permission callback, or an OFF state, leads to
 * handleBluetoothState, which either opens the enable dialog or reports that Bluetooth is on.
 * canConnectToBluetoothDevicesLD combines the permission status with the enabled flag, and the
 * permission status is refreshed on resume because it can change while the fragment is away.
 */
package app.ixsaria.android.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ixsaria.android.permissions.PermissionGrantStatusCallback
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.permissions.requireBluetoothPermissions
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.ui.common.extensions.addSources
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@Suppress("JoinDeclarationAndAssignment")
class BluetoothDialogLifecycleObserver @AssistedInject constructor(
    private val fragment: Fragment,
    private val bluetoothManager: BluetoothManager,
    @Assisted private val bluetoothDialogNavigation: BluetoothDialogNavigation,
    private val exceptionLogger: ExceptionLogger
) : DefaultLifecycleObserver {

    /**
     * When every permission is granted, the current Bluetooth state is handled again, and a null
     * state does nothing; any other grant status counts as a denial.
     */
    private val permissionResult: (PermissionRequester.PermissionGrantStatus) -> Unit = {
        if (it == PermissionRequester.PermissionGrantStatus.ALL_GRANTED) bluetoothManager.bluetoothStateLD.value?.let { handleBluetoothState(it) }
        else notifyBluetoothEnablingDenied()
    }

    private val permissionRequester: PermissionRequester = PermissionRequester.Builder().requireBluetoothPermissions().build(
        fragment,
        PermissionGrantStatusCallback(permissionResult)
    )

    /**
     * registerForActivityResult runs while the object is constructed, so AndroidX requires this
     * object to exist before the fragment reaches STARTED.
     */
    private val enableBTDialogLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On RESULT_OK with the adapter still disabled, a failure report is sent, but
            // navigation still receives onBluetoothEnabled.
            if (it.resultCode == Activity.RESULT_OK) {
                if (!bluetoothManager.bluetoothEnabled)
                    exceptionLogger.sendReport(ErrorReport.BluetoothFailedReport("Bluetooth failed to start"))
                notifyBluetoothEnabled()
            } else {
                notifyBluetoothEnablingDenied()
            }
        }

    /**
     * Missing permissions take priority over the state, and an ON emission is ignored here.
     */
    private val bluetoothStateObserver: Observer<BluetoothState> = Observer {
        when {
            !permissionRequester.areAllRequiredPermissionsGranted() -> permissionRequester.request()
            it == BluetoothState.OFF -> handleBluetoothState(it)
        }
    }

    private val areBluetoothPermissionsGrantedLD = MutableLiveData(permissionRequester.areAllRequiredPermissionsGranted())
    /**
     * Null counts as false, so granted permissions with no enabled value yet give false.
     */
    val canConnectToBluetoothDevicesLD = MediatorLiveData<Boolean>().apply {
        addSources(areBluetoothPermissionsGrantedLD, bluetoothManager.bluetoothEnabledLD) {
                bluetoothPermissionsGranted, bluetoothEnabled ->
            value = (bluetoothPermissionsGranted == true) && (bluetoothEnabled == true)
        }
    }

    /**
     * OFF without permissions does nothing, and ON is reported whatever the permission status.
     */
    private fun handleBluetoothState(bluetoothState: BluetoothState) {
        when {
            permissionRequester.areAllRequiredPermissionsGranted() && bluetoothState == BluetoothState.OFF -> enableBTDialogLauncher.launch(
                Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE
                )
            )
            bluetoothState == BluetoothState.ON -> notifyBluetoothEnabled()
        }
    }

    private fun notifyBluetoothEnabled() {
        bluetoothDialogNavigation.onBluetoothEnabled()
    }

    private fun notifyBluetoothEnablingDenied() {
        bluetoothDialogNavigation.onBluetoothEnablingDenied()
    }

    fun startObserving() {
        startObservingBluetoothDialogState()
        startObservingBluetoothStatusChanges()
    }

    fun startObservingBluetoothDialogState() {
        // Remove first so this observer is never registered twice
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    fun startObservingBluetoothStatusChanges() {
        fragment.viewLifecycleOwner.lifecycle.addObserver(bluetoothManager.bluetoothLifecycleObserver)
    }

    /**
     * The manager's bluetoothLifecycleObserver stays attached.
     */
    fun stopObservingBluetoothDialogState() {
        unregisterBluetoothStateObserver()
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // LiveData throws if one observer is registered with a different owner, and
        // viewLifecycleOwner changes whenever the view is recreated, so the observer is removed
        // first.
        bluetoothManager.bluetoothStateLD.removeObserver(bluetoothStateObserver)
        bluetoothManager.bluetoothStateLD.observe(fragment.viewLifecycleOwner, bluetoothStateObserver)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // After resume, check if the permission granted status is still correct
        // and notify the MediatorLiveData about the change
        if (permissionRequester.areAllRequiredPermissionsGranted() != areBluetoothPermissionsGrantedLD.value)
            // Writing only on change keeps the mediator from recomputing when nothing differs.
            areBluetoothPermissionsGrantedLD.value =
                permissionRequester.areAllRequiredPermissionsGranted()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Because onStart registers the observer again and LiveData delivers the latest value to
        // it, the state is evaluated again on every start.
        unregisterBluetoothStateObserver()
    }

    private fun unregisterBluetoothStateObserver() {
        bluetoothManager.bluetoothStateLD.removeObserver(bluetoothStateObserver)
    }
}
