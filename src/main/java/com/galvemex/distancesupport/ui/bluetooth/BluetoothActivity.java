/*
 * Full-screen prompt that asks the user to switch Bluetooth on and blocks other use until it is
 * on. In onCreate it binds itself as an observer of the shared reachability object from Factory
 * and draws the status area and button from the current Bluetooth flag. Reachability callbacks
 * then switch the view between the off, turning-on and on states. The button either requests
 * Bluetooth or, once it is on, closes the screen; the back key is swallowed, so that click is the
 * way out. onDestroy unbinds the observer.
 */
package com.galvemex.distancesupport.ui.bluetooth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.distancesupport.ui.R;

public class BluetoothActivity extends AppCompatActivity implements ReachabilityObserver {

    private final static String TAG = BluetoothActivity.class.getSimpleName();

    /**
     * Result of bindObserver; while it is false, Bluetooth change callbacks are logged and
     * ignored.
     */
    private boolean didBindReachability = false;
    /**
     * Last reported Bluetooth state. It starts false, so the screen opens in the off layout unless
     * initializeReachability has set it to true before the lines after binding run.
     */
    private boolean bluetoothReachabiltiy = false;

    private View statusLayout;
    private ImageView statusImage;
    private TextView statusText;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);

        statusLayout = findViewById(R.id.status_layout);
        statusImage = findViewById(R.id.status_image);
        statusText = findViewById(R.id.status_text);
        button = findViewById(R.id.button);

        didBindReachability = Factory.instance.getReachability().bindObserver(this);

        // With Bluetooth already on, the status row shows and the button offers to continue;
        // otherwise the row is hidden and the button offers to activate.
        statusLayout.setVisibility(bluetoothReachabiltiy ? View.VISIBLE : View.INVISIBLE);
        button.setText(bluetoothReachabiltiy ? R.string.bluetooth_next_button : R.string.bluetooth_activate_button);
    }

    @Override
    protected void onDestroy() {
        //must call unbindObserver
        didBindReachability = Factory.instance.getReachability().unbindObserver(this);
        super.onDestroy();
    }

    private void onStateOn() {
        // Stops the rotation started in onStateTurningOn before swapping in the success image.
        statusImage.clearAnimation();
        statusImage.setImageResource(R.drawable.status_spinner_success);
        statusText.setText(R.string.bluetooth_progress_activated);
        statusLayout.setVisibility(View.VISIBLE);

        button.setEnabled(true);
        button.setText(R.string.bluetooth_next_button);
    }

    private void onStateTurningOn() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);

        statusImage.startAnimation(rotateAnimation);
        statusImage.setImageResource(R.drawable.status_spinner_progress);
        statusText.setText(R.string.bluetooth_progress_activating);
        statusLayout.setVisibility(View.VISIBLE);

        button.setEnabled(true);
        button.setText(R.string.bluetooth_activate_button);
    }

    private void onStateOff() {
        statusLayout.setVisibility(View.INVISIBLE);
        button.setEnabled(true);
        button.setText(R.string.bluetooth_activate_button);
    }

    @Override
    public void onBackPressed() {
        //disable back button, this screen needs to be closed programmatically
    }

    public void onClick(View view) {
        // The stored flag, not the button text, decides the action: on closes the screen, off asks
        // the reachability object to enable Bluetooth.
        if (bluetoothReachabiltiy) {
            finish();
        } else {
            // Shows the spinner before the request; the button stays enabled so the request can
            // be repeated if Bluetooth does not turn on.
            onStateTurningOn();
            Factory.instance.getReachability().setBluetoothEnabled(true);
        }
    }

    @Override
    public void didChangeInternetReachability(ReachabilityObserver.Reachability newReachability) {
        // nothing
    }

    @Override
    public boolean initializeReachability(boolean bluetoothReachabiltiy, ReachabilityObserver.Reachability reachaiblity) {
        // Stores only the initial Bluetooth state; the internet reachability argument is ignored
        // and true is returned unconditionally.
        this.bluetoothReachabiltiy = bluetoothReachabiltiy;
        return true;
    }

    @Override
    public void didChangeBluetoothReachability(boolean newBluetoothReachabiltiy) {
        if (!didBindReachability) {
            Log.w(TAG, "didChangeBluetoothReachability() bluetoothReachabiltiy=" + newBluetoothReachabiltiy);
            return;
        }

        // The flag is updated before the view so that a following onClick sees the new state.
        bluetoothReachabiltiy = newBluetoothReachabiltiy;

        if (newBluetoothReachabiltiy) {
            onStateOn();
        } else {
            onStateOff();
        }
    }
}
