/*
 * Mirrors the name and connection state of the one device whose serial number was given at
 * construction onto a DeviceStatusView. setView with a view registers this presenter as a
 * connection observer and pushes the stored values, and setView with null unregisters it.
 * initializeDevices seeds name and state from the device list, and didChangeDevice refreshes them
 * for the matching serial number. Additions and removals are not tracked. The
 * didRegisterConnection flag gates both the change callback and the view update, so nothing
 * reaches the view while unregistered.
 */
package com.galvemex.distancesupport.app.shared.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.app.shared.status.view.DeviceStatusView;
import com.galvemex.distancesupport.model.ConnectionObserver;
import com.galvemex.distancesupport.model.Device;
import com.galvemex.distancesupport.model.Factory;

import java.util.List;

public class DeviceStatusPresenter implements ConnectionObserver {


    // Class properties

    private static final String TAG = DeviceStatusPresenter.class.getSimpleName();


    // Instance properties

    private final String serialNumber;
    /**
     * True while this presenter counts as registered with the connection; it holds whatever
     * registerObserver or unregisterObserver last returned.
     */
    private boolean didRegisterConnection;

    private DeviceStatusView view;
    private String name;
    private Device.State state;


    // Lifecycle

    public DeviceStatusPresenter(String serialNumber) {

        this.serialNumber = serialNumber;
    }


    // Public methods

    public void setView(DeviceStatusView view) {

        this.view = view;

        if (this.view != null) {

            // Registration happens only when not yet registered, so calling setView again with
            // another view while registered just swaps the target, with no re-registration and no
            // immediate update.
            if (!didRegisterConnection) {
                this.didRegisterConnection = Factory.instance.getConnection().registerObserver(this);
                update();
            }

        } else {

            if (didRegisterConnection) {
                this.didRegisterConnection = Factory.instance.getConnection().unregisterObserver(this);
            }
        }
    }


    // ConnectionObserver interface

    @Override
    public boolean initializeDevices(List<Device> devices) {

        boolean result;

        for (Device device : devices) {

            // Matching is by serial number only, and the first match wins and returns true. If no
            // device matches, name and state keep their previous values and false is returned.
            if (serialNumber.equals(device.getSerialNumber())) {
                Log.i(TAG, "initializeDevices() device=" + device);
                this.name = device.getBluetoothName();
                this.state = device.getState();
                result = true;
                return result;
            }
        }

        Log.e(TAG, "initializeDevices serialNumber=" + serialNumber + " devices=" + devices);
        result = false;
        return result;
    }

    @Override
    public void didAddDevice(Device device) {
        // Ignore.
    }

    @Override
    public void didChangeDevice(Device device, String error) {

        if (!didRegisterConnection) {

            Log.w(TAG, "didChangeDevice() didRegisterConnection=false device=" + device + "error='" + error + "'");

        } else {

            // Changes for any other device are ignored.
            if (serialNumber.equals(device.getSerialNumber())) {

                Log.i(TAG, "didChangeDevice() device=" + device);

                this.name = device.getBluetoothName();
                this.state = device.getState();

                update();
            }
        }
    }

    @Override
    public void didRemoveDevice(Device device) {
        // Ignore.
    }


    // Private methods

    private void update() {

        // Skipped when registration failed, so a view set while unregistered keeps whatever it
        // showed before.
        if (didRegisterConnection) {

            this.view.setName(this.name);
            this.view.setState(this.state);
        }
    }
}
