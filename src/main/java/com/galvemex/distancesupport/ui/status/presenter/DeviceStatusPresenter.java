/*
 * Tracks one device, picked by serial number, and pushes its side label and connection state to a
 * DeviceStatusView. Passing a view to setView registers this object as a connection observer and
 * pushes the current values; passing null unregisters it. initializeDevices takes the label and
 * state from the matching device, and didChangeDevice refreshes them and pushes again.
 * didRegisterConnection gates every push, so nothing reaches the view unless registration returned
 * true.
 */
package com.galvemex.distancesupport.ui.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.model.connection.ConnectionObserver;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.status.view.DeviceStatusView;

import java.util.List;

public class DeviceStatusPresenter implements ConnectionObserver {

    private final static String TAG = DeviceStatusPresenter.class.getSimpleName();

    /**
     * Compared with Device.getSerialNumber to pick this presenter's device out of every list and
     * event.
     */
    private final String serialNumber;

    private DeviceStatusView view;

    /**
     * Holds whatever the last register or unregister call returned.
     */
    private boolean didRegisterConnection;

    private String name;
    private Device.State state;

    public DeviceStatusPresenter(final String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setView(final DeviceStatusView view) {
        this.view = view;
        if (this.view != null) {

            if (!this.didRegisterConnection) {
                // view is assigned before registering because initializeDevices reads
                // view.getResources() to build the side label.
                this.didRegisterConnection = Factory.instance.getConnection().registerObserver(this);

                // If no device has matched yet, name and state are still null when pushed here.
                this.update();
            }

        } else {

            if (this.didRegisterConnection) {
                this.didRegisterConnection = Factory.instance.getConnection().unregisterObserver(this);
            }

        }
    }

    @Override
    public boolean initializeDevices(final List<Device> devices) {

        for (Device device : devices) {
            if (this.serialNumber.equals(device.getSerialNumber())) {

                Log.i(TAG, "initializeDevices() device=" + device);

                // Any position other than LEFT gets the right-side label.
                if (device.getPosition() == Device.Position.LEFT) {
                    this.name = view.getResources().getString(R.string.connection_status_label_left);
                } else {
                    this.name = view.getResources().getString(R.string.connection_status_label_right);
                }

                this.state = device.getState();

                return true;
            }
        }

        // No device matched, so false is returned and the earlier name and state are kept.
        Log.e(TAG, "initializeDevices serialNumber=" + this.serialNumber + " devices=" + devices);

        return false;
    }

    @Override
    public void didAddDevice(final Device device) {

    }

    @Override
    public void didRemoveDevice(final Device device) {

    }

    @Override
    public void didChangeDevice(final Device device, final String error) {

        // Changes that arrive while not registered are logged and dropped, so the view is left
        // alone.
        if (!this.didRegisterConnection) {
            Log.w(TAG, "didChangeDevice() didRegisterConnection=false device=" + device + "error='" + error + "'");
            return;
        }

        // Events for other serial numbers are ignored without a push.
        if (this.serialNumber.equals(device.getSerialNumber())) {

            Log.i(TAG, "didChangeDevice() device=" + device);

            if (device.getPosition() == Device.Position.LEFT) {
                this.name = view.getResources().getString(R.string.connection_status_label_left);
            } else {
                this.name = view.getResources().getString(R.string.connection_status_label_right);
            }

            this.state = device.getState();

            this.update();

        }
    }

    private void update() {
        // Pushes both values together; nothing is sent unless registration succeeded.
        if (this.didRegisterConnection) {
            this.view.setName(this.name);
            this.view.setState(this.state);
        }
    }
}
