/*
 * Relays fitting data between the remote FittingClient and the local Connection, checking each
 * handle against FittingDevices. It reports traffic, reboots, connection waits and disconnects to
 * a Session. It is itself observed through an ActivePassiveObserverModel: starting() binds the
 * client first and binds the connection only once the client state is STARTED. stopping() stops
 * the device store, then unbinds both. Client state and connection device callbacks are posted to
 * the main looper and ignored until the matching binding exists. A device that disconnects or
 * reports an error is dropped on the client side through didDisconnectDeviceHandle.
 */
package com.galvemex.distancesupport.model.fitting;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.activpassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.connection.Connection;
import com.galvemex.distancesupport.model.connection.ConnectionObserver;
import com.galvemex.distancesupport.model.device.Device;

import java.util.List;

public class FittingMediator implements FittingObserver, ConnectionObserver, ActivePassiveObserverModel.Delegate<FittingObserver> {

    private static final String TAG = FittingMediator.class.getSimpleName();
    private final ActivePassiveObserverModel<FittingObserver> model;
    private final FittingDevices devices;
    /**
     * Main-thread handler; every posted callback, and the device store updates it triggers, runs
     * on it.
     */
    private final Handler handler;
    /**
     * Must be set through setSession before deviceHandles or any relay method runs, since they
     * call it without a null check.
     */
    private Session session;
    private Connection connection;
    private FittingClient client;
    private boolean didBindConnection;
    private boolean didBindFittingClient;
    private GeneralStatus.GeneralState fittingClientState;
    /**
     * Set by a STARTED client state and cleared before the client is bound; while set, a
     * non-STARTED state without its own error becomes an error.
     */
    private boolean fittingClientStateLocked;

    public FittingMediator(Connection connection, FittingClient client) {

        model = new ActivePassiveObserverModel<>(this, "FittingMediator");
        devices = new FittingDevices();

        this.connection = connection;
        // Registers this mediator on the connection in the constructor; binding as observer
        // happens later in starting().
        this.connection.setMediator(this);
        this.client = client;

        handler = new Handler(Looper.getMainLooper());

        fittingClientState = GeneralStatus.GeneralState.STOPPED;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    // region observer

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    //endregion

    public List<Integer> deviceHandles() {
        // Brackets the blocking wait with didStartConnect and didStopConnect. Device callbacks
        // reach FittingDevices only through main-thread posts, so calling this on the main thread
        // while devices are pending would keep those updates from arriving.
        session.didStartConnect();
        List<Integer> deviceHandles = devices.deviceHandles();
        session.didStopConnect();

        return deviceHandles;
    }

    //region ConnectionObserver

    @Override
    public boolean initializeDevices(List<Device> devices) {
        // Unlike the other device callbacks, this runs on the caller's thread and does not check
        // didBindConnection.
        Log.i(TAG, "initializeDevices() count: " + devices.size());
        return this.devices.initializeDevices(devices);
    }

    @Override
    public void didAddDevice(final Device device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Device events arriving while the connection is unbound are dropped.
                if (!didBindConnection) {
                    Log.w(TAG, "connection not bound()");
                    return;
                }

                Log.i(TAG, "didAddDevice()");

                devices.didAddDevice(device);
            }
        });
    }

    @Override
    public void didChangeDevice(final Device device, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!didBindConnection) {
                    Log.w(TAG, "connection not bound()");
                    return;
                }

                Log.i(TAG, "didChangeDevice() handle: " + device.getHandle() + " serialNumber:" + device.getSerialNumber());

                Integer deviceHandle = devices.didChangeDevice(device, error);

                // A disconnecting, disconnected or failed device: the client drops its handle and
                // the session records the disconnect by serial number.
                if (deviceHandle != null) {
                    client.didDisconnectDeviceHandle(deviceHandle);
                    session.didDisconnectDevice(device.getSerialNumber());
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
                    return;
                }

                Log.i(TAG, "didRemoveDevice()");

                Integer deviceHandle = devices.didRemoveDevice(device);

                // Removal also drops the handle on the client, but the session is not told.
                if (deviceHandle != null) {
                    client.didDisconnectDeviceHandle(deviceHandle);
                }
            }
        });
    }

    //endregion

    public void didReceiveFittingData(int deviceHandle, byte[] data) {
        // Data from the client goes to the device only if the handle belongs to a CONNECTED
        // device; its length is counted as sent.
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            connection.sendData(deviceHandle, data);
            session.didSend(serialNumber, data.length);
        } else Log.w(TAG, "didReceiveFittingData() " + deviceHandle + " not valid deviceHandle");
    }

    public void rebootHd(int deviceHandle) {
        // Same check before a reboot; unknown or unconnected handles are only logged.
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            connection.rebootHd(deviceHandle);
            session.didReboot(serialNumber);
        } else
            Log.w(TAG, "rebootHd() " + deviceHandle + " not valid deviceHandle");
    }

    public void didReceiveConnectionData(int deviceHandle, byte[] data) {
        // Device data goes to the client under the same check and is counted as received.
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            client.sendData(deviceHandle, data);
            session.didReceive(serialNumber, data.length);
        } else
            Log.w(TAG, "didReceiveConnectionData() " + deviceHandle + " not valid deviceHandle");
    }

    //region FittingObserver

    @Override
    public boolean initializeFittingState(GeneralStatus.GeneralState state) {
        // Synchronous initial state from the client; returns true only when it is accepted without
        // error.
        return setFittingState(state, null) == null;
    }

    @Override
    public void didChangeFittingState(final GeneralStatus.GeneralState generalState, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // State updates arriving while the client is unbound are ignored.
                if (!didBindFittingClient) {
                    Log.w(TAG, "fittingClient not bound");
                    return;
                }
                model.update(setFittingState(generalState, error));
            }
        });
    }

    //endregion

    //region private

    private IxsaRiaError setFittingState(GeneralStatus.GeneralState fittingClientState, IxsaRiaError error) {
        Log.d(TAG, "setFittingState() " + fittingClientState);

        // All four known states are stored, and STARTED also locks. Example: STARTED, then
        // STOPPING with a null error stores STOPPING but returns the locked error, which the model
        // receives through update.
        switch (fittingClientState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
                this.fittingClientState = fittingClientState;

                if (fittingClientStateLocked && error == null)
                    error = new IxsaRiaError("invalid GeneralState because state is locked");
                break;

            case STARTED:
                this.fittingClientState = fittingClientState;
                fittingClientStateLocked = true;
                break;

            default:
                error = new IxsaRiaError("invalid generalState " + fittingClientState);
                break;
        }

        return error;
    }

    //endregion

    //region model.Delegate

    @Override
    public boolean allStarted() {
        // Started needs the client bound and STARTED and the connection bound.
        return didBindFittingClient && fittingClientState == GeneralStatus.GeneralState.STARTED && didBindConnection;
    }

    @Override
    public boolean allStopped() {
        // Stopped only needs both bindings gone; the client state is not checked.
        return !didBindFittingClient && !didBindConnection;
    }

    @Override
    public IxsaRiaError starting() {
        // Step two: once the client is bound and STARTED, bind the connection and recurse, which
        // then reaches the final null.
        if (didBindFittingClient && fittingClientState == GeneralStatus.GeneralState.STARTED && !didBindConnection) {
            didBindConnection = connection.bindObserver(this);
            if (!didBindConnection) return new IxsaRiaError("Connection not bound");
            else return starting();
        } else if (!didBindFittingClient) {
            // Step one: reset the lock, bind the client, then recurse; if the client is not yet
            // STARTED the recursion returns null and the connection stays unbound.
            fittingClientStateLocked = false;
            didBindFittingClient = client.bindObserver(this);
            if (!didBindFittingClient) return new IxsaRiaError("FittingClient not bound");
            else return starting();
        } else return null;
    }

    @Override
    public void stopping() {
        // Stopping the device store first releases any thread blocked in deviceHandles before the
        // bindings go.
        devices.stop();
        if (didBindConnection) {
            didBindConnection = connection.unbindObserver(this);
        }

        if (didBindFittingClient) {
            didBindFittingClient = client.unbindObserver(this);
        }
    }

    @Override
    public boolean initialize(FittingObserver fittingObserver, GeneralStatus.GeneralState modelGeneralState) {
        GeneralStatus.GeneralState observerNewState;
        // Model state is passed to the observer unchanged; other values are logged and the
        // observer is rejected.
        switch (modelGeneralState) {
            case STOPPED:
                observerNewState = GeneralStatus.GeneralState.STOPPED;
                break;

            case STARTING:
                observerNewState = GeneralStatus.GeneralState.STARTING;
                break;

            case STOPPING:
                observerNewState = GeneralStatus.GeneralState.STOPPING;
                break;

            case STARTED:
                observerNewState = GeneralStatus.GeneralState.STARTED;
                break;

            default:
                Log.e(TAG, "initialize() modelGeneralState=" + modelGeneralState);
                return false;
        }

        return fittingObserver.initializeFittingState(observerNewState);
    }

    @Override
    public void didChange(GeneralStatus.GeneralState generalState) {

    }

    @Override
    public void notify(FittingObserver fittingObserver, GeneralStatus.GeneralState modelGeneralState, IxsaRiaError error) {
        GeneralStatus.GeneralState observerNewState;
        // Same mapping for change notifications; an unknown state sends nothing.
        switch (modelGeneralState) {
            case STOPPED:
                observerNewState = GeneralStatus.GeneralState.STOPPED;
                break;

            case STARTING:
                observerNewState = GeneralStatus.GeneralState.STARTING;
                break;

            case STOPPING:
                observerNewState = GeneralStatus.GeneralState.STOPPING;
                break;

            case STARTED:
                observerNewState = GeneralStatus.GeneralState.STARTED;
                break;

            default:
                Log.e(TAG, "notify() modelGeneralState=" + modelGeneralState);
                return;
        }

        fittingObserver.didChangeFittingState(observerNewState, error);
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    //endregion

    public interface Session {
        /**
         * didSend and didReceive carry the byte count of each relayed buffer, didStartConnect and
         * didStopConnect bracket deviceHandles, and the other two carry the device serial number.
         */
        void didSend(String serialNumber, int numBytes);

        void didReceive(String serialNumber, int numBytes);

        void didStartConnect();

        void didStopConnect();

        void didReboot(String serialNumber);

        void didDisconnectDevice(String serialNumber);
    }

    private static final int DELAY = 200;
}
