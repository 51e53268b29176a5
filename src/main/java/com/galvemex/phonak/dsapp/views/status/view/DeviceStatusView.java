/*
 * Shows one device's name, connection state text and progress spinner. The constructor creates a
 * presenter for the given serial number and inflates the left or right layout. The view hands
 * itself to the presenter on attach and null on detach. The display changes only through `setName`
 * and `setState`, which write into the inflated child views.
 */
package com.galvemex.phonak.dsapp.views.status.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.common.ui.spinners.SpinnerView;
import com.galvemex.phonak.dsapp.views.status.presenter.DeviceStatusPresenter;
import com.galvemex.remotesupport.model.device.Device;

/**
 * Device status view.
 */
public class DeviceStatusView extends LinearLayout {

    private DeviceStatusPresenter presenter;

    private SpinnerView spinner;
    private TextView name;
    private TextView state;

    /**
     * Constructor.
     *
     * @param context      The context.
     * @param serialNumber The serial number this view represents.
     * @param left         Whether this is the left device.
     */
    public DeviceStatusView(Context context, String serialNumber, boolean left) {
        super(context);
        init(context, serialNumber, left);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter holds this view only while it is attached to a window.
        presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter releases the view before the superclass finishes detaching.
        presenter.setView(null);
        super.onDetachedFromWindow();
    }

    /**
     * Sets the name to be displayed.
     *
     * @param name The name.
     */
    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Sets the state to be visualized.
     */
    public void setState(Device.State dsmState) {
        SpinnerView.State spinnerState;
        int state;
        // Each connection state maps to a spinner mode and a string resource: idle when
        // disconnected, progress while connecting or disconnecting, and success when connected.
        // Any state not listed shows the error spinner and the error text.
        switch (dsmState) {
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
                break;
        }
        spinner.setState(spinnerState);
        this.state.setText(state);
    }

    /**
     * The left flag picks between two layout resources. Both must contain the spinner, name and
     * state ids, because the three lookups below are used directly by setName and setState.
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
