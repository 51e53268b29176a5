/*
 * Keeps one DeviceControl per paired device, keyed by serial number, and drives each toward its
 * wanted connection state through the ConnectionManager. Pairing callbacks add, replace or mark
 * controls for removal. Public connect and disconnect calls set the wanted state, and manager
 * callbacks report the actual state. These paths end in update, which removes marked controls and
 * then connects or disconnects the rest. Callbacks and update are posted to the main looper, so
 * the table and the observer lists change on one thread. Bound observers keep devices connected;
 * registered observers only receive the same device events.
 */
package com.galvemex.remotesupport.model.connection;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.ConnectionStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.connection.ConnectionManager;
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.device.DeviceControl;
import com.galvemex.remotesupport.model.fitting.FittingMediator;
import com.galvemex.remotesupport.model.pairing.Pairing;
import com.galvemex.remotesupport.model.pairing.PairingObserver;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Connection implements ConnectionManagerListener, PairingObserver {

    private static final String TAG = "Connection";

    /**
     * Milliseconds updateUnbind waits after the last bound observer leaves before disconnecting
     * every device.
     */
    private static final int DELAY = 200;

    private final ConnectionManager manager;
    /**
     * Result of binding to Pairing in the constructor; when false, paired-device add and remove
     * events are logged and dropped.
     */
    private final boolean didBindPairing;
    /**
     * Bound observers: once the last one leaves, updateUnbind schedules a disconnect of all
     * devices.
     */
    private final List<ConnectionObserver> observers;
    /**
     * Registered observers receive the same device events but have no effect on the automatic
     * disconnect.
     */
    private final List<ConnectionObserver> registeredObservers;
    private final Handler handler;

    /**
     * Counts successful binds; updateUnbind compares a snapshot of it to see whether anyone bound
     * during the delay.
     */
    private long bindContext = 0;
    /**
     * Serial number to control; null until initializePairing runs, and the methods that iterate it
     * need that to have happened.
     */
    private Hashtable<String, DeviceControl> controls;
    /**
     * Last handle handed out; it grows for each new control and again on each connect in update,
     * and getControl matches statuses against it.
     */
    private int deviceHandle;
    private FittingMediator mediator;
    /**
     * Set by connectAll; while true, update reboots devices that need disconnecting instead of
     * disconnecting them, and disconnectAll does not reset it.
     */
    private boolean fromFittingSoftware;

    public Connection(ConnectionManager manager, Pairing pairing) {
        this.manager = manager;
        this.manager.addListener(this);
        didBindPairing = pairing.bindObserver(this);
        observers = new ArrayList<>();
        registeredObservers = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public void setMediator(FittingMediator mediator) {
        this.mediator = mediator;
    }

    public boolean bindObserver(ConnectionObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.d(TAG, ExtensionsKt.toPublic("bindObserver() contains: true, observer: " + observer));
            return true;
        }

        Model.Log.i(TAG, ExtensionsKt.toPublic("bindObserver() observer: " + observer));

        // The observer starts from the current devices, taken from the controls, so later add,
        // change and remove events apply to the same list.
        List<Device> devices = new ArrayList<>();
        for (DeviceControl control : controls.values())
            devices.add(control.getDevice());
        if (observer.initializeDevices(devices)) {
            // Bumping bindContext cancels the effect of any delayed disconnect already scheduled
            // by updateUnbind.
            bindContext++;
            observers.add(observer);
            return true;
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("bindObserver() initialize: false"));
            return false;
        }
    }

    public boolean registerObserver(ConnectionObserver observer) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("registerObserver() observer=" + observer));
        if (registeredObservers.contains(observer)) {
            Model.Log.d(TAG, ExtensionsKt.toPublic("registerObserver() contains: true, observer: " + observer));
            return true;
        }

        List<Device> devices = new ArrayList<>();
        for (DeviceControl control : controls.values()) {
            devices.add(control.getDevice());
        }
        if (observer.initializeDevices(devices)) {
            registeredObservers.add(observer);
            return true;
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("registerObserver() initialize: false"));
            return false;
        }
    }

    public void connect(Device device) {
        DeviceControl control = controls.get(device.getSerialNumber());
        if (control != null) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("connect() device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
            control.setShouldBeConnected(true);
            // update is posted rather than run, so it runs on the main looper after any work
            // already queued there.
            handler.post(this::update);
        } else {
            Model.Log.e(TAG, ExtensionsKt.toPublic("connect() control: null, device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
        }
    }

    public void connectAll(boolean fromFittingSoftware) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("connectAll() fromFittingSoftware: " + fromFittingSoftware));
        this.fromFittingSoftware = fromFittingSoftware;
        for (DeviceControl control : controls.values()) {
            control.setShouldBeConnected(true);
        }
        handler.post(this::update);
    }

    public void sendData(int deviceHandle, byte[] data) {
        // Only handles of a current control are sent; this runs on the caller's thread, not
        // through the handler.
        if (getControl(deviceHandle) != null) {
            manager.send(deviceHandle, data);
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("sendData() control: null, deviceHandle: " + deviceHandle + ", length: " + data.length));
        }
    }

    public void rebootHd(int deviceHandle) {
        if (getControl(deviceHandle) != null) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("rebootHd() deviceHandle: " + deviceHandle));
            manager.rebootHd(deviceHandle);
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("rebootHd() control: null, deviceHandle: " + deviceHandle));
        }
    }

    public void disconnect(Device device) {
        DeviceControl control = controls.get(device.getSerialNumber());
        if (control != null) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("disconnect() device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
            control.setShouldBeConnected(false);
            handler.post(this::update);
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("disconnect() control: null, device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
        }
    }

    public void disconnectAll() {
        Model.Log.i(TAG, ExtensionsKt.toPublic("disconnectAll()"));
        for (DeviceControl control : controls.values()) {
            control.setShouldBeConnected(false);
        }
        handler.post(this::update);
    }

    public boolean unbindObserver(ConnectionObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("unbindObserver()"));
            observers.remove(observer);
            // Removing the last bound observer schedules the delayed disconnect.
            updateUnbind();
            return false;
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("unbindObserver() contains: false, observer=" + observer));
            return false;
        }
    }

    public boolean unregisterObserver(ConnectionObserver observer) {
        if (registeredObservers.contains(observer)) {
            Model.Log.i(TAG, ExtensionsKt.toPublic("unregisterObserver()"));
            registeredObservers.remove(observer);
            return false;
        } else {
            Model.Log.w(TAG, ExtensionsKt.toPublic("unregisterObserver() contains: false observer: " + observer));
            return false;
        }
    }

    @Override
    public void didChangeConnectionStatus(ConnectionStatus status) {
        handler.post(() -> {
            DeviceControl control = getControl(status.getDeviceHandle());
            if (control != null) {
                // The old state is read before mapping, so observers are told only about real
                // transitions or errors.
                Device.State state = control.getDeviceState();
                switch (status.getState()) {
                    case DISCONNECTED:
                        control.setDeviceState(Device.State.DISCONNECTED);
                        break;
                    case CONNECTING:
                        control.setDeviceState(Device.State.CONNECTING);
                        break;
                    case CONNECTED:
                        control.setDeviceState(Device.State.CONNECTED);
                        break;
                    case DISCONNECTING:
                        control.setDeviceState(Device.State.DISCONNECTING);
                        break;
                    default:
                        Model.Log.e(TAG, ExtensionsKt.toPublic("didChangeConnectionStatus() status: " + status));
                        // An unknown status state returns here without notifying anyone or running
                        // update.
                        return;
                }
                Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeConnectionStatus() status: " + status));
                if (status.getError() != null || state != control.getDeviceState()) {
                    // Always propagate errors to inform the client about the error
                    for (ConnectionObserver observer : observers)
                        observer.didChangeDevice(control.getDevice(), null);
                    for (ConnectionObserver observer : registeredObservers)
                        observer.didChangeDevice(control.getDevice(), null);
                }
                // Clearing the wanted state on error keeps the update below from reconnecting the
                // failed device at once.
                if (status.getError() != null)
                    control.setShouldBeConnected(false);
                update();
            } else {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didChangeConnectionStatus() control: null, status=" + status));
            }
        });
    }

    @Override
    public void didReceiveConnectionData(int deviceHandle, byte[] data) {
        handler.post(() -> {
            DeviceControl control = getControl(deviceHandle);
            if (control != null) {
                // mediator must be set through setMediator before any data arrives.
                mediator.didReceiveConnectionData(deviceHandle, data);
            } else {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didReceiveConnectionData() control: null, deviceHandle: " + deviceHandle + ", length: " + data.length));
            }
        });
    }

    @Override
    public boolean initializePairing(List<Device> devices) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("initializePairing() devices:"), ExtensionsKt.toPrivate(String.valueOf(devices)));
        // Builds a fresh table and then assigns it whole, cloning each device. Example: with
        // deviceHandle at 0, three devices get handles 1, 2 and 3.
        Hashtable<String, DeviceControl> controls = new Hashtable<>();
        for (Device device : devices) {
            String serialNumber = device.getSerialNumber();
            deviceHandle++;
            controls.put(serialNumber, new DeviceControl(this.manager, device.clone(), deviceHandle));
        }
        this.controls = controls;
        return true;
    }

    @Override
    public void didAddPairedDevice(Device device, String pinCode) {
        handler.post(() -> {
            if (!didBindPairing) {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didAddPairedDevice() didBindPairing: false, device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
                return;
            }

            Model.Log.i(TAG, ExtensionsKt.toPublic("didAddPairedDevice() device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
            String serialNumber = device.getSerialNumber();
            // A device with a serial number already present replaces the old control, which is
            // disconnected. Observers hear didAddDevice only for serial numbers that are new.
            DeviceControl existingControl = controls.get(serialNumber);
            // The new control gets a new handle, so statuses for the old handle no longer match
            // any control in the table.
            deviceHandle++;
            DeviceControl control = new DeviceControl(this.manager, device.clone(), deviceHandle);
            controls.put(serialNumber, control);

            if (existingControl != null) {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didAddPairedDevice() old:"), ExtensionsKt.toPrivate(String.valueOf(existingControl)),
                        ExtensionsKt.toPublic("device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
                existingControl.setShouldBeConnected(false);
                // The old control is disconnected here because, once it leaves the table, update
                // no longer sees it.
                if (existingControl.needDisconnect()) {
                    existingControl.disconnect();
                }
            } else {
                for (ConnectionObserver observer : observers)
                    observer.didAddDevice(control.getDevice());
                for (ConnectionObserver observer : registeredObservers)
                    observer.didAddDevice(control.getDevice());
            }
        });
    }

    @Override
    public void didFailPairScannedDevice(ScannedDevice device, RemoteSupportError error) {

    }

    @Override
    public void didRemovePairedDevice(Device device) {
        handler.post(() -> {
            if (!didBindPairing) {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didRemovePairedDevice() didBindPairing: false, device:"), ExtensionsKt.toPrivate(String.valueOf(device)));
                return;
            }

            Model.Log.i(TAG, ExtensionsKt.toPublic("didRemovePairedDevice() device:"), ExtensionsKt.toPrivate(device.toString()));
            String serialNumber = device.getSerialNumber();
            DeviceControl control = controls.get(serialNumber);
            if (control != null) {
                // Removal waits for update, which drops the control from the table and tells both
                // observer lists.
                control.setShouldBeRemoved(true);
                update();
            } else {
                Model.Log.w(TAG, ExtensionsKt.toPublic("didRemovePairedDevice() control: null, device:"), ExtensionsKt.toPrivate(device.toString()));
            }
        });
    }

    private void updateUnbind() {
        if (observers.isEmpty()) {
            long contextCopy = bindContext;
            handler.postDelayed(() -> {
                // Example: the last observer unbinds while bindContext is 3; a bind 100 ms later
                // makes it 4, so the task firing at 200 ms sees 3 ≠ 4 and leaves devices
                // connected.
                if (contextCopy == bindContext) {
                    for (DeviceControl control : controls.values()) {
                        control.setShouldBeConnected(false);
                    }
                    update();
                }
            }, DELAY);
        }
    }

    private void update() {
        // Iterates a copy because controls are removed from the table inside the loop.
        for (DeviceControl control : new ArrayList<>(controls.values())) {
            if (control.needRemove()) {
                Device device = control.getDevice();
                controls.remove(device.getSerialNumber());
                for (ConnectionObserver observer : observers)
                    observer.didRemoveDevice(control.getDevice());
                for (ConnectionObserver observer : registeredObservers)
                    observer.didRemoveDevice(control.getDevice());
            }
        }
        for (DeviceControl control : controls.values()) {
            if (control.needConnect()) {
                // Each connect takes a fresh handle from the shared counter.
                control.connect(++deviceHandle);
            } else if (control.needDisconnect()) {
                if (fromFittingSoftware) {
                    control.rebootHd();
                } else {
                    control.disconnect();
                }
            }
        }
    }

    private DeviceControl getControl(int deviceHandle) {
        // Linear search by the device's handle, not by serial number; an unknown handle yields
        // null.
        for (DeviceControl control : this.controls.values())
            if (control.getDevice().getHandle() == deviceHandle)
                return control;
        return null;
    }

}
