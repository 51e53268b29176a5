/*
 * Base fragment for pairing screens that wait for the permissions and Bluetooth state they need
 * before continuing. onCreate builds a PermissionRequester that asks for location on Android R or
 * below and Bluetooth permissions otherwise. It also creates an observer that reports whether the
 * user enabled Bluetooth. onViewCreated watches for location providers being switched off, checks
 * permissions, starts the Bluetooth observer and, on R or below, asks for permissions again.
 * onResume and onPause register and unregister the provider receiver. Subclasses learn the outcome
 * through requiredConfigurationMet, requiredConfigurationNotMet and onGlobalLocationDisabled.
 */
package app.ixsaria.android.ui.pairing

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ixsaria.android.NavGraphPairingDirections
import app.ixsaria.android.bluetooth.BluetoothDialogLifecycleObserver
import app.ixsaria.android.bluetooth.BluetoothDialogNavigation
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule
import app.ixsaria.android.extensions.flowWhenStarted
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.permissions.requireBluetoothPermissions
import app.ixsaria.android.permissions.requireLocationFlow
import app.ixsaria.android.ui.BaseComposeFragment
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * When true, a screen that opens without every permission granted calls
 * requiredConfigurationNotMet at once instead of waiting for a request result.
 */
abstract class PairingFlowPermissionBaseFragment(private val requiresAllPermissionsGrantedOnStart: Boolean) :
    BaseComposeFragment() {

    @Inject
    lateinit var globalLocationStatusManager: GlobalLocationStatusManager

    /**
     * Built in onCreate; onViewCreated, onResume and onPause all depend on it being set first.
     */
    protected lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var bluetoothDependentLifecycleObserverFactory: BluetoothDialogLifecycleObserverModule.Factory

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private lateinit var bluetoothLifecycleObserver: BluetoothDialogLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionRequester = PermissionRequester.Builder()
            .run {
                when {
                    BuildVersionProvider.isROrBelow() -> requireLocationFlow()
                    else -> requireBluetoothPermissions()
                }
            }
            .build(this, onResult = { allPermissionsStatus ->
                when (allPermissionsStatus) {
                    // ALL_GRANTED counts as met with hadToRequestUser false; any other status
                    // counts as not met.
                    PermissionRequester.PermissionGrantStatus.ALL_GRANTED -> requiredConfigurationMet(hadToRequestUser = false)
                    else -> requiredConfigurationNotMet()
                }
            })
        // Built in onCreate but started only in onViewCreated, after the permission check.
        bluetoothLifecycleObserver = bluetoothDependentLifecycleObserverFactory.create(
            bluetoothDialogNavigation = object : BluetoothDialogNavigation {
                // Enabling Bluetooth reports met with hadToRequestUser true, unlike the permission
                // paths, which pass false.
                override fun onBluetoothEnabled() = requiredConfigurationMet(true)
                override fun onBluetoothEnablingDenied() = requiredConfigurationNotMet()
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            globalLocationStatusManager.areLocationProvidersDisabledFlow.flowWhenStarted(this@PairingFlowPermissionBaseFragment)
                .collect {
                    // Only true values act; when a provider is turned back on, the false value is
                    // ignored.
                    if (it) {
                        onGlobalLocationDisabled()
                    }
                }
        }
        // Already-granted permissions report met on every view creation, so
        // requiredConfigurationMet can be called more than once.
        if (permissionRequester.areAllRequiredPermissionsGranted()) {
            requiredConfigurationMet(hadToRequestUser = false)
        } else if (requiresAllPermissionsGrantedOnStart) {
            requiredConfigurationNotMet()
        }
        bluetoothLifecycleObserver.startObserving()
        if (BuildVersionProvider.isROrBelow()) {
            lifecycleScope.launch {
                // Launched in the fragment's scope but repeats each time the view reaches STARTED,
                // so the request is made again, for example after returning from settings.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    permissionRequester.request()
                }
            }
        }
    }

    /**
     * Invoked when all the needed configurations are met and allow to start the pairing flow.
     */
    protected open fun requiredConfigurationMet(hadToRequestUser: Boolean) {
    }

    /**
     * Invoked when any of the needed configurations isn't met. By default, it navigates to the temporary screen of the pairing graph.
     */
    protected open fun requiredConfigurationNotMet() {
        navigate(NavGraphPairingDirections.actionGoToTemporaryScreen())
    }

    /**
     * Called whenever the flow reports that both location providers are off.
     */
    abstract fun onGlobalLocationDisabled()

    override fun onResume() {
        super.onResume()
        // The receiver is active only between resume and pause, so provider changes made while the
        // screen is paused are not seen until the next broadcast.
        globalLocationStatusManager.registerToLocationProviderChanged(permissionRequester, requireContext())
    }

    override fun onPause() {
        super.onPause()
        globalLocationStatusManager.unregisterToLocationProviderChanged(permissionRequester, requireContext())
    }
}
