/*
 * Hosts the discovery-then-pairing flow in one fragment container. A landing fragment is added on
 * first creation; discovery is shown after location permission is granted, pairing after a device
 * is picked, and completion screens after the presenter confirms a paired device. Fragments send
 * their button clicks to onClick here and report progress through the DiscoveryContract and
 * PairingContract callbacks. The selected device is the state the discovery and pairing steps
 * share. Back handling stops the user from leaving mid-pairing.
 */
package com.galvemex.pairing.ui.discoverpair;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.common.ui.permissions.EasyPermissionsActivity;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.pairing.ui.R;
import com.galvemex.pairing.ui.discovery.Device;
import com.galvemex.pairing.ui.discovery.DiscoveryContract;
import com.galvemex.pairing.ui.discovery.DiscoveryFragment;
import com.galvemex.pairing.ui.pairing.PairingCompleteFragment;
import com.galvemex.pairing.ui.pairing.PairingContract;
import com.galvemex.pairing.ui.pairing.PairingFragment;
import com.galvemex.pairing.ui.pairing.RemoteSupportEnabledFragment;

/**
 * Displays UI for the Discovery then Pairing process.
 *
 * The process has the following flow:
 * <pre>
 * {@code
 * +-------------------+
 * |    SearchOrSkipFragment
 *      ||
 *      \/
 * +-------------------+
 * |    DiscoveryFragment
 *      ||
 *      \/
 * +-------------------+
 * |    PairingFragment
 *      ||
 *      \/
 * +-------------------+
 * |    PairingCompleteFragment
 * +-------------------+
 * </pre>
 *
 * It is used to scan and discover hearing instruments to pair.
 */
@SuppressWarnings("PackageVisibleField")
public class DiscoveryThenPairingActivity extends EasyPermissionsActivity implements DiscoveryContract.Activity,
        PairingContract.Activity, DiscoverThenPairContract.View, View.OnClickListener {

    /**
     * Set by selectDevice just before the pairing fragment is shown and read back through
     * getSelectedDevice. It is null until a device is picked and is not saved across recreation.
     */
    private Device selectedDevice = null;
    /**
     * Assigned at the end of onCreate, and onComplete relies on it, so it must exist before any
     * fragment callback arrives.
     */
    private DiscoverThenPairContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_pair);
        if (findViewById(R.id.fragment_container) != null) {
            // On recreation the fragment manager restores the existing fragments and back stack,
            // so adding the landing fragment again would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SearchOrSkipFragment())
                    .commit();
            }
        }
        // Runs a location settings check on every onCreate, recreation included; only a failed
        // check leads to a prompt.
        LocationServicesEnabler locationServicesEnabler = new LocationServicesEnabler();
        locationServicesEnabler.enable(DiscoveryThenPairingActivity.this);
        presenter = new DiscoverThenPairingPresenter(this);
    }

    @Override
    public void selectDevice(Device device) {
        selectedDevice = device;
        navigateToPairing();
    }

    @Override
    public Device getSelectedDevice() {
        return selectedDevice;
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id for any view whose listener is this activity; ids not
        // listed here are ignored.
        int id = v.getId();
        if (id == R.id.btn_close) {
            onBackPressed();
        } else if (id == R.id.btn_question_mark) {
            showInformationDialog();
        } else if (id == R.id.btn_non_rechargeable) {
            onRechargeableHelpClick(false);
        } else if (id == R.id.btn_rechargeable) {
            onRechargeableHelpClick(true);
        } else if (id == R.id.btn_Search_HI) {
            onSearchClicked();
        } else if (id == R.id.btn_pairing_complete_ok) {
            // After pairing, the remote support screen appears only when setup holds a rendezvous
            // id; otherwise the activity ends at once with RESULT_OK.
            if (SetupProgress.hasRendezvousId()) {
                navigateToRemoteSupportEnabled();
            } else {
                finishWithResultOk();
            }
        } else if (id == R.id.btn_remote_support_enabled_ok) {
            finishWithResultOk();
        }
    }

    private void showInformationDialog() {
        ModalDialog.newModalDialog(R.layout.dialog_highlight_device)
                   .show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    public void onComplete() {
        // Skipped once the activity is finishing, so no completion screen is pushed onto a closing
        // activity.
        if (!isFinishing()) {
            // The presenter navigates through finished(), which needs the UI thread. If it counts
            // no paired devices, nothing happens and the current screen stays.
            runOnUiThread(presenter::updateSubscriptionToPaired);
        }
    }

    @Override
    public void onRepeat() {
        // Restarts the permission step; a grant then shows a fresh discovery fragment.
        grantPermissionCoarseLocation();
    }

    @Override
    public void setDiscoverFound(boolean isFound) {
        // no spinner here
    }

    @Override
    public void onBackPressed() {
        // Each flag is true when the fragment manager finds a fragment with that tag.
        boolean isPairingDone = getSupportFragmentManager().findFragmentByTag(PairingFragment.TAG) != null;
        boolean isPairingCompleted = getSupportFragmentManager().findFragmentByTag(PairingCompleteFragment.TAG) != null;
        boolean isStartRemoteSupport = getSupportFragmentManager().findFragmentByTag(RemoteSupportEnabledFragment.TAG) != null;

        // Back is ignored while a pairing or pairing-complete fragment is found. On the remote
        // support screen it backgrounds the task. Otherwise it pops one step, for example from
        // discovery (stack count 1) back to the landing screen, and at the landing screen (count
        // 0) it backgrounds the task instead of destroying the activity.
        if (!isPairingDone && !isPairingCompleted) {
            if (!isStartRemoteSupport) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    moveTaskToBack(true);
                } else {
                    super.onBackPressed();
                }
            } else {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * The flag travels as a fragment argument, so the dialog picks the right content even after
     * recreation.
     */
    private void onRechargeableHelpClick(boolean rechargeable) {
        ModalRechargeableDialog dialog = new ModalRechargeableDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ModalRechargeableDialog.RECHARGEABLE, rechargeable);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Dialog");
    }

    private void onSearchClicked() {
        // Search needs coarse location; the outcome arrives through permissionGranted or
        // permissionDenied.
        grantPermissionCoarseLocation();
    }

    @Override
    protected void permissionDenied() {
        // no permission, no pairing
    }

    @Override
    protected void permissionGranted() {
        // Discovery is only reachable through a granted permission.
        navigateToDiscovery();
    }

    @Override
    public void finished() {
        // Both presenter outcomes lead to the same completion screen.
        navigateToPairingComplete();
    }

    @Override
    public void finishDueToKnownReason() {
        navigateToPairingComplete();
    }

    private void navigateToPairing() {
        showFragment(new PairingFragment(), PairingFragment.TAG);
    }

    private void navigateToPairingComplete() {
        showFragment(new PairingCompleteFragment(), PairingCompleteFragment.TAG);
    }

    private void navigateToRemoteSupportEnabled() {
        showFragment(new RemoteSupportEnabledFragment(), RemoteSupportEnabledFragment.TAG);
    }

    private void navigateToDiscovery() {
        showFragment(new DiscoveryFragment(), DiscoveryFragment.TAG);
    }

    private void finishWithResultOk() {
        // Clears the navigation stack through the helper before setting the result and finishing.
        NavigationHelper.clearStack(this);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Replace the current Fragment and add it to the back stack
     * @param fragment the next fragment
     * @param tag the tag
     */
    private void showFragment(Fragment fragment, String tag) {
        // commitAllowingStateLoss lets asynchronous callbacks navigate after state is saved, but
        // such a transaction can be lost on recreation. Each entry is named after its fragment
        // class.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(fragment.getClass().getName())
            .commitAllowingStateLoss();
    }

    @Override
    public Context getContext() {
        // Hands the presenter the application context instead of the activity itself.
        return getApplicationContext();
    }
}
