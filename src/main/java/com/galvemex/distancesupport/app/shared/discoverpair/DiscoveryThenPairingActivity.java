/*
 * Hosts the setup flow, which goes from a search-or-skip choice to device discovery to pairing,
 * swapping fragments in one container and returning a result code to the caller. The child
 * fragments send their buttons back to this activity's onClick. Discovery reports the chosen
 * device through selectDevice, and pairing reads it back through getSelectedDevice. When pairing
 * reports onComplete, the activity waits two seconds and finishes with RESULT_OK. Skipping
 * finishes with RESULT_PAIRING_SKIPPED.
 */
package com.galvemex.distancesupport.app.shared.discoverpair;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.discovery.Device;
import com.galvemex.distancesupport.app.shared.discovery.DiscoveryContract;
import com.galvemex.distancesupport.app.shared.discovery.DiscoveryFragment;
import com.galvemex.distancesupport.app.shared.pairing.PairingContract;
import com.galvemex.distancesupport.app.shared.pairing.PairingFragment;
import com.galvemex.distancesupport.app.shared.ui.permissions.Command;
import com.galvemex.distancesupport.app.shared.ui.permissions.EasyPermissionsActivity;
import com.galvemex.distancesupport.app.shared.ui.permissions.LocationServicesEnabler;

import java.util.concurrent.TimeUnit;

public class DiscoveryThenPairingActivity extends EasyPermissionsActivity implements DiscoveryContract.Activity, PairingContract.Activity, View.OnClickListener {
    public static final int RESULT_PAIRING_SKIPPED = 2001;
    public static final int RESULT_PAIRING_RETRY = 2002;

    /**
     * Set by the discovery fragment and read by the pairing fragment, so it must be set before
     * navigateToPairing runs.
     */
    private Device selectedDevice = null;
    private boolean devicesFound = false;

    private static final long DELAY_AFTER_SETUP_COMPLETE = TimeUnit.SECONDS.toMillis(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_pair);
        // On recreation the fragment manager restores the current fragment itself, so the first
        // fragment is added only on a fresh start, to avoid stacking a duplicate.
        if (findViewById(R.id.fragment_container) != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SearchOrSkipFragment()).commit();
        }

        new LocationServicesEnabler().enable(this);
    }

    private void onSetupCompleted() {
        // The Handler binds to the looper of the calling thread. onComplete calls this through
        // runOnUiThread, so the delayed finish runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithResultOk();
            }
        }, DELAY_AFTER_SETUP_COMPLETE);
    }

    @Override
    public void selectDevice(Device selectedDevice) {
        this.selectedDevice = selectedDevice;
        navigateToPairing();
    }

    @Override
    public Device getSelectedDevice() {
        return selectedDevice;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            onBackPressed();
        } else if (id == R.id.btn_question_mark) {
            showInformationDialog();
        } else if (id == R.id.btn_Skip) {
            onSkipHiSetupClicked();
        } else if (id == R.id.btn_Search_HI) {
            onSearchClicked();
        }
    }

    private void showInformationDialog() {
        // Picks the help layout from devicesFound. When it is false, the battery door dialog is
        // shown.
        ModalDialog dialog = ModalDialog.newModalDialog(devicesFound ? R.layout.dialog_highlight_device : R.layout.dialog_battery_door);
        dialog.show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    public void onComplete() {
        // Skipped when the activity is already finishing, so no second delayed finish is
        // scheduled.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSetupCompleted();
                }
            });
        }
    }

    @Override
    public void onRepeat() {
        // Goes back through the coarse location permission helper, like the search button, passing
        // the discovery navigation as a command for it to run.
        grantPermissionCoarseLocation(new NavigateToDiscoveryCommand());
    }

    @Override
    public void onBackPressed() {
        // back navigation is ignored while the pairing fragment is shown
        if (getSupportFragmentManager().findFragmentByTag(PairingFragment.TAG) == null) {
            super.onBackPressed();
        }
    }

    private void onSkipHiSetupClicked() {
        setResult(RESULT_PAIRING_SKIPPED);
        finish();
    }

    private void onSearchClicked() {
        grantPermissionCoarseLocation(new NavigateToDiscoveryCommand());
    }

    private void navigateToPairing() {
        // Pairing replaces discovery without a back stack entry and is tagged, so onBackPressed
        // can find it by PairingFragment.TAG.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new PairingFragment(), PairingFragment.TAG).commit();
    }

    private void finishWithResultOk() {
        setResult(RESULT_OK);
        finish();
    }

    private class NavigateToDiscoveryCommand implements Command {
        @Override
        public void execute() {
            // Added to the back stack so that back from discovery returns to the search-or-skip
            // screen.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    new DiscoveryFragment()).addToBackStack(null).commit();
        }
    }
}
