/*
 * Hosts the steps shown before hearing aids are paired over classic Bluetooth, swapping fragments
 * in one container. The settings fragment is the base screen and is never put on the back stack;
 * the info fragment is pushed on top of it. The settings fragment wires its buttons to this
 * activity, and onClick routes each known id: continuing records the step as shown and moves on,
 * the help buttons open a dialog and the link button opens a web page.
 */
package com.galvemex.phonak.dsapp.views.bluetoothclassicpairing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.common.preferences.BluetoothClassicPreference;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.discoverpair.ModalRechargeableDialog;
import com.galvemex.phonak.dsapp.views.hearingaids.bluetoothclassic.BluetoothClassicPairingInfoFragment;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

/**
 * This activity shows the information steps before the hearing aids can be paired using classic bluetooth.
 */
public class BluetoothClassicPairingSettingsActivity
        extends AppCompatActivity
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bluetooth_classic_pairing_settings);

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard the restored one; layouts without the
        // container skip this.
        if (findViewById(R.id.fragment_container) != null &&
                savedInstanceState == null) {
            this.addBluetoothClassicSettingsFragment();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_classic_continue:
                // Records the step as shown, then hands off to the navigator and finishes this
                // screen.
                BluetoothClassicPreference.setBluetoothClassicSettingsAlreadyShown(this);
                ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.BluetoothClassic, this);
                finish();
                break;
            case R.id.bt_classic_got_it:
                // Pops the info fragment entry, then replaces the container again with a new
                // settings fragment.
                getSupportFragmentManager().popBackStack();
                this.addBluetoothClassicSettingsFragment();
                break;
            case R.id.bt_classic_learn_more:
                addBluetoothClassicInfoFragment();
                break;
            case R.id.btn_rechargeable:
                onRechargeableHelpClick(true);
                break;
            case R.id.btn_non_rechargeable:
                onRechargeableHelpClick(false);
                break;
            case R.id.btn_learn_more:
                String url = this.getResources().getString(R.string.bluetooth_classic_settings_link_android);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            default:
                break;
        }
    }

    private void onRechargeableHelpClick(boolean isRechargeable) {
        ModalRechargeableDialog dialog = new ModalRechargeableDialog();
        Bundle bundle = new Bundle();
        // Passes the battery type to the dialog under the key "RECHARGEABLE".
        bundle.putBoolean("RECHARGEABLE", isRechargeable);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Dialog");
    }

    private void addBluetoothClassicInfoFragment() {
        BluetoothClassicPairingInfoFragment bluetoothClassicPairingInfoFragment = BluetoothClassicPairingInfoFragment.getInstance(false);
        // Added to the back stack, so back or the got-it button returns to the settings screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bluetoothClassicPairingInfoFragment).addToBackStack(bluetoothClassicPairingInfoFragment.getClass().getName()).commit();
    }

    private void addBluetoothClassicSettingsFragment() {
        BluetoothClassicPairingSettingsFragment bluetoothClassicPairingSettingsFragment = new BluetoothClassicPairingSettingsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bluetoothClassicPairingSettingsFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // With nothing on the back stack the settings screen is showing; the task moves to the
        // background and this activity is not finished.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
