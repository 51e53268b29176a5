/*
 * Shows the side label and state of one device, picked by serial number, from the connection
 * model. setView with a view registers once and pushes the cached values, while null unregisters.
 * initializeDevices fills the cache from the first device with a matching serial, and
 * didChangeDevice refreshes the cache and pushes it again.
 */
package com.galvemex.phonak.dsapp.views.status.presenter;

import android.util.Log;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.status.view.DeviceStatusView;
import com.galvemex.remotesupport.model.connection.ConnectionObserver;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.factory.Factory;

import java.util.List;

public class DeviceStatusPresenter implements ConnectionObserver {

    private static final String TAG = DeviceStatusPresenter.class.getSimpleName();

    /**
     * Compared with each device's serial number; a device with any other serial is ignored.
     */
    private final String serialNumber;

    private DeviceStatusView view;
    private boolean didRegisterConnection;

    private String name;
    private Device.State state;

    public DeviceStatusPresenter(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setView(DeviceStatusView view) {
        this.view = view;

        if (view != null) {
            // Registers only once while a view is set. update then pushes whatever name and state
            // are cached by that time.
            if (!didRegisterConnection) {
                didRegisterConnection = Factory.getConnection().registerObserver(this);
                update();
            }
        } else {
            if (didRegisterConnection) {
                didRegisterConnection = Factory.getConnection().unregisterObserver(this);
            }
        }
    }

    //
    // ConnectionObserver
    //

    @Override
    public boolean initializeDevices(List<Device> devices) {

        for (Device device : devices) {

            if (serialNumber.equals(device.getSerialNumber())) {
                Log.i(TAG, "initializeDevices() device=" + device);

                // Any position other than LEFT, including RIGHT, gets the right-side label.
                if (device.getPosition() == Device.Position.LEFT) {
                    name = view.getResources().getString(R.string.connection_status_label_left);
                } else {
                    name = view.getResources().getString(R.string.connection_status_label_right);
                }

                state = device.getState();
                // true reports that this serial was found. When no device matches, the list is
                // logged and false is returned.
                return true;
            }
        }

        Log.e(TAG, "initializeDevices serialNumber=" + serialNumber + " devices=" + devices);
        return false;
    }

    @Override
    public void didAddDevice(Device device) {

    }

    @Override
    public void didRemoveDevice(Device device) {

    }

    @Override
    public void didChangeDevice(Device device, String s) {

        // Changes that arrive while not registered are logged and dropped, and the cached values
        // stay as they are.
        if(!didRegisterConnection) {
            Log.w(TAG, "didChangeDevice() didRegisterConnection=false device=" + device + "error='" + s + "'");
            return;
        }

        if (serialNumber.equals(device.getSerialNumber())) {
            Log.i(TAG, "didChangeDevice() device=" + device);

            if (device.getPosition() == Device.Position.LEFT) {
                name = view.getResources().getString(R.string.connection_status_label_left);
            } else {
                name = view.getResources().getString(R.string.connection_status_label_right);
            }

            state = device.getState();
            update();
        }
    }

    //
    // Private
    //

    private void update() {

        // Guarded by the registration flag so nothing is pushed to the view before registration
        // succeeds.
        if (didRegisterConnection) {
            view.setName(name);
            view.setState(state);
        }
    }
}
