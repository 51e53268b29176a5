/*
 * Keeps the Device list built from scan callbacks and pushes it to the view after each change.
 * startDiscovery unpairs everything, registers as scan observer and clears the list; stopDiscovery
 * unregisters and clears. Scanned sides that share a non-zero binaural group id merge into one
 * Device, while group id zero always makes a new entry. Add, remove and button-press callbacks are
 * dropped while not bound. Each Device gets this presenter so its enable timer can trigger a
 * refresh.
 */
package com.galvemex.phonak.dsapp.views.discovery;

import android.util.Log;

import androidx.annotation.NonNull;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.factory.Factory;
import com.galvemex.remotesupport.model.scan.ScanObserver;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPresenterImpl implements DiscoveryContract.Presenter, ScanObserver {
    static final String TAG = DiscoveryPresenterImpl.class.getSimpleName();

    private List<Device> devices;
    private DiscoveryContract.View view;
    /**
     * Holds the result of the latest bind or unbind call and gates the add, remove and button
     * callbacks.
     */
    private boolean didBindScan = false;

    public DiscoveryPresenterImpl(DiscoveryContract.View view) {
        this.view = view;
        this.devices = new ArrayList<>();
    }

    @Override
    public void stopDiscovery() {
        Log.i(TAG, "stopDiscovery()");
        if (didBindScan) {
            didBindScan = Factory.getScan().unbindObserver(this);
        }
        // Timers are stopped before clearing, so no orphaned device later calls onTimerElapsed.
        for (Device device : devices) {
            device.stopTimer();
        }
        devices.clear();
    }

    @Override
    public void startDiscovery() {
        Log.i(TAG, "startDiscovery()");
        Factory.getPairing().unpairAll();
        didBindScan = Factory.getScan().bindObserver(this);
        for (Device device : devices) {
            device.stopTimer();
        }
        devices.clear();
    }

    @Override
    public void onTimerElapsed(Device device) {
        // The argument is ignored; the whole list is sent again so rows redraw with the new
        // enabled state.
        view.setDevices(devices);
    }

    @Override
    public boolean initializeScan(@NonNull GeneralStatus.GeneralState generalState, List<ScannedDevice> scannedDevices) {
        if (scannedDevices != null) {
            for (ScannedDevice scannedDevice : scannedDevices) {
                addDevice(scannedDevice);
            }
        }
        view.setDevices(devices);
        return true;
    }

    @Override
    public void onDidChangeScan(@NonNull GeneralStatus.GeneralState generalState, RemoteSupportError error) {
        Log.i(TAG, "onDidChangeScan generalState=" + generalState + " error='" + error + "'");
    }

    @Override
    public void onDidAdd(@NonNull ScannedDevice scannedDevice) {
        if (!didBindScan) {
            Log.w(TAG, "onDidAdd() scannedDevice=" + scannedDevice);
            return;
        }
        addDevice(scannedDevice);
        view.setDevices(devices);
    }

    @Override
    public void onDidPressButton(@NonNull ScannedDevice scannedDevice) {
        if (!didBindScan) {
            Log.w(TAG, "onDidPressButton() scannedDevice=" + scannedDevice);
            return;
        }
        view.setButtonPressed(findPositionAndEnableSelect(scannedDevice));
    }

    /**
     * Returns the index of the first device holding the scanned side. With no match it returns
     * devices.size(); with 3 devices and none matching, that is 3.
     */
    private int findPositionAndEnableSelect(ScannedDevice scannedDevice) {
        int position = 0;
        for (Device device : devices) {
            if (device.contains(scannedDevice)) {
                break;
            }
            position++;
        }
        return position;
    }

    @Override
    public void onDidRemove(@NonNull ScannedDevice scannedDevice) {
        if (!didBindScan) {
            Log.w(TAG, "onDidRemove() scannedDevice=" + scannedDevice);
            return;
        }
        removeDevice(scannedDevice);
        view.setDevices(devices);
    }

    private void addDevice(ScannedDevice scannedDevice) {
        // Group id zero finds nothing, so mono devices always get their own entry.
        Device device = findDeviceWithSameBinauralGroupId(scannedDevice.getBinauralGroupId());
        if (device != null) {
            device.setToCorrectSide(scannedDevice);
        } else {
            devices.add(new Device(scannedDevice, this));
        }
    }

    /**
     * Only the first device that accepts the removal is changed. It is dropped from the list, with
     * its timer stopped, once both sides are gone.
     */
    private void removeDevice(ScannedDevice scannedDevice) {
        Device found = null;
        for (Device device : devices) {
            if (device.tryToRemove(scannedDevice)) {
                if (device.isEmpty()) {
                    found = device;
                }
                break;
            }
        }
        if (found != null) {
            found.stopTimer();
            devices.remove(found);
        }
    }

    private Device findDeviceWithSameBinauralGroupId(long binauralGroupId) {
        Device result = null;
        if (binauralGroupId != 0) {
            for (Device device : devices) {
                if (device.getBinauralGroupId() == binauralGroupId) {
                    result = device;
                    break;
                }
            }
        }
        return result;
    }
}
