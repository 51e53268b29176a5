/*
 * Shows a screen that asks the user to switch Bluetooth on and reports progress until it is on.
 * While resumed, the activity is registered as a reachability observer with the shared Factory
 * instance. The Bluetooth flag it receives through initializeReachability or
 * didChangeBluetoothReachability decides whether the status row is visible and whether the button
 * asks to enable Bluetooth or finishes with RESULT_OK. Tapping the button while Bluetooth is off
 * shows a rotating spinner and disables the button until a change callback switches the view to
 * the on or off state.
 */
package com.galvemex.distancesupport.app.shared.bluetooth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.ReachabilityObserver;

public class BluetoothActivity extends AppCompatActivity implements ReachabilityObserver {

    private static final String TAG = BluetoothActivity.class.getSimpleName();

    private View statusLayout;
    private ImageView statusImage;
    private TextView statusText;
    private Button button;

    /**
     * True when the bindObserver call in onResume returned true; change callbacks only update the
     * flag and the view while this holds.
     */
    private boolean didBindReachability = false;
    /**
     * Last Bluetooth state received from the observer callbacks; false until one arrives.
     */
    private boolean bluetoothReachabiltiy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        this.statusLayout = findViewById(R.id.status_layout);
        this.statusImage = (ImageView) findViewById(R.id.status_image);
        this.statusText = (TextView) findViewById(R.id.status_text);
        this.button = (Button) findViewById(R.id.button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        didBindReachability = Factory.instance.getReachability().bindObserver(this);
        // The status row shows only when Bluetooth is already known to be on, and the button then
        // reads as Next instead of Activate.
        this.statusLayout.setVisibility(bluetoothReachabiltiy ? View.VISIBLE:View.INVISIBLE);
        this.button.setText(bluetoothReachabiltiy ? R.string.bluetooth_next_button : R.string.bluetooth_activate_button);
    }

    @Override
    protected void onPause() {
        didBindReachability = Factory.instance.getReachability().unbindObserver(this);
        super.onPause();
    }

    private void onStateOn() {
        statusImage.clearAnimation();
        statusImage.setImageResource(R.drawable.status_spinner_success);
        statusText.setText(R.string.bluetooth_progress_activated);
        statusLayout.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setText(R.string.bluetooth_next_button);
    }

    private void onStateTurningOn() {
        // The rotate animation runs on the status image until onStateOn clears it.
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        statusImage.startAnimation(rotation);
        statusImage.setImageResource(R.drawable.status_spinner_progress);
        statusText.setText(R.string.bluetooth_progress_activating);
        statusLayout.setVisibility(View.VISIBLE);
        // Disabling blocks repeated enable requests while activation is pending; an on or off
        // callback enables it again.
        button.setEnabled(false);
        button.setText(R.string.bluetooth_activate_button);
    }

    private void onStateOff() {
        statusLayout.setVisibility(View.INVISIBLE);
        button.setEnabled(true);
        button.setText(R.string.bluetooth_activate_button);
    }

    /**
     * With Bluetooth on, the button returns RESULT_OK and closes the screen. Otherwise the
     * progress state is shown before the enable request, so a quick on callback can still replace
     * it with the success state.
     */
    public void onClick(View view) {

        if (bluetoothReachabiltiy) {
            setResult(RESULT_OK);
            finish();
        }
        else {
            onStateTurningOn();
            Factory.instance.getReachability().setBluetoothEnabled(true);
        }
    }

    // ReachabilityObserver
    @Override
    public boolean initializeReachability(boolean bluetoothReachabiltiy,
                                          ReachabilityObserver.Reachability internetReachability,
                                          String carrier, String cellStandard) {
        this.bluetoothReachabiltiy = bluetoothReachabiltiy;
        return true;
    }

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachabiltiy) {
        // While not bound, a change is only logged, leaving the flag and the view untouched.
        if (!didBindReachability)
            Log.w(TAG, "didChangeBluetoothReachability() bluetoothReachabiltiy=" + bluetoothReachabiltiy);
        else {
            this.bluetoothReachabiltiy = bluetoothReachabiltiy;
            if (bluetoothReachabiltiy)
                onStateOn();
            else
                onStateOff();
        }
    }

    @Override
    public void didChangeInternetReachability(Reachability internetReachability, String carrier, String cellStandard) {
    }

    @Override
    public void onBackPressed() {
        // Prevent Back button from doing anything
    }
}
