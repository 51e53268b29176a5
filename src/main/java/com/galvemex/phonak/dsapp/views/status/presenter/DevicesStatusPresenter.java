/*
 * Keeps an ordered list of device serial numbers from the connection model and pushes copies of it
 * to the view on the main thread. initializeDevices sets the list in left-then-right order where
 * it can. Later add and remove events edit the list in place and post an update. setView registers
 * once with a view and unregisters with null; device changes are ignored.
 */
package com.galvemex.phonak.dsapp.views.status.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.phonak.dsapp.views.status.view.DevicesStatusView;
import com.galvemex.remotesupport.model.connection.ConnectionObserver;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.factory.Factory;

import java.util.ArrayList;
import java.util.List;

public class DevicesStatusPresenter implements ConnectionObserver {

    private static final String TAG = DevicesStatusPresenter.class.getSimpleName();

    private DevicesStatusView view;
    private boolean didRegisterConnection;

    /**
     * Serial numbers in display order. The list is set by initializeDevices and then edited by
     * didAddDevice and didRemoveDevice.
     */
    private List<String> devices;

    private Handler handler = new Handler(Looper.getMainLooper());

    public void setView(DevicesStatusView view) {
        this.view = view;

        if (view != null) {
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

        Log.i(TAG, "initializeDevices() devices=" + devices);

        this.devices = getSortedSerialNumbers(devices);
        return true;
    }

    @Override
    public void didAddDevice(Device device) {

        if (!didRegisterConnection) {
            Log.w(TAG, "didAddDevice() didRegisterConnection=false device=" + device);
            return;
        }

        Log.i(TAG, "didAddDevice() device=" + device);

        // Appended at the end, whatever its position. The update is posted so the view is touched
        // on the main thread.
        devices.add(device.getSerialNumber());
        handler.post(() -> update());
    }


    @Override
    public void didRemoveDevice(Device device) {

        if (!didRegisterConnection) {
            Log.w(TAG, "didRemoveDevice() didRegisterConnection=false device=" + device);
            return;
        }

        Log.i(TAG, "didRemoveDevice() device=" + device);

        // Removes the first entry equal to this serial, if there is one; a serial that is not
        // present leaves the list unchanged.
        devices.remove(device.getSerialNumber());
        handler.post(() -> update());
    }

    @Override
    public void didChangeDevice(Device device, String s) {
        //ignore
    }

    //
    // Private
    //

    private void update() {

        if (didRegisterConnection) {
            // A copy is passed, so the view cannot change this list, and later edits do not alter
            // what the view already holds.
            view.setDevices(new ArrayList<>(devices));
        }
    }

    /**
     * Puts left if existing first and right second.
     *
     * @param devices list to fix
     * @return new fixed list
     */
    private List<String> getSortedSerialNumbers(List<Device> devices) {

        List<String> fixed = new ArrayList<>();

        // Only sizes one and two are reordered. Any other size, including zero, falls through to
        // the plain copy below.
        switch (devices.size()) {
            case 1: {

                // Get existing device
                Device device = devices.get(0);

                // Create a dummy for the missing side
                if (device.getPosition() == Device.Position.RIGHT) {
                    // Example: a single RIGHT device with serial R gives [LeftDummy, R], while a
                    // single LEFT device gives just its own serial.
                    fixed.add("LeftDummy");
                }

                fixed.add(device.getSerialNumber());
            }
            break;
            case 2: {

                // Get existing devices
                Device device1 = devices.get(0);
                Device device2 = devices.get(1);

                // Put them in proper left to right position
                if (device1.getPosition() == Device.Position.RIGHT && device2.getPosition() == Device.Position.LEFT) {
                    fixed.add(device2.getSerialNumber());
                    fixed.add(device1.getSerialNumber());
                }
            }
            break;
        }

        // If fixing failed use plain serial numbers
        if (fixed.size() == 0) {

            for (Device device : devices) {
                fixed.add(device.getSerialNumber());
            }
        }

        return fixed;
    }
}
