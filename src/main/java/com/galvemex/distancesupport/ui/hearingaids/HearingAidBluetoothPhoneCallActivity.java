/*
 * Lets the user choose fixed or adaptive bandwidth for Bluetooth phone calls, shown as two text
 * buttons with a checkmark on the active choice. The buttons start disabled with nothing checked.
 * On start the setting is read through Monitoring, and the buttons are then enabled with the
 * agreed selection, or with no checkmark if the read is inconsistent. A click disables both
 * buttons, checks the clicked one and writes the choice; the write callback enables them again and
 * clears the checkmark on failure. On stop, pending read and write requests are cancelled.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.galvemex.distancesupport.common.dto.HfpSupportWideBandSpeech;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.monitoring.Monitoring;
import com.galvemex.distancesupport.ui.R;

import java.util.Map;

public class HearingAidBluetoothPhoneCallActivity extends AppCompatActivity {

    private static final String TAG = HearingAidBluetoothPhoneCallActivity.class.getSimpleName();

    /**
     * UNKNOWN puts a checkmark on neither button.
     */
    enum Selection { UNKNOWN, FIXED_BANDWIDTH, ADAPTIVE_BANDWIDTH }

    private TextView fixedBandwidthButton;
    private TextView adaptiveBandwidthButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing_aids_bluetooth_phone_call);

        fixedBandwidthButton = (TextView) findViewById(R.id.btn_fixed_bandwidth);
        fixedBandwidthButton.setOnClickListener(v -> writeHfpSupportWideBandSpeech(Selection.FIXED_BANDWIDTH));

        adaptiveBandwidthButton = (TextView) findViewById(R.id.btn_adaptive_bandwidth);
        adaptiveBandwidthButton.setOnClickListener(v -> writeHfpSupportWideBandSpeech(Selection.ADAPTIVE_BANDWIDTH));

        // Disabled with no checkmark until the read started in onStart completes.
        updateUI(false, Selection.UNKNOWN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        readHfpSupportWideBandSpeech();
    }

    private void readHfpSupportWideBandSpeech() {
        Factory.instance.getMonitoring().readHfpSupportWideBandSpeech(hfpSupportWideBandSpeechDict -> {
            // UNKNOWN lets the first error-free device set the value; an empty map leaves it
            // UNKNOWN, so the buttons are enabled with no checkmark.
            Selection selection = Selection.UNKNOWN;
            boolean didError = false;

            for (Map.Entry<String, HfpSupportWideBandSpeech> entry : hfpSupportWideBandSpeechDict.entrySet()) {
                if (!entry.getValue().hasError()) {
                    Selection newSelection = entry.getValue().isAdaptiveBandwidthEnabled() ?
                            Selection.ADAPTIVE_BANDWIDTH : Selection.FIXED_BANDWIDTH;
                    // A later device that disagrees counts as an error; for example, one adaptive
                    // and one fixed ends as UNKNOWN.
                    if (selection != Selection.UNKNOWN && !selection.equals(newSelection)) {
                        didError = true;
                        break;
                    }
                    selection = newSelection;
                } else {
                    didError = true;
                    break;
                }
            }

            // The buttons are enabled even after an error so the user can still write a value;
            // only the checkmark is cleared.
            if (didError) {
                Log.e(TAG, "Failed to read HfpSupportWideBandSpeech due to an error");
                updateUI(true, Selection.UNKNOWN);
            } else {
                updateUI(true, selection);
            }
        });
    }

    private void writeHfpSupportWideBandSpeech(Selection selection) {
        // Disabling the buttons during the write blocks a second click before the callback
        // arrives.
        updateUI(false, selection);

        // Any selection other than ADAPTIVE_BANDWIDTH writes false; the click handlers pass only
        // the two concrete values.
        boolean adaptiveBandwidthEnabled = selection == Selection.ADAPTIVE_BANDWIDTH;
        Factory.instance.getMonitoring().writeHfpSupportWideBandSpeech(adaptiveBandwidthEnabled, errorHasOccurred -> {
            if (errorHasOccurred) {
                Log.e(TAG, "Failed to write HfpSupportWideBandSpeech due to an error");
                updateUI(true, Selection.UNKNOWN);
            } else {
                updateUI(true, selection);
            }
        });
    }

    @Override
    public void onStop() {
        Factory.instance.getMonitoring().cancelRequestsOfType(Monitoring.RequestType.READ_HFP_SUPPORT_WIDE_BAND_SPEECH);
        Factory.instance.getMonitoring().cancelRequestsOfType(Monitoring.RequestType.WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH);
        super.onStop();
    }

    private void updateUI(boolean enabled, Selection selection) {
        fixedBandwidthButton.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
        fixedBandwidthButton.setEnabled(enabled);
        // A null tint list drops the gray tint when enabled; disabled buttons tint their drawables
        // light gray.
        fixedBandwidthButton.setCompoundDrawableTintList(enabled ? null : ColorStateList.valueOf(Color.LTGRAY));

        adaptiveBandwidthButton.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
        adaptiveBandwidthButton.setEnabled(enabled);
        adaptiveBandwidthButton.setCompoundDrawableTintList(enabled ? null : ColorStateList.valueOf(Color.LTGRAY));

        boolean fixedBandwidthButtonChecked = selection == Selection.FIXED_BANDWIDTH;
        // Resource id 0 means no drawable, so only the selected button shows the end-side
        // checkmark.
        fixedBandwidthButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                fixedBandwidthButtonChecked ? R.drawable.checkmark : 0, 0);
        boolean adaptiveBandwidthButtonChecked = selection == Selection.ADAPTIVE_BANDWIDTH;
        adaptiveBandwidthButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                adaptiveBandwidthButtonChecked ? R.drawable.checkmark : 0, 0);
    }
}
