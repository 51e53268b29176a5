/*
 * Lists the paired hearing aids and lets the user unpair them all. While resumed the activity is
 * bound as a PairingObserver: initializePairing builds the adapter from the paired list it is
 * given, and later add and remove callbacks edit that adapter only while didBindPairing is true.
 * Confirming the remove dialog unpairs every device, reports RESULT_CODE_START_DISCOVER_PAIR to
 * the caller, clears the navigation stack and finishes.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;
import com.galvemex.distancesupport.model.Device;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.PairingObserver;
import com.galvemex.distancesupport.model.ScannedDevice;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;

import java.util.List;

public class ManageDevicesActivity extends AppCompatActivity implements MessageBox.DialogListener, PairingObserver, SettingsToolbarFragment.ToolbarFragmentInfo {

    static final String TAG = ManageDevicesActivity.class.getSimpleName();
    /**
     * Result code sent back after unpairing everything; SettingsActivity reacts to it by opening
     * discovery and pairing.
     */
    static final int RESULT_CODE_START_DISCOVER_PAIR = 10001;

    private AlertDialog dialog;
    /**
     * Holds the last return value of bindObserver or unbindObserver; the add and remove callbacks
     * check it before touching the adapter.
     */
    private boolean didBindPairing = false;
    private DeviceAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_manage_devices);
        listView = (ListView) findViewById(R.id.managed_devices_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding in onResume and unbinding in onPause limits pairing callbacks to the time the
        // screen is in the foreground.
        didBindPairing = Factory.instance.getPairing().bindObserver(this);
    }

    @Override
    protected void onPause() {
        didBindPairing = Factory.instance.getPairing().unbindObserver(this);
        super.onPause();
    }

    public void onRemoveButtonClicked(View view) {
        // Kept in a field so both button callbacks can dismiss the same dialog.
        dialog = getRemoveHearingAidsDialog();
        dialog.show();
    }

    private AlertDialog getRemoveHearingAidsDialog() {
        // This activity is both the context and the listener, so the dialog's two buttons land in
        // onPositiveButtonClicked and onNegativeButtonClicked.
        MessageBox dialogAlert = new MessageBox(this,
                R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.settings_app_your_hearing_aids_remove_confirmation_dialog_title,
                R.string.settings_app_your_hearing_aids_remove_confirmation_dialog_body,
                R.string.settings_app_your_hearing_aids_remove_button,
                R.string.settings_app_your_hearing_aids_remove_confirmation_dialog_cancel_button,
                this);
        return dialogAlert.createDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        dialog.dismiss();
        Factory.instance.getPairing().unpairAll();
        // The result has to be set before finish for the caller to receive it in onActivityResult.
        setResult(RESULT_CODE_START_DISCOVER_PAIR);
        NavigationHelper.clearStack(this);
        finish();
    }

    @Override
    public void onNegativeButtonClicked() {
        dialog.dismiss();
    }

    @Override
    public boolean initializePairing(List<Device> pairedDevices) {
        // adapter stays null until this callback has run, and the add and remove callbacks below
        // assume it has.
        adapter = new DeviceAdapter(this, pairedDevices);
        listView.setAdapter(adapter);
        return true;
    }

    @Override
    public void didAddPairedDevice(Device device) {
        // A callback arriving while didBindPairing is false is only logged, and the list is left
        // unchanged.
        if (!didBindPairing) {
            Log.w(TAG, "didAddPairedDevice() didBindPairing=false device=" + device);
        } else {
            adapter.add(device);
        }
    }

    @Override
    public void didFailPairScannedDevice(ScannedDevice scannedDevice, String errorCode) {

    }

    @Override
    public void didRemovePairedDevice(Device device) {
        // The removal analytics event is logged whether or not the activity is bound.
        logAnalytics("DapPairingRemoved", null);
        if (!didBindPairing) {
            Log.w(TAG, "didRemovePairedDevice() didBindPairing=false device=" + device);
        } else {
            // ArrayAdapter.remove matches by equals, so the removed Device has to compare equal to
            // the one in the list for its row to disappear.
            adapter.remove(device);
        }

    }

    // Logs a pairing analytics event
    private void logAnalytics(String status, String error) {
        // Every call in this class passes a null error, so only the status key is sent.
        Bundle bundle = new Bundle();
        bundle.putString("DapStatusKey", status);
        if (error != null) {
            bundle.putString("DapErrorKey", error);
        }
        Factory.instance.getLogger().logEvent("Dap", bundle);
    }

    @Override
    public int getTitleRes() {
        return R.string.settings_app_your_hearing_aids_title;
    }
}
