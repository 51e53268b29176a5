/*
 * Keeps the set of serial numbers of devices known to the connection and hands it to a
 * DevicesStatusView as a list. setView registers as a connection observer and pushes the current
 * set once. didAddDevice and didRemoveDevice edit the set and push it again, while state changes
 * are ignored. initializeDevices rebuilds the set from scratch.
 */
package com.galvemex.distancesupport.app.shared.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.app.shared.status.view.DevicesStatusView;
import com.galvemex.distancesupport.model.ConnectionObserver;
import com.galvemex.distancesupport.model.Device;
import com.galvemex.distancesupport.model.Factory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DevicesStatusPresenter implements ConnectionObserver {


    // Class Properties

    private static final String TAG = DevicesStatusPresenter.class.getSimpleName();


    // Instance properties

    private boolean didRegisterConnection;

    private DevicesStatusView view;
    /**
     * Being a set, a serial number added twice appears once, and removing an absent one changes
     * nothing. Its iteration order, and so the list order, is unspecified.
     */
    private Set<String> devices;


    // Public methods

    public void setView(DevicesStatusView view) {

        this.view = view;

        if (this.view != null) {

            // Registration and the first push happen only when not yet registered, so a second
            // setView with a new view is not refreshed until the next add or remove.
            if (!didRegisterConnection) {
                this.didRegisterConnection = Factory.instance.getConnection().registerObserver(this);
                update();
            }

        } else {

            if ((didRegisterConnection)) {
                this.didRegisterConnection = Factory.instance.getConnection().unregisterObserver(this);
            }
        }
    }


    // ConnectionObserver interface

    @Override
    public boolean initializeDevices(List<Device> devices) {

        Log.i(TAG, "initializeDevices() devices=" + devices);

        // Built anew rather than cleared, so the set reflects only the list passed in.
        final Set<String> result = new HashSet<>();

        for (Device device : devices) {

            result.add(device.getSerialNumber());
        }

        this.devices = result;

        return true;
    }

    @Override
    public void didAddDevice(Device device) {

        if (!didRegisterConnection) {

            Log.w(TAG, "didAddDevice() didRegisterConnection=false device=" + device);

        } else {

            Log.i(TAG, "didAddDevice() device=" + device);

            devices.add(device.getSerialNumber());

            update();
        }
    }

    @Override
    public void didChangeDevice(Device device, String error) {
        // Ignore.
    }

    @Override
    public void didRemoveDevice(Device device) {

        if (!didRegisterConnection) {

            Log.w(TAG, "didRemoveDevice() didRegisterConnection=false device=" + device);

        } else {

            Log.i(TAG, "didRemoveDevice() device=" + device);

            devices.remove(device.getSerialNumber());

            update();
        }
    }


    // Private methods

    private void update() {

        if (didRegisterConnection) {

            // A new list is built on each update, so the view gets a snapshot that later edits to
            // the set do not touch.
            this.view.setDevices(new ArrayList<String>(devices));
        }
    }
}
