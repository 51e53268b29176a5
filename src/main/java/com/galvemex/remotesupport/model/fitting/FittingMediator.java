/*
 * Joins the fitting client and the device connection into one start/stop unit. starting() first
 * binds to the FittingClient and, once that client reports STARTED, binds to the Connection.
 * stopping() stops the device list and unbinds both. Device additions, changes and removals are
 * posted to the main-looper handler and recorded in FittingDevices. FittingDevices answers
 * deviceHandles() and maps handles to serial numbers, so data and reboot requests pass only for
 * connected devices, and each forwarded action or disconnect is also reported to the Session.
 */
package com.galvemex.remotesupport.model.fitting;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.connection.Connection;
import com.galvemex.remotesupport.model.connection.ConnectionObserver;
import com.galvemex.remotesupport.model.device.Device;

import java.util.List;

import static com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STOPPED;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

/**
 * Class to provide fitting use cases. This class is the observer of:
 *
 * <ul>
 * <li>{@link FittingClient}: Is informed when the fitting state changes.</li>
 * <li>{@link Connection}: Is informed about changes in the list of connected Hearing Devices.</li>
 * </ul>
 * <p>
 * This class allows to retrieve the list of connected Hearing Devices.<br>
 * This class forwards incoming data.<br>
 * This class forwards failures and status updates to the backend.<br>
 */
public class FittingMediator implements FittingObserver, ConnectionObserver, RSActivePassiveObserverModel.Delegate<FittingObserver> {

    private static final String TAG = "FittingMediator";
    // Delay in ms before stopping is reported as finished
    private static final int DELAY = 200;

    private final Connection connection;
    private final FittingClient client;
    /**
     * Holds the device snapshot that the connection callbacks and the data paths share. Each of
     * its methods locks on it, so the handler thread and callers of deviceHandles() can use it
     * together.
     */
    private final FittingDevices devices;

    private final Handler handler;
    private final RSActivePassiveObserverModel<FittingObserver> model;

    //State
    private GeneralState fittingClientState;
    //Observing state
    private boolean didBindConnection;
    /**
     * These flags gate the callbacks: device or fitting reports that arrive while the matching
     * flag is false are only logged.
     */
    private boolean didBindFittingClient;

    // used for notifying backend about changes
    private Session session;

    /**
     * Constructor
     */
    public FittingMediator(Connection connection, FittingClient client) {
        devices = new FittingDevices(connection);
        this.connection = connection;
        // Registers this mediator with the connection at construction, separately from the
        // observer binding done in starting().
        this.connection.setMediator(this);
        this.client = client;
        handler = new Handler(Looper.getMainLooper());
        model = new RSActivePassiveObserverModel<>("FittingMediator", handler);
        model.setDelegate(this);

        // Starting at STOPPED keeps allStarted() false until the client reports STARTED.
        fittingClientState = STOPPED;
    }

    /**
     * Receives connect start/stop around deviceHandles(), a disconnect for each device reported as
     * disconnecting or failed, reboots, and sent/received byte counts per serial number.
     */
    public interface Session {
        void didStartConnect();

        void didStopConnect();

        void didDisconnectDevice(String serial);

        void didReboot(String serial);

        void didSend(String serial, int size);

        void didReceive(String serial, int size);
    }

    /**
     * Must be set before deviceHandles(), data forwarding, reboots or device changes run, since
     * they call the session without a null check.
     */
    public void setSession(Session session) {
        this.session = session;
    }

    public boolean bindObserver(FittingObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(FittingObserver observer) {
        return model.unbind(observer);
    }

    /**
     * Blocks in FittingDevices until every device in the snapshot is CONNECTED, removed or failed,
     * or until stop() clears it. It then returns the handles of CONNECTED devices, or an empty
     * list after stop(). The device updates that end the wait are applied through main-looper
     * handler posts, so they cannot run while the main thread itself waits here.
     */
    public List<Integer> deviceHandles() {
        session.didStartConnect();
        List<Integer> deviceHandles = devices.deviceHandles();
        session.didStopConnect();
        return deviceHandles;
    }

    // ConnectionObserver implementation

    @Override
    public boolean initializeDevices(List<Device> devices) {
        // Not posted: runs on the caller's thread. FittingDevices clones the list and returns true
        // only when it was not already started. A second call before stopping() returns false and
        // changes nothing.
        Model.Log.i(TAG, toPublic("initializeDevices() count: " + devices.size()));
        return this.devices.initializeDevices(devices);
    }

    @Override
    public void didAddDevice(Device device) {
        // Posted so updates are applied in order on the main thread. Before the connection is
        // bound they are only logged.
        handler.post(() -> {
            if (!didBindConnection) {
                Model.Log.d(TAG, toPublic("didAddDevice() didBindConnection: false, device:"), toPrivate(String.valueOf(device)));
            } else {
                Model.Log.i(TAG, toPublic("didAddDevice() device:"), toPrivate(String.valueOf(device)));
                this.devices.didAddDevice(device);
            }
        });
    }

    @Override
    public void didChangeDevice(Device device, String error) {
        handler.post(() -> {
            if (!didBindConnection) {
                Model.Log.w(TAG, toPublic("didChangeDevice() didBindConnection: false, device:"),
                        toPrivate(String.valueOf(device)), toPublic("error: " + error));
            } else {
                Model.Log.i(TAG, toPublic("didChangeDevice() device:"),
                        toPrivate(String.valueOf(device)), toPublic("error: " + error));
                // A handle comes back when the device is DISCONNECTING or DISCONNECTED or an error
                // is given. For example, a CONNECTED update with a non-null error still makes the
                // client drop that handle and the session record a disconnect.
                Integer deviceHandle = this.devices.didChangeDevice(device, error);
                if (deviceHandle != null) {
                    client.didDisconnectDeviceHandle(deviceHandle);
                    session.didDisconnectDevice(device.getSerialNumber());
                }
            }
        });
    }

    @Override
    public void didRemoveDevice(Device device) {
        handler.post(() -> {
            if (!didBindConnection) {
                Model.Log.d(TAG, toPublic("didRemoveDevice() didBindConnection: false, device:"), toPrivate(String.valueOf(device)));
            } else {
                Model.Log.i(TAG, toPublic("didRemoveDevice() device:"), toPrivate(String.valueOf(device)));
                //Notify the fitting client that the device is removed
                Integer deviceHandle = this.devices.didRemoveDevice(device);
                // While devices are started, a removal always yields the handle, so the client
                // drops it. Unlike didChangeDevice, the session is not told.
                if (deviceHandle != null) {
                    client.didDisconnectDeviceHandle(deviceHandle);
                }
            }
        });
    }

    public void didReceiveFittingData(int deviceHandle, byte[] data) {
        // A serial number comes back only while started and when the device with this handle is
        // CONNECTED. Otherwise the data is dropped with a warning, e.g. for a handle whose device
        // is DISCONNECTED.
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            connection.sendData(deviceHandle, data);
            session.didSend(serialNumber, data.length);
        } else {
            Model.Log.w(TAG, toPublic("didReceiveFittingData() deviceHandle: " + deviceHandle + " length: " + data.length));
        }
    }

    public void rebootHd(int deviceHandle) {
        // Uses the same CONNECTED check as data forwarding, so a reboot is requested only for a
        // connected handle.
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            Model.Log.i(TAG, toPublic("rebootHd() deviceHandle: " + deviceHandle));
            connection.rebootHd(deviceHandle);
            session.didReboot(serialNumber);
        } else {
            Model.Log.w(TAG, toPublic("rebootHd() deviceHandle: " + deviceHandle));
        }
    }

    /**
     * Forwards data received from a connected device to the fitting client.
     *
     * @param deviceHandle handle of the device the data was received from
     * @param data         received data from the device
     */
    public void didReceiveConnectionData(int deviceHandle, byte[] data) {
        // Reverse direction: device data goes to the fitting client, which passes it to the
        // fitting manager, but only for a connected handle.
        String serialNumber = devices.getSerialNumber(deviceHandle);
        if (serialNumber != null) {
            client.sendData(deviceHandle, data);
            session.didReceive(serialNumber, data.length);
        } else {
            Model.Log.w(TAG, toPublic("didReceiveConnectionData() deviceHandle: " + deviceHandle + ", length: " + data.length));
        }
    }

    // FittingObserver implementation

    @Override
    public boolean initializeFittingState(GeneralState generalState) {
        // FittingClient.initialize passes the client's model state here. The four known states are
        // stored and accepted, and anything else is refused with false.
        switch (generalState) {
            case STOPPED:
            case STARTING:
            case STOPPING:
            case STARTED:
                Model.Log.i(TAG, toPublic("initializeFittingState() generalState: " + generalState));
                fittingClientState = generalState;
                return true;
            default:
                Model.Log.w(TAG, toPublic("initializeFittingState() generalState: " + generalState));
                return false;
        }
    }

    @Override
    public void didChangeFittingState(GeneralState generalState, RemoteSupportError error) {
        // Posted to the main-looper handler. Reports arriving while unbound from the client are
        // logged and neither stored nor forwarded.
        handler.post(() -> {
            if (!didBindFittingClient) {
                Model.Log.e(TAG, toPublic("didChangeFittingState() didBindFittingClient: false, generalState: " + generalState +
                        ", error: " + error));
            } else {
                Model.Log.i(TAG, toPublic("didChangeFittingState() generalState: " + generalState +
                        ", error: " + error));
                RemoteSupportError modelError = error;
                switch (generalState) {
                    case STOPPED:
                    case STARTING:
                    case STOPPING:
                    case STARTED: {
                        fittingClientState = generalState;
                        break;
                    }
                    // An unknown state leaves fittingClientState unchanged and is forwarded as an
                    // error.
                    default: {
                        modelError = new RemoteSupportError("generalState: " + generalState + ", error: " + error);
                        break;
                    }
                }
                // Pass state change to activePassive and to all passive observers
                model.update(modelError, false);
            }
        });
    }

    // RSActivePassiveObserverModel.Delegate implementation

    @Override
    public boolean allStarted() {
        // Example: with the client bound and STARTED but the connection not yet bound, this is
        // false, and starting() binds the connection next.
        return (didBindFittingClient && (fittingClientState == GeneralState.STARTED) && didBindConnection);
    }

    @Override
    public boolean allStopped() {
        return ((!didBindFittingClient) && (!didBindConnection));
    }

    /**
     * Binds one more observer per call and recurses after each success. Traced from nothing bound:
     * the client is bound first. The recursive call then binds the connection if
     * fittingClientState is already STARTED, and a third call matches no branch and returns null.
     * If the client is not STARTED yet, the recursion returns null and a later starting() binds
     * the connection.
     */
    @Override
    public RemoteSupportError starting() {
        if (didBindFittingClient && (fittingClientState == GeneralState.STARTED) && !didBindConnection) {
            // FittingClient started
            didBindConnection = connection.bindObserver(this);
            // A failed bind leaves the flag false, so the next starting() tries it again.
            if (!didBindConnection) {
                return new RemoteSupportError("Connection not bound");
            } else {
                //Immediately start when connection is STARTED
                return starting();
            }
        } else if (!didBindFittingClient) {
            didBindFittingClient = client.bindObserver(this);
            if (!didBindFittingClient) {
                return new RemoteSupportError("FittingClient not bound");
            } else {
                //Immediately start when fitting is STARTED
                return starting();
            }
        }
        return null;
    }

    @Override
    public void stopping() {
        // Stopping the device list first wakes any thread waiting in deviceHandles(), which then
        // returns an empty list, before the observers are unbound.
        devices.stop();
        if (didBindConnection) {
            didBindConnection = connection.unbindObserver(this);
        }
        if (didBindFittingClient) {
            didBindFittingClient = client.unbindObserver(this);
        }
    }

    @Override
    public boolean isInVerificationState() {
        return false;
    }

    @Override
    public int getStoppingDelayMs() {
        return DELAY;
    }

    @Override
    public void didChange(GeneralState generalState) {
        // No-op
    }

    @Override
    public boolean initialize(FittingObserver observer, GeneralState modelGeneralState) {
        // Uses the same mapping as FittingClient.initialize, for observers bound to this mediator.
        // An unknown model state returns false without calling the observer.
        GeneralState generalState;
        switch (modelGeneralState) {
            case STOPPED:
                generalState = STOPPED;
                break;
            case STARTING:
                generalState = GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralState.STOPPING;
                break;
            case STARTED:
                generalState = GeneralState.STARTED;
                break;
            default:
                Model.Log.e(TAG, toPublic("initialize() modelGeneralState=" + modelGeneralState));
                return false;
        }
        return observer.initializeFittingState(generalState);
    }

    @Override
    public void notify(FittingObserver observer, GeneralState modelGeneralState, RemoteSupportError error) {
        // An unknown model state is logged and not passed on.
        GeneralState generalState;
        switch (modelGeneralState) {
            case STOPPED:
                generalState = STOPPED;
                break;
            case STARTING:
                generalState = GeneralState.STARTING;
                break;
            case STOPPING:
                generalState = GeneralState.STOPPING;
                break;
            case STARTED:
                generalState = GeneralState.STARTED;
                break;
            default:
                Model.Log.e(TAG, toPublic("notify() modelGeneralState=" + modelGeneralState));
                return;
        }
        observer.didChangeFittingState(generalState, error);
    }
}
