/*
 * Runs a one-shot check that every known device reaches the connected state. start binds this
 * object as a connection observer and reports an initial State to the delegate. If that state is
 * already final it stops at once; otherwise it asks the connection to connect all devices. Device
 * events then update a map of per-device DeviceCheck entries keyed by serial number. After each
 * add, remove or change, the overall State is recomputed and sent through didChangeCheck; stop
 * unbinds and drops the map.
 */
package com.galvemex.distancesupport.ui.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.model.connection.ConnectionObserver;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.factory.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicesChecker implements ConnectionObserver {

    private final static String TAG = DevicesChecker.class.getSimpleName();

    private Delegate delegate;

    /**
     * Holds whatever the last bind or unbind call returned; while it is false, device events are
     * logged and ignored.
     */
    private boolean didBindConnection;

    /**
     * Null until initializeDevices fills it, and null again after stop.
     */
    private Map<String, DeviceCheck> deviceChecks;

    /**
     * getState only ever produces STARTED or one of the three final values; the others are never
     * returned here.
     */
    @SuppressWarnings("unused")
    public enum State {
        // general
        STOPPED,
        STARTING,
        STARTED,
        STOPPING,

        // final
        STOPPED_NO_DEVICES,
        STOPPED_PASSED,
        STOPPED_FAILED,
    }

    public interface Delegate {

        void initializeCheck(final State state);

        void didChangeCheck(final State state);
    }

    public DevicesChecker(final Delegate delegate) {

        this.delegate = delegate;
    }

    public void start() {

        // getState below reads deviceChecks, so initializeDevices must have filled the map by the
        // time bind returns true.
        this.didBindConnection = Factory.instance.getConnection().bindObserver(this);

        if (this.didBindConnection) {

            State state = this.getState();

            this.delegate.initializeCheck(state);

            switch (state) {
                case STOPPED_NO_DEVICES:
                case STOPPED_FAILED:
                case STOPPED_PASSED: {

                    // The result is already final at bind time, for example with no devices or all
                    // already connected, so it unbinds without connecting.
                    this.stop();
                }
                break;

                default: {

                    Factory.instance.getConnection().connectAll(false);
                }
                break;
            }

        } else {

            Log.e(TAG, "DevicesChecker() didBindConnection=false");

            // A failed bind is reported as a failed check, and stop then clears the map.
            this.delegate.initializeCheck(State.STOPPED_FAILED);

            this.stop();
        }
    }

    public void stop() {

        if (this.didBindConnection) {
            this.didBindConnection = Factory.instance.getConnection().unbindObserver(this);
        }

        this.deviceChecks = null;
    }

    @Override
    public boolean initializeDevices(final List<Device> devices) {

        Log.i(TAG, "initializeDevices() devices=" + devices);

        // Built in full and then assigned. If two devices share a serial number, the later one
        // overwrites the earlier.
        Map<String, DeviceCheck> deviceChecks = new HashMap<>();

        for (Device device : devices) {

            deviceChecks.put(device.getSerialNumber(), new DeviceCheck(device));
        }

        this.deviceChecks = deviceChecks;

        return true;
    }

    @Override
    public void didAddDevice(final Device device) {

        if (!this.didBindConnection) {
            Log.w(TAG, "didAddDevice() didBindConnection=false device=" + device);
            return;
        }

        Log.i(TAG, "didAddDevice() device=" + device);

        String serialNumber = device.getSerialNumber();

        DeviceCheck deviceCheck = new DeviceCheck(device);

        // An add for a serial number already present replaces its entry and resets that device's
        // progress.
        this.deviceChecks.put(serialNumber, deviceCheck);

        this.check();
    }

    @Override
    public void didRemoveDevice(final Device device) {

        if (!this.didBindConnection) {
            Log.w(TAG, "didRemoveDevice() didBindConnection=false device=" + device);
            return;
        }

        String serialNumber = device.getSerialNumber();

        DeviceCheck deviceCheck = this.deviceChecks.get(serialNumber);
        // An unknown serial number is ignored without recomputing the state.
        if (deviceCheck == null) {
            Log.w(TAG, "didRemoveDevice() deviceCheck=null device=" + device);
            return;
        }

        Log.i(TAG, "didRemoveDevice() device=" + device);

        this.deviceChecks.remove(serialNumber);

        this.check();
    }

    @Override
    public void didChangeDevice(final Device device, final String error) {

        if (!this.didBindConnection) {
            Log.w(TAG, "didChangeDevice() didBindConnection=false device=" + device + " error='" + error + "'");
            return;
        }

        String serialNumber = device.getSerialNumber();

        DeviceCheck deviceCheck = this.deviceChecks.get(serialNumber);
        if (deviceCheck == null) {
            Log.w(TAG, "didChangeDevice() deviceCheck=null device=" + device + " error='" + error + "'");
            return;
        }

        Log.i(TAG, "didChangeDevice() device=" + device + " error='" + error + "'");

        deviceCheck.update(device.getState(), error);

        this.check();
    }

    private State getState() {

        // An empty map means no devices, whatever happened before.
        if (this.deviceChecks.size() <= 0) {

            return State.STOPPED_NO_DEVICES;

        } else {

            // Incomplete entries are checked before failures, so a failure only shows once every
            // entry has completed. Example: A completed but not connected, B still connecting
            // gives STARTED; once B completes, the result is STOPPED_FAILED.
            for (DeviceCheck deviceCheck : this.deviceChecks.values()) {
                if (!deviceCheck.didComplete()) {

                    return State.STARTED;
                }
            }

            // When all entries are complete, any one not connected fails the check; otherwise it
            // passes.
            for (DeviceCheck deviceCheck : this.deviceChecks.values()) {
                if (deviceCheck.didFail()) {

                    return State.STOPPED_FAILED;
                }
            }

            return State.STOPPED_PASSED;
        }
    }

    private void check() {

        State state = this.getState();

        // Sent after every handled event, even when the state has not changed.
        this.delegate.didChangeCheck(state);
    }

    private class DeviceCheck {

        private Device.State state;
        private boolean complete;

        public DeviceCheck(final Device device) {
            this.state = device.getState();
            // An entry starts complete only if the device is already CONNECTED; any other starting
            // state waits for update.
            this.complete = this.state == Device.State.CONNECTED;
        }

        public void update(final Device.State state, final String error) {
            // Leaving CONNECTING, or any non-null error, marks the entry complete, and it stays
            // complete. The state is still overwritten every time, so didFail follows the latest
            // state.
            if (state != Device.State.CONNECTING || error != null) {
                this.complete = true;
            }

            this.state = state;
        }

        public boolean didComplete() {

            return this.complete;
        }

        public boolean didFail() {

            // An incomplete entry never counts as failed.
            return this.complete && this.state != Device.State.CONNECTED;
        }
    }
}
