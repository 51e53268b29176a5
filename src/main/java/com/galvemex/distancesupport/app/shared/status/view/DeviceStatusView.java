/*
 * Shows one device's name and connection state as a label plus a spinner, built from one of two
 * mirrored layouts. Each instance creates its own presenter for a single serial number. It
 * registers itself with that presenter when attached to a window and clears the registration on
 * detach. setName and setState write straight into the inflated child views.
 */
package com.galvemex.distancesupport.app.shared.status.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.status.presenter.DeviceStatusPresenter;
import com.galvemex.distancesupport.app.shared.ui.spinners.SpinnerView;
import com.galvemex.distancesupport.model.Device;

/**
 * The only constructor takes a serial number and a side, so this view cannot be inflated from XML.
 * The annotation silences the lint check for the missing standard constructors.
 */
@SuppressLint("ViewConstructor")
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
        super.onAttachedToWindow();
        this.presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detaches, so the presenter stops referring to this
        // view once it leaves the window.
        this.presenter.setView(null);
        super.onDetachedFromWindow();
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Maps each device state to a label resource and a spinner animation. Any value outside the
     * four listed cases gets the error label and the ERROR spinner. The state must not be null,
     * because switching on a null enum throws NullPointerException.
     */
    public void setState(Device.State state) {
        int s;
        SpinnerView.State as;
        switch (state) {
            case DISCONNECTED:
                s = R.string.device_state_disconnected;
                as = SpinnerView.State.IDLE;
                break;
            case CONNECTING:
                s = R.string.device_state_connecting;
                as = SpinnerView.State.PROGRESS;
                break;
            case DISCONNECTING:
                s = R.string.device_state_disconnecting;
                as = SpinnerView.State.PROGRESS;
                break;
            case CONNECTED:
                s = R.string.device_state_connected;
                as = SpinnerView.State.SUCCESS;
                break;
            default:
                s = R.string.device_state_error;
                as = SpinnerView.State.ERROR;
                break;
        }
        spinner.setState(as);
        this.state.setText(s);
    }

    /**
     * The presenter is created before inflation, so it exists by the time onAttachedToWindow calls
     * setView. The left flag picks device_left or device_right. Both layouts must contain views
     * with the ids spinner, name and state, because the setters use these fields directly.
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
