/*
 * Asks the user to turn Bluetooth on and follows what the reachability model reports. The activity
 * registers itself as a ReachabilityObserver in onCreate and keeps the last reported Bluetooth
 * state in bluetoothReachability; change callbacks switch the status area between off and on, and
 * a click shows the activating state. The one button either requests enabling Bluetooth or, once
 * it is on, closes the screen; back is disabled, so that button is the only way out.
 */
package com.galvemex.phonak.dsapp.views.bluetooth;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.phonak.dsapp.R;

public class BluetoothActivity extends AppCompatActivity implements ReachabilityObserver {

	private static final String TAG = BluetoothActivity.class.getSimpleName();

	/**
	 * Result of bindObserver; while false, Bluetooth change callbacks are only logged and change
	 * nothing.
	 */
	private boolean didBindReachability = false;

	private View statusLayout;
	private ImageView statusImage;
	private TextView statusText;
	private Button button;

	/**
	 * Last Bluetooth state reported by the reachability model; it decides what onClick does.
	 */
	private boolean bluetoothReachability = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth);

		this.statusLayout = findViewById(R.id.status_layout);
		this.statusImage = findViewById(R.id.status_image);
		this.statusText = findViewById(R.id.status_text);
		this.button = findViewById(R.id.button);

		this.didBindReachability = Factory.instance.getReachability().bindObserver(this);

		// Without an earlier initializeReachability call the flag is still false, so the status
		// area starts hidden and the button asks to activate.
		this.statusLayout.setVisibility(this.bluetoothReachability ? View.VISIBLE : View.INVISIBLE);
		this.button.setText(this.bluetoothReachability ? R.string.bluetooth_next_button : R.string.bluetooth_activate_button);
	}

	@Override
	protected void onDestroy() {
		this.didBindReachability = Factory.instance.getReachability().unbindObserver(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// disable back button
	}

	private void onStateOn() {
		// Stops the spinner rotation started in onStateTurningOn before the success image replaces
		// it.
		this.statusImage.clearAnimation();
		this.statusImage.setImageResource(R.drawable.status_spinner_success);
		this.statusText.setText(R.string.bluetooth_progress_activated);
		this.statusLayout.setVisibility(View.VISIBLE);
		this.button.setEnabled(true);
		this.button.setText(R.string.bluetooth_next_button);
	}

	private void onStateTurningOn() {
		Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		this.statusImage.startAnimation(rotation);
		this.statusImage.setImageResource(R.drawable.status_spinner_progress);
		this.statusText.setText(R.string.bluetooth_progress_activating);
		this.statusLayout.setVisibility(View.VISIBLE);
		// The button stays enabled so the request can be repeated if Bluetooth does not turn on.
		this.button.setEnabled(true);
		this.button.setText(R.string.bluetooth_activate_button);
	}

	private void onStateOff() {
		this.statusLayout.setVisibility(View.INVISIBLE);
		this.button.setEnabled(true);
		this.button.setText(R.string.bluetooth_activate_button);
	}

	public void onClick(View v) {
		if (this.bluetoothReachability) {
			this.finish();
		} else {
			// The spinner is shown first, so the activating state is visible before the enable
			// request is sent.
			this.onStateTurningOn();
			Factory.instance.getReachability().setBluetoothEnabled(true);
		}
	}

	//
	// ReachabilityObserver Interface
	//

	@Override
	public boolean initializeReachability(boolean bluetooth, Reachability internetReachability) {
		// Only the Bluetooth flag is kept; the internet state is ignored here.
		this.bluetoothReachability = bluetooth;
		return true;
	}

	@Override
	public void didChangeBluetoothReachability(boolean reachability) {
		if (!this.didBindReachability) {
			Log.w(TAG, "didChangeBluetoothReachability() bluetoothReachability=" + reachability);
			return;
		}

		this.bluetoothReachability = reachability;

		if (reachability) {
			this.onStateOn();
		} else {
			this.onStateOff();
		}
	}

	@Override
	public void didChangeInternetReachability(Reachability reachability) {}

}
