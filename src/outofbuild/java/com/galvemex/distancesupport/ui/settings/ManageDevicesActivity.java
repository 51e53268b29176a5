/*
 * Lists the devices paired through Factory's pairing component and lets the user remove all of
 * them. The activity is bound as a PairingObserver only between onResume and onPause. The pairing
 * component supplies the list through initializePairing and reports additions and removals, which
 * are applied to the DeviceAdapter. Confirming the removal dialog unpairs everything, clears the
 * saved pairing preferences, sets a result code, clears the navigation stack and finishes.
 */
package com.galvemex.distancesupport.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.common.preferences.PairingPreferences;
import com.galvemex.distancesupport.model.Device;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.PairingObserver;
import com.galvemex.distancesupport.model.ScannedDevice;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import java.util.List;

/**
 * Activity that displays the bonded (coupled) devices
 */

public class ManageDevicesActivity extends AppCompatActivity implements MessageBox.DialogListener, PairingObserver {
    static final String TAG = ManageDevicesActivity.class.getSimpleName();

    /**
     * Passed to setResult after every device has been unpaired.
     */
    static final int RESULT_CODE_START_DISCOVER_PAIR = 10001;

    private ListView listView;

    private AlertDialog dialog;
    private DeviceAdapter adapter;

    /**
     * Holds the return value of the last bind or unbind call. The add and remove callbacks ignore
     * events while it is false.
     */
    private boolean didBindPairing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_manage_devices);
        this.listView = (ListView) this.findViewById(R.id.managed_devices_list);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binding here and unbinding in onPause limit pairing updates to the period when the
        // screen is in the foreground.
        this.didBindPairing = Factory.instance.getPairing().bindObserver(this);
    }

    @Override
    protected void onPause() {
        this.didBindPairing = Factory.instance.getPairing().unbindObserver(this);

        super.onPause();
    }

    /**
     * Remove button was clicked
     *
     * @param view The button view
     */
    public void onRemoveButtonClicked(View view) {
        // The dialog is kept in a field so that both button callbacks can dismiss it.
        this.dialog = this.getRemoveHearingAidsDialog();
        this.dialog.show();
    }

    private AlertDialog getRemoveHearingAidsDialog() {
        MessageBox dialogAlert = new MessageBox(this, R.layout.dialog_alert_2_button, R.drawable.icon_warning, R.string.settings_app_your_hearing_aids_remove_confirmation_dialog_title, R.string.settings_app_your_hearing_aids_remove_confirmation_dialog_body, R.string.settings_app_your_hearing_aids_remove_button, R.string.settings_app_your_hearing_aids_remove_confirmation_dialog_cancel_button, this);
        return dialogAlert.createDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        this.dialog.dismiss();

        // Devices are unpaired before the stored pairing preferences are cleared and before the
        // result is set.
        Factory.instance.getPairing().unpairAll();
        PairingPreferences.clear(getApplicationContext());

        setResult(RESULT_CODE_START_DISCOVER_PAIR);

        NavigationHelper.clearStack(this);

        finish();
    }

    @Override
    public void onNegativeButtonClicked() {
        this.dialog.dismiss();
    }

    @Override
    public boolean initializePairing(List<Device> devices) {

        // Builds a fresh adapter over the given list each time. The add and remove callbacks use
        // this adapter, so they depend on initializePairing having run first.
        this.adapter = new DeviceAdapter(this, devices);
        listView.setAdapter(this.adapter);

        return true;
    }

    @Override
    public void didAddPairedDevice(Device device) {

        if (!this.didBindPairing) {
            Log.w(TAG, "didAddPairedDevice() didBindPairing=false device=" + device);
            return;
        }

        this.adapter.add(device);
    }

    @Override
    public void didFailPairScannedDevice(ScannedDevice scannedDevice, String errorMessage) {
    }

    @Override
    public void didRemovePairedDevice(Device device) {

        // The event is logged before the bind check, so removals are counted even when the list is
        // not updated.
        logAnalytics("DapPairingRemoved", null);

        if (!this.didBindPairing) {
            Log.w(TAG, "didRemovePairedDevice() didBindPairing=false device=" + device);
            return;
        }
        this.adapter.remove(device);
    }

    private void logAnalytics(String status, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("DapStatusKey", status);
        if (error != null) {
            bundle.putString("DapErrorKey", error);
        }
        // Sends event "Dap" with the status key, and adds the error key only when error is
        // non-null.
        Factory.instance.getLogger().logEvent("Dap", bundle);
    }
}
