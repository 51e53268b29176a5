/*
 * Turns scan observer callbacks into a list of Device entries grouped by binaural group id and
 * pushes the same list object to the view after each change. startDiscovery unpairs everything,
 * binds as observer and empties the list, and stopDiscovery unbinds, cancels all timers and
 * empties it. The bound flag gates the add, remove and button callbacks, so that events after a
 * stop are only logged. Device timers call back into onTimerElapsed from their own thread.
 */
package com.galvemex.pairing.ui.discovery;

import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.scan.ScanObserver;
import com.galvemex.distancesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPresenterImpl implements DiscoveryContract.Presenter, ScanObserver  {

    static final String TAG = DiscoveryPresenterImpl.class.getSimpleName();

    private DiscoveryContract.View view;
    /**
     * The same instance is handed to the view and backs the adapter, so clearing it here also
     * empties what the adapter shows.
     */
    private List<Device> devices;

    /**
     * Set from the bind call's result; stopDiscovery replaces it with the unbind call's result.
     */
    private boolean didBindScan = false;

    public DiscoveryPresenterImpl(DiscoveryContract.View view) {
        this.view = view;
        devices = new ArrayList<>();
    }

    @Override
    public void stopDiscovery() {
        Log.i(TAG, "stopDiscovery()");
        if (didBindScan) {
            didBindScan = Factory.instance.getScan().unbindObserver(this);
        }
        for (Device device : devices) {
            device.stopTimer();
        }
        devices.clear();
    }

    @Override
    public void startDiscovery() {
        Log.i(TAG, "startDiscovery()");
        // Unpairs everything before binding, so discovery begins with nothing paired.
        Factory.instance.getPairing().unpairAll();
        didBindScan = Factory.instance.getScan().bindObserver(this);
        // Each timer is stopped before its entry is dropped, so a pending task finds its timer
        // changed and does not call onTimerElapsed.
        for (Device device : devices) {
            device.stopTimer();
        }
        devices.clear();
    }

    @Override
    public void onTimerElapsed(Device device) {
        // Republishes the whole list so the entry whose timer fired is redrawn as enabled.
        view.setDevices(devices);
    }

    /*
     * ScanObserver
     */

    @Override
    public boolean initializeScan(GeneralStatus.GeneralState generalState, List<ScannedDevice> deviceList) {
        // A null initial list is tolerated; the view is still updated, possibly with an empty
        // list, which reports not found.
        if (deviceList != null) {
            for (ScannedDevice scannedDevice : deviceList) {
                addDevice(scannedDevice);
            }
        }
        view.setDevices(devices);
        return true;
    }

    @Override
    public void onDidChangeScan(GeneralStatus.GeneralState generalState, IxsaRiaError ixsaRiaError) {
        Log.i(TAG, "onDidChangeScan generalState=" + generalState + " error='" + ixsaRiaError + "'");
    }

    @Override
    public void onDidAdd(ScannedDevice scannedDevice) {
        // Once unbound, late events are logged and ignored.
        if (!didBindScan) {
            Log.w(TAG, "onDidAdd() scannedDevice=" + scannedDevice);
            return;
        }
        addDevice(scannedDevice);
        view.setDevices(devices);
    }

    @Override
    public void onDidPressButton(ScannedDevice scannedDevice) {
        if (!didBindScan) {
            Log.w(TAG, "onDidPressButton() scannedDevice=" + scannedDevice);
            return;
        }
        view.setButtonPressed(findPositionAndEnableSelect(scannedDevice));
    }

    /**
     * Returns the index of the first entry that holds the device, or devices.size() when none
     * does; for example, 3 entries with no match give 3.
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
    public void onDidRemove(ScannedDevice scannedDevice) {
        if (!didBindScan) {
            Log.w(TAG, "onDidRemove() scannedDevice=" + scannedDevice);
            return;
        }
        removeDevice(scannedDevice);
        view.setDevices(devices);
    }

    /*
     * Internal
     */

    private void addDevice(ScannedDevice scannedDevice) {
        // Group id 0 never finds a match, so every mono device becomes its own entry, while
        // binaural devices fill the other side of an entry with the same id.
        Device device = findDeviceWithSameBinauralGroupId(scannedDevice.getBinauralGroupId());
        if (device != null) {
            device.setToCorrectSide(scannedDevice);
        } else {
            devices.add(new Device(scannedDevice, this));
        }
    }

    /**
     * Stops at the first entry that owned the device. The entry is dropped only when both sides
     * are now empty, and its timer is stopped first.
     */
    private void removeDevice(ScannedDevice scannedDevice) {
        Device itemToRemove = null;
        for (Device device : devices) {
            if (device.tryToRemove(scannedDevice)) {
                if (device.isEmpty()) {
                    itemToRemove = device;
                }
                break;
            }
        }
        if (itemToRemove != null) {
            itemToRemove.stopTimer();
            devices.remove(itemToRemove);
        }
    }

    /**
     * Id 0 means ungrouped and is never matched.
     */
    private Device findDeviceWithSameBinauralGroupId(int binauralGroupId) {
        if (binauralGroupId == 0) {
            return null;
        }
        for (Device device : devices) {
            if (device.getBinauralGroupId() == binauralGroupId) {
                return device;
            }
        }
        return null;
    }
}
