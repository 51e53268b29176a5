/*
 * Hosts the hearing device discovery and pairing flow as a sequence of fragments in one container.
 * It starts on SearchOrSkipFragment; search asks for location permission and on grant shows
 * DiscoveryFragment, a chosen device is kept and read back by PairingFragment, and pairing
 * completion is checked by the presenter, which calls finished() to show PairingCompleteFragment.
 * Its OK button either shows RemoteSupportEnabledFragment when a rendezvous id exists or ends the
 * activity with RESULT_OK. Clicks from the fragments and dialogs all arrive in onClick and are
 * routed by view id.
 */
package com.galvemex.phonak.dsapp.views.discoverpair;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.discovery.Device;
import com.galvemex.phonak.dsapp.views.discovery.DiscoveryContract;
import com.galvemex.phonak.dsapp.views.discovery.DiscoveryFragment;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;
import com.galvemex.phonak.dsapp.views.helper.permissions.EasyPermissionsActivity;
import com.galvemex.phonak.dsapp.views.pairing.PairingCompleteFragment;
import com.galvemex.phonak.dsapp.views.pairing.PairingContract;
import com.galvemex.phonak.dsapp.views.pairing.PairingFragment;
import com.galvemex.phonak.dsapp.views.pairing.RemoteSupportEnabledFragment;

import java.util.Locale;

public class DiscoveryThenPairingActivity extends EasyPermissionsActivity
        implements DiscoveryContract.Activity, PairingContract.Activity, DiscoverThenPairContract.View, View.OnClickListener {

    private DiscoverThenPairContract.Presenter presenter;
    private Device selectedDevice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_pair);
        // Only on a fresh start; after recreation the fragment manager restores its own fragments,
        // and adding again would stack a second SearchOrSkipFragment.
        if (findViewById(R.id.fragment_container) != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SearchOrSkipFragment())
                    .commit();
        }
        new LocationServicesEnabler().enable(this);
        presenter = new DiscoverThenPairingPresenter(this);
    }

    /**
     * Callback from DiscoveryFragment
     * @param device device to pair.
     */
    @Override
    public void selectDevice(Device device) {
        // Stored before showing PairingFragment, which reads it through getSelectedDevice.
        this.selectedDevice = device;
        navigateToPairing();
    }

    /**
     * Callback from PairingFragment
     */
    @Override
    public Device getSelectedDevice() {
        return selectedDevice;
    }

    @Override
    public void onClick(android.view.View v) {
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
        }
        else if (id == R.id.btn_pairing_complete_ok) {
            // After pairing completes, the remote support screen is shown only when setup has a
            // rendezvous id; otherwise the flow ends here.
            if (SetupProgress.hasRendezvousId()) {
                navigateToRemoteSupportEnabled();
            }
            else {
                finishWithResultOk();
            }
        }
        else if (id == R.id.btn_remote_support_enabled_ok) {
            finishWithResultOk();
        }
    }

    private void showInformationDialog() {
        ModalDialog modalDialog = ModalDialog.newModalDialog(R.layout.dialog_highlight_device);
        modalDialog.show(getSupportFragmentManager(), "Dialog");
    }


    // The presenter will call finished() when devices are paired
    @Override
    public void onComplete() {
        // Skipped while the activity is finishing; the presenter call is posted to the UI thread
        // because it can end in a fragment change.
        if (!isFinishing()) {
            runOnUiThread(presenter::updateSubscriptionToPaired);
        }
    }

    @Override
    public void onRepeat() {
        // Repeats the flow from the permission step, which on grant shows discovery again.
        grantPermissionLocation();
    }

    @Override
    public void onBackPressed() {
        boolean isPairingVisible = getSupportFragmentManager().findFragmentByTag(PairingFragment.TAG) != null;
        boolean isPairingCompleteVisible = getSupportFragmentManager().findFragmentByTag(PairingCompleteFragment.TAG) != null;
        boolean isRemoteSupportEnabledVisible = getSupportFragmentManager().findFragmentByTag(RemoteSupportEnabledFragment.TAG) != null;

        // While pairing or its completion screen is found in the fragment manager, back is
        // ignored. On the remote support screen or with an empty back stack the task moves to the
        // background instead of finishing; otherwise the last fragment transaction is popped.
        if (!isPairingVisible && !isPairingCompleteVisible) {
            if (isRemoteSupportEnabledVisible) {
                moveTaskToBack(true);
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    moveTaskToBack(true);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    private void onRechargeableHelpClick(boolean isRechargeable) {
        ModalRechargeableDialog modalRechargeableDialog = new ModalRechargeableDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ModalRechargeableDialog.RECHARGEABLE, isRechargeable);
        modalRechargeableDialog.setArguments(arguments);
        modalRechargeableDialog.show(getSupportFragmentManager(), "Dialog");
    }

    private void onSearchClicked() {
        grantPermissionLocation();
    }

    @Override
    public void setDiscoverFound(boolean show) {
    }

    @Override
    protected void permissionDenied() {
    }

    @Override
    protected void permissionGranted() {
        navigateToDiscovery();
    }

    @Override
    public void finished() {
        navigateToPairingComplete();
    }

    @Override
    public void finishDueToKnownReason() {
        navigateToPairingComplete();
    }

    @Override
    public Context getContext() {
        // The application context is returned; the presenter uses it to write pairing preferences.
        return getApplicationContext();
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
        NavigationHelper.clearStack(this);
        setResult(RESULT_OK);
        finish();
    }

    private void showFragment(Fragment fragment, String tag) {
        // Each screen replaces the container content and is pushed on the back stack under its
        // class name, which onBackPressed pops. commitAllowingStateLoss lets the commit go through
        // even after state is saved, for example when a pairing callback arrives late, at the cost
        // of the change not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public String getVersionDetails() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String settingSet = Factory.instance.getConfiguration().getParameter("SETTINGS_SET_NAME");
            String implVer = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION");
            // For example versionCode 42 with settings set S1 and implementation I2 gives "(b:42
            // rc:S1 il:I2)", placed on a second line after the app name and version name.
            String version = String.format(Locale.getDefault(),"(b:%1$d rc:%2$s il:%3$s)",pInfo.versionCode,settingSet, implVer);
            return getString(R.string.app_name) + pInfo.versionName + "\n" + version;
        }
        catch (PackageManager.NameNotFoundException e) {
            // The package looked up is this app's own; the checked exception is wrapped so the
            // interface method needs no throws clause.
            throw new DiscoveryThenPairingRuntimeException(e);
        }
    }

    private static class DiscoveryThenPairingRuntimeException extends RuntimeException {
        DiscoveryThenPairingRuntimeException(PackageManager.NameNotFoundException exception) {
            super(exception);
        }
    }
}
