/*
 * Keeps an ordered list of device serial numbers for a DevicesStatusView, with the left device
 * first. Attaching a view registers this object as a connection observer and pushes the list;
 * detaching unregisters it. initializeDevices builds the first order. Add and remove events edit
 * the list at once and post the view refresh to the main thread. Device state changes are ignored.
 */
package com.galvemex.distancesupport.ui.status.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.model.connection.ConnectionObserver;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.status.view.DevicesStatusView;

import java.util.ArrayList;
import java.util.List;

public class DevicesStatusPresenter implements ConnectionObserver {

    private final static String TAG = DevicesStatusPresenter.class.getSimpleName();

    private DevicesStatusView view;

    private boolean didRegisterConnection;

    /**
     * Set by initializeDevices. It can hold the placeholder "LeftDummy" when only a right device
     * is known.
     */
    private List<String> devices;

    private Handler handler = new Handler(Looper.getMainLooper());

    public DevicesStatusPresenter() {
    }

    public void setView(final DevicesStatusView view) {
        this.view = view;
        if (this.view != null) {

            if (!this.didRegisterConnection) {
                this.didRegisterConnection = Factory.instance.getConnection().registerObserver(this);

                // update copies this.devices, so the list must already be set by initializeDevices
                // during registration.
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

        Log.i(TAG, "initializeDevices() devices=" + devices);

        this.devices = this.getSortedSerialNumbers(devices);

        return true;
    }

    @Override
    public void didAddDevice(final Device device) {

        if (!this.didRegisterConnection) {
            Log.w(TAG, "didAddDevice() didRegisterConnection=false device=" + device);
            return;
        }

        Log.i(TAG, "didAddDevice() device=" + device);

        // Appended at the end with no re-sorting. Example: ["LeftDummy", r] plus l becomes
        // ["LeftDummy", r, l].
        this.devices.add(device.getSerialNumber());

        // The list changes on the calling thread, but the view refresh waits for the main looper.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                DevicesStatusPresenter.this.update();
            }
        });
    }

    @Override
    public void didRemoveDevice(final Device device) {

        if (!this.didRegisterConnection) {
            Log.w(TAG, "didRemoveDevice() didRegisterConnection=false device=" + device);
            return;
        }

        Log.i(TAG, "didRemoveDevice() device=" + device);

        // List.remove(Object) drops the first equal entry. An absent serial number leaves the list
        // unchanged, but a refresh is still posted.
        this.devices.remove(device.getSerialNumber());

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                DevicesStatusPresenter.this.update();
            }
        });
    }

    @Override
    public void didChangeDevice(final Device device, final String error) {

    }

    private void update() {
        if (this.didRegisterConnection) {
            // Passing a copy keeps the view from changing the presenter's list.
            this.view.setDevices(new ArrayList<>(this.devices));
        }
    }

    private List<String> getSortedSerialNumbers(final List<Device> devices) {

        List<String> serialNumbers = new ArrayList<>();

        // Only one or two devices get special ordering; other counts keep the input order.
        switch (devices.size()) {
            case 1: {

                Device device = devices.get(0);

                // A lone right device gets the placeholder in front so it takes the second slot:
                // [right r1] becomes ["LeftDummy", "r1"], while any other lone device gives just
                // its own serial number.
                if (device.getPosition() == Device.Position.RIGHT) {
                    serialNumbers.add("LeftDummy");
                }

                serialNumbers.add(device.getSerialNumber());
            }
            break;
            case 2: {

                Device deviceA = devices.get(0);
                Device deviceB = devices.get(1);

                // A pair is swapped only when it arrives right then left: [right a, left b]
                // becomes [b, a]. Any other pair adds nothing here and falls through.
                if (deviceA.getPosition() == Device.Position.RIGHT && deviceB.getPosition() == Device.Position.LEFT) {
                    serialNumbers.add(deviceB.getSerialNumber());
                    serialNumbers.add(deviceA.getSerialNumber());
                }
            }
            break;
        }

        // An empty result means no special case applied, so the input order is used; no devices
        // gives an empty list.
        if (serialNumbers.size() == 0) {
            for (Device device : devices) {
                serialNumbers.add(device.getSerialNumber());
            }
        }

        return serialNumbers;
    }
}
