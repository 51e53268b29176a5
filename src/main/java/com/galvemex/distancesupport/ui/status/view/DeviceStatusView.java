/*
 * Shows one device's name and connection state as a spinner state and a text label. Each instance
 * creates its own presenter for one serial number, hands itself to the presenter on attach and
 * releases it on detach. `left` chooses between two layouts, and setName and setState fill the
 * inflated name, state and spinner views.
 */
package com.galvemex.distancesupport.ui.status.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerView;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.status.presenter.DeviceStatusPresenter;

/**
 * Displays the name and connection state of a single device.
 */
public class DeviceStatusView extends LinearLayout {

	private DeviceStatusPresenter presenter;

	private SpinnerView spinner;
	private TextView name;
	private TextView state;

	public DeviceStatusView(Context context, String serialNumber, boolean left) {
		super(context);
		init(context, serialNumber, left);
	}

	@Override
	protected void onAttachedToWindow() {
		// The presenter gets this view only while it is attached; detach passes null before the
		// base detach runs.
		super.onAttachedToWindow();
		presenter.setView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		presenter.setView(null);
		super.onDetachedFromWindow();
	}

	public void setName(String name) {
		this.name.setText(name);
	}

	/**
	 * Each connection state maps to a spinner state and a string resource, and any state not
	 * listed shows the error spinner and error text.
	 */
	public void setState(Device.State deviceState) {
		SpinnerView.State spinnerState;
		int state;

		switch (deviceState) {
			case DISCONNECTED:
				spinnerState = SpinnerView.State.IDLE;
				state = R.string.device_state_disconnected;
				break;
			case CONNECTING:
				spinnerState = SpinnerView.State.PROGRESS;
				state = R.string.device_state_connecting;
				break;
			case DISCONNECTING:
				spinnerState = SpinnerView.State.PROGRESS;
				state = R.string.device_state_disconnecting;
				break;
			case CONNECTED:
				spinnerState = SpinnerView.State.SUCCESS;
				state = R.string.device_state_connected;
				break;
			default:
				spinnerState = SpinnerView.State.ERROR;
				state = R.string.device_state_error;
		}

		spinner.setState(spinnerState);

		this.state.setText(state);
	}

	/**
	 * The presenter and child views are set up in the constructor, so they exist before
	 * onAttachedToWindow uses the presenter.
	 */
	private void init(Context context, String serialNumber, boolean left) {
		presenter = new DeviceStatusPresenter(serialNumber);

		if (left) {
			inflate(context, R.layout.device_left, this);
		} else {
			inflate(context, R.layout.device_right, this);
		}

		spinner = (SpinnerView) findViewById(R.id.spinner);
		name = (TextView) findViewById(R.id.name);
		state = (TextView) findViewById(R.id.state);
	}
}
