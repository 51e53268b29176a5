/*
 * Links a FittingClient, a Connection and a FittingDevices registry, and exposes their combined
 * start/stop state to FittingObservers through an ActivePassiveObserverModel, with this class as
 * its delegate. starting() binds to the client first, and binds to the connection only after the
 * client reports STARTED. Device events from the connection are posted to the main looper and
 * update the registry. Disconnects are passed to the client and the session. Data moves from
 * client to connection and back only for handles whose device is CONNECTED, and each transfer is
 * reported to the session. stopping() stops the registry, then unbinds the connection and the
 * client.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Connects fittingClient, fittingDevices and connection
 */
public class FittingMediator implements FittingObserver, ConnectionObserver, ActivePassiveObserverModel.Delegate<FittingObserver> {

    /**
     * Reporting hooks, by serial number, for connect phases, byte counts sent and received,
     * reboots and disconnects.
     */
    public interface Session {

        void didStartConnect();

        void didStopConnect();

        void didReceive(String serialNumber, int length);

        void didSend(String serialNumber, int length);

        void didReboot(String serialNumber);

        void didDisconnectDevice(String serialNumber);
    }

    private static final String TAG = FittingMediator.class.getSimpleName();
    private static final int DELAY = 200;
    private final ActivePassiveObserverModel<FittingObserver> model;
    private final FittingDevices devices;
    private final Handler handler;
    private Connection connection;
    private FittingClient client;
    /**
     * Last state reported by the fitting client; allStarted() and starting() check it.
     */
    private FittingState fittingClientState;
    /**
     * Same lock rule as in FittingClient: after STARTED, a drop to another state with no error of
     * its own becomes an error. starting() clears it before binding the client.
     */
    private boolean fittingClientStateLocked;
    private boolean didBindConnection;
    private boolean didBindFittingClient;
    /**
     * Null until setSession is called. deviceHandles, the data and reboot methods, and disconnect
     * handling dereference it, so it must be set before any of them run.
     */
    private Session session;

    public FittingMediator(Connection connection, FittingClient fittingClient) {
        model = new ActivePassiveObserverModel<>(this, "FittingMediator");
        devices = new FittingDevices();
        this.connection = connection;
        this.connection.setMediator(this);
        client = fittingClient;
        handler = new Handler(Looper.getMainLooper());
        fittingClientState = FittingState.STOPPED;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    //
    // API
    //

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    /**
     * Blocks until pending devices settle. Registry updates arrive only through runnables on the
     * main looper, so calling this on the main thread would block until stop() runs.
     */
    public List<Integer> deviceHandles() {
        session.didStartConnect();
        List<Integer> deviceHandles = devices.deviceHandles();
        session.didStopConnect();
        return deviceHandles;
    }

    // region ConnectionObserver

    @Override
    public boolean initializeDevices(List<Device> devices) {
        // Synchronous and not gated on didBindConnection. It returns false if the registry is
        // already started.
        Log.i(TAG, "initializeDevices() count: " + devices.size());
        return this.devices.initializeDevices(devices);
    }

    @Override
    public void didAddDevice(final Device device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Device events are dropped with a warning while the connection is not bound, for
                // example after stopping().
                if (!didBindConnection) {
                    Log.w(TAG, "connection not bound()");
                } else {
                    Log.i(TAG, "didAddDevice()");
                    devices.didAddDevice(device);
                }
            }
        });
    }

    @Override
    public void didChangeDevice(final Device device, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!didBindConnection) {
                    Log.w(TAG, "connection not bound()");
                } else {
                    Log.i(TAG, "didChangeDevice() handle: " + device.getHandle() + " serialNumber:" + device.getSerialNumber());
                    Integer deviceHandle = devices.didChangeDevice(device, message);
                    // A non-null handle means the device is disconnecting, disconnected or
                    // reported a message. The client drops the handle and the session records the
                    // disconnect.
                    if (deviceHandle != null) {
                        client.didDisconnectDeviceHandle(deviceHandle);
                        session.didDisconnectDevice(device.getSerialNumber());
                    }
                }
            }
        });
    }

    @Override
    public void didRemoveDevice(final Device device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!didBindConnection) {
                    Log.w(TAG, "connection not bound()");
                } else {
                    Log.i(TAG, "didRemoveDevice()");
                    Integer deviceHandle = devices.didRemoveDevice(device);
                    // Removal notifies the client but not the session.
                    if (deviceHandle != null) {
                        client.didDisconnectDeviceHandle(deviceHandle);
                    }
                }
            }
        });
    }

    /**
     * Fitting-side data goes to the connection only if the handle belongs to a CONNECTED device.
     * The session then gets the serial number and the byte count.
     */
    public void didReceiveFittingData(final int deviceHandle, final byte[] data) {
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            connection.sendData(deviceHandle, data);
            session.didSend(serialNumber, data.length);
        } else {
            Log.w(TAG, "didReceiveFittingData() "+deviceHandle+" not valid deviceHandle");
        }
    }

    /**
     * Uses the same check as data forwarding: unknown or not-CONNECTED handles are only logged.
     */
    public void rebootHd(int deviceHandle) {
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            connection.rebootHd(deviceHandle);
            session.didReboot(serialNumber);
        } else {
            Log.w(TAG, "rebootHd() "+deviceHandle+" not valid deviceHandle");
        }
    }

    //endregion ConnectionObserver

    // region FittingObserver

    public void didReceiveConnectionData(final int deviceHandle, final byte[] data) {
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            client.sendData(deviceHandle, data);
            session.didReceive(serialNumber, data.length);
        } else {
            Log.w(TAG, "didReceiveConnectionData() "+deviceHandle+" not valid deviceHandle");
        }
    }


    @Override
    public boolean initializeFittingState(FittingState fittingState) {
        // Synchronous, not posted. It returns true unless setFittingState yields an error.
        return setFittingState(fittingState, null) == null;
    }

    @Override
    public void didChangeFittingState(final FittingState fittingState, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // State changes are ignored while the client is not bound, so late callbacks after
                // unbinding do not reach the model.
                if (!didBindFittingClient) {
                    Log.w(TAG, "fittingClient not bound");
                } else {
                    model.update(setFittingState(fittingState, error));
                }
            }
        });
    }

    /**
     * Returns the passed error or a new one. Example: after STARTED has locked the state, a
     * STOPPING with error null returns the "state is locked" error, while fittingClientState still
     * becomes STOPPING.
     */
    private IxsaRiaError setFittingState(FittingState fittingState, IxsaRiaError error) {

        Log.d(TAG, "setFittingState() " + fittingState);

        switch (fittingState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                fittingClientState = fittingState;
                if (fittingClientStateLocked && error == null) {
                    error = new IxsaRiaError("invalid FittingState because state is locked");
                }
                break;
            case STARTED:
                fittingClientState = fittingState;
                fittingClientStateLocked = true;
                break;
            default:
                error = new IxsaRiaError("invalid fittingState " + fittingState);
        }

        return error;
    }

    // endregion FittingObserver

    //
    // ActivePassiveObserverModel.Delegate
    //

    @Override
    public boolean allStarted() {
        // Started only when the client is bound and STARTED and the connection is bound.
        return didBindFittingClient && fittingClientState == FittingState.STARTED && didBindConnection;
    }

    @Override
    public boolean allStopped() {
        // Ignores fittingClientState: both bindings released counts as stopped.
        return !didBindFittingClient && !didBindConnection;
    }

    @Override
    public IxsaRiaError starting() {

        IxsaRiaError e = null;

        if (didBindFittingClient && fittingClientState == FittingState.STARTED) {
            if (!didBindConnection) {
                didBindConnection = connection.bindObserver(this);
                if (!didBindConnection) {
                    e = new IxsaRiaError("Connection not bound");
                } else {
                    e = starting();
                }
            }
        } else if (!didBindFittingClient) {
            // Cleared before binding, so a non-STARTED initial client state is not treated as a
            // locked-state error.
            fittingClientStateLocked = false;
            didBindFittingClient = client.bindObserver(this);
            if (!didBindFittingClient) {
                e = new IxsaRiaError("FittingClient not bound");
            } else {
                e = starting();
            }
        }

        return e;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public void stopping() {
        // Stopping the registry first wakes any blocked deviceHandles caller. It also makes
        // getSerialNumber return null, so data arriving in between is dropped.
        devices.stop();
        if (didBindConnection) {
            didBindConnection = connection.unbindObserver(this);
        }
        if (didBindFittingClient) {
            didBindFittingClient = client.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(FittingObserver observer, ActivePassiveObserverModel.State modelState) {
        FittingState state;
        switch (modelState) {
            case STARTED: state = FittingState.STARTED; break;
            case STOPPED: state = FittingState.STOPPED; break;
            case STARTING: state = FittingState.STARTING; break;
            case STOPPING: state = FittingState.STOPPING; break;
            default: Log.e(TAG, "initialize() modelState=" + modelState); return false;
        }
        return observer.initializeFittingState(state);
    }

    @Override
    public void notify(FittingObserver observer, ActivePassiveObserverModel.State modelState, IxsaRiaError error) {
        FittingState state;
        switch (modelState) {
            case STARTED: state = FittingState.STARTED; break;
            case STOPPED: state = FittingState.STOPPED; break;
            case STARTING: state = FittingState.STARTING; break;
            case STOPPING: state = FittingState.STOPPING; break;
            default: Log.e(TAG, "notify() modelState=" + modelState); return;
        }
        observer.didChangeFittingState(state, error);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {
    }

}
