/*
 * Watches the connection's device list, decides whether every known device has finished
 * connecting, and reports a summary State to a Delegate. start binds as an observer and reports
 * the initial state. While any device is still pending, it asks the connection to connect all
 * devices; otherwise it stops at once. Each device gets a DeviceCheck keyed by serial number and
 * updated through didChangeDevice. Any add, change or remove recomputes the state and sends it
 * through didChangeCheck. stop unbinds and discards the map, and callbacks arriving while unbound
 * are only logged.
 */
package com.galvemex.distancesupport.app.shared.status.presenter;

import android.util.Log;

import com.galvemex.distancesupport.model.ConnectionObserver;
import com.galvemex.distancesupport.model.Device;
import com.galvemex.distancesupport.model.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicesChecker implements ConnectionObserver {


    // Class properties

    private static final String TAG = DevicesChecker.class.getSimpleName();


    // Instance properties

    private boolean didBindConnection;

    private Delegate delegate;

    /**
     * Maps serial number to check; built by initializeDevices and set to null by stop.
     */
    private Map<String, DeviceCheck> deviceChecks;


    // Lifecycle

    public DevicesChecker(Delegate delegate) {

        this.delegate = delegate;
    }


    // Public methods

    public void start() {

        // getState below reads deviceChecks, which only initializeDevices fills.
        this.didBindConnection = Factory.instance.getConnection().bindObserver(this);

        if (this.didBindConnection) {

            final State state = getState();
            this.delegate.initializeCheck(state);

            // getState only yields STARTED, STOPPED_FAILED, STOPPED_PASSED or STOPPED_NO_DEVICES.
            // So here STARTED triggers connectAll, and any finished state unbinds straight away.
            switch (state) {

                case STOPPED:
                case STARTING:
                case STARTED:
                case STOPPING:

                    Factory.instance.getConnection().connectAll();
                    break;

                case STOPPED_NO_DEVICES:
                case STOPPED_FAILED:
                case STOPPED_PASSED:

                    stop();
                    break;
            }

        } else {

            Log.e(TAG, "DevicesChecker() didBindConnection=false");

            // A failed bind is reported like a failed check, and stop still runs to clear the map.
            this.delegate.initializeCheck(State.STOPPED_FAILED);

            stop();
        }
    }

    public void stop() {

        // Unbinds only when bound; the map is cleared either way.
        if (this.didBindConnection) {
            this.didBindConnection = Factory.instance.getConnection().unbindObserver(this);
        }

        this.deviceChecks = null;
    }


    // ConnectionObserver interface

    @Override
    public boolean initializeDevices(List<Device> devices) {

        Log.i(TAG, "initializeDevices() devices=" + devices);

        // A fresh map replaces any earlier one, so checks from a previous binding do not carry
        // over. A serial number listed twice keeps only its last device.
        final Map<String, DeviceCheck> deviceChecks = new HashMap<>();

        for (Device device : devices) {
            final String key = device.getSerialNumber();
            final DeviceCheck deviceCheck = new DeviceCheck(device);
            deviceChecks.put(key, deviceCheck);
        }

        this.deviceChecks = deviceChecks;

        return true;
    }

    @Override
    public void didAddDevice(Device device) {

        if (!didBindConnection) {

            Log.w(TAG, "didAddDevice() didBindConnection=false device=" + device);

        } else {

            Log.i(TAG, "didAddDevice() device=" + device);

            final String key = device.getSerialNumber();
            final DeviceCheck deviceCheck = new DeviceCheck(device);
            // Adding a serial number already present replaces its check, restarting it from the
            // device's current state.
            deviceChecks.put(key, deviceCheck);

            check();
        }
    }

    @Override
    public void didChangeDevice(Device device, String error) {

        if (!didBindConnection) {

            Log.w(TAG, "didChangeDevice() didBindConnection=false device=" + device + " error='" + error + "'");

        } else {

            final String key = device.getSerialNumber();
            final DeviceCheck deviceCheck = deviceChecks.get(key);

            // Changes for devices not in the map are logged and otherwise ignored.
            if (deviceCheck == null) {

                Log.w(TAG, "didChangeDevice() deviceCheck=null device=" + device + " error='" + error + "'");

            } else {

                Log.i(TAG, "didChangeDevice() device=" + device + " error='" + error + "'");

                deviceCheck.update(device.getState(), error);

                check();
            }
        }
    }

    @Override
    public void didRemoveDevice(Device device) {

        if (!didBindConnection) {

            Log.w(TAG, "didRemoveDevice() didBindConnection=false device=" + device);

        } else {

            String key = device.getSerialNumber();
            final DeviceCheck deviceCheck = deviceChecks.get(key);

            if (deviceCheck == null) {

                Log.w(TAG, "didRemoveDevice() deviceCheck=null device=" + device);

            } else {

                Log.i(TAG, "didRemoveDevice() device=" + device);

                deviceChecks.remove(key);

                check();
            }
        }
    }


    // Private methods

    private State getState() {

        // The order of the tests matters: any incomplete device keeps the whole check STARTED even
        // if another has already failed. Example: A is complete and connected and B is incomplete,
        // giving STARTED. If B then completes without connecting, the result is STOPPED_FAILED; if
        // B connects, it is STOPPED_PASSED.
        if (deviceChecks.size() > 0) {

            for (DeviceCheck deviceCheck : deviceChecks.values()) {

                if (!deviceCheck.didComplete()) {

                    return State.STARTED;
                }
            }

            for (DeviceCheck deviceCheck : deviceChecks.values()) {

                if (deviceCheck.didFail()) {

                    return State.STOPPED_FAILED;
                }
            }

            return State.STOPPED_PASSED;

        } else {

            return State.STOPPED_NO_DEVICES;
        }
    }

    private void check() {

        final State state = getState();
        this.delegate.didChangeCheck(state);
    }


    // State

    public enum State {

        STOPPED,
        STARTING,
        STARTED,
        STOPPING,
        STOPPED_NO_DEVICES,
        STOPPED_PASSED,
        STOPPED_FAILED
    }


    // Device check

    private class DeviceCheck {


        // Instance properties

        private boolean complete;
        /**
         * Last state seen; together with complete it decides didFail.
         */
        private Device.State state;


        // Lifecycle

        public DeviceCheck(Device device) {

            this.state = device.getState();
            // A device already CONNECTED counts as done from the start; any other state waits for
            // an update.
            this.complete = this.state == Device.State.CONNECTED;
        }


        // Public methods

        public void update(Device.State state, String error) {

            // complete turns true once the state is anything but CONNECTING or an error comes with
            // it, and nothing resets it, so a later reconnect cannot reopen the check. Example:
            // (CONNECTING, null) keeps waiting, while (CONNECTING, "timeout") completes and, not
            // being CONNECTED, fails.
            if (state != Device.State.CONNECTING || error != null) {
                this.complete = true;
            }

            this.state = state;
        }

        public boolean didComplete() {

            return this.complete;
        }

        public boolean didFail() {

            // Failure means finished in a state other than CONNECTED; an unfinished check never
            // counts as failed.
            return this.complete && this.state != Device.State.CONNECTED;
        }
    }


    // Delegate

    public interface Delegate {

        /**
         * Called from start with the state at binding time, or STOPPED_FAILED when the bind fails.
         */
        void initializeCheck(State state);

        /**
         * Called after each add, change or remove while bound.
         */
        void didChangeCheck(State state);
    }
}
