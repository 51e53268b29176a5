/*
 * Keeps one DeviceControl per paired device, keyed by serial number, and drives each toward the
 * connected or disconnected state its owner asks for. Callers and the Pairing set per-device
 * flags, and the private update pass then removes, connects, disconnects or reboots controls
 * through the ConnectionManager. Manager and pairing callbacks are reposted to the main looper
 * before they touch the controls map. Two observer lists get the same device notifications; only
 * the bound list counts toward the delayed disconnect-all when the last one leaves. The controls
 * map stays null until initializePairing assigns it, so methods that iterate it need that to have
 * run first.
 */
package com.galvemex.distancesupport.model.connection;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.ConnectionStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.connection.ConnectionManager;
import com.galvemex.distancesupport.manager.connection.ConnectionManagerListener;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.device.DeviceControl;
import com.galvemex.distancesupport.model.fitting.FittingMediator;
import com.galvemex.distancesupport.model.pairing.Pairing;
import com.galvemex.distancesupport.model.pairing.PairingObserver;
import com.galvemex.distancesupport.model.scan.ScannedDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Connection control of the paired devices.
 */
public class Connection implements ConnectionManagerListener, PairingObserver
{
    /** The tag. */
    private static final String TAG = Connection.class.getSimpleName();

    /** The delay to update the connection in milliseconds. */
    private static final int DELAY = 200;

    /** The connection manager. */
    private ConnectionManager manager;

    /** The pairing. */
    private Pairing pairing;

    /** Hash table of controls indexed by serial number. */
    private Hashtable<String, DeviceControl> controls;

    /** The device handle allocation number. */
    private int deviceHandle;

    /** The observers. */
    private List<ConnectionObserver> observers;

    /** The registered observers. */
    private List<ConnectionObserver> registeredObservers;

    /** The handler. */
    private Handler handler;

    /** The context of binding the bind observer. */
    private long bindContext = 0;

    /** The flag indicating whether pairing is already bound. */
    private boolean didBindPairing = false;

    /**
     * Indicator whether connectAll() was invoked from the fitting software.
     */
    private boolean fromFittingSoftware;

    /**
     * Target for incoming device data; didReceiveConnectionData calls it without a null check, so
     * setMediator must run before any data arrives.
     */
    private FittingMediator mediator;

    /**
     * Creates a new instance.
     *
     * @param manager the connection manager.
     * @param pairing the pairing.
     */
    public Connection(ConnectionManager manager, Pairing pairing)
    {
        this.manager = manager;
        // Registering before the pairing bind means status and data callbacks can reach this
        // object as soon as the constructor returns.
        manager.addListener(this);
        this.pairing = pairing;
        // Later pairing callbacks check this result and do nothing while it is false.
        didBindPairing = this.pairing.bindObserver(this);
        observers = new ArrayList<>();
        registeredObservers = new ArrayList<>();
        // Every posted runnable and delayed disconnect runs on the main thread, so the
        // callback-driven map changes and update passes happen in order there.
        handler = new Handler(Looper.getMainLooper());
    }

    // Reset / Initialization

    /**
     * Set fitting mediator.
     *
     * @param mediator the fitting mediator.
     */
    public void setMediator(FittingMediator mediator)
    {
        this.mediator = mediator;
    }

    /**
     * Binds a connection observer.
     */
    public boolean bindObserver(final ConnectionObserver observer)
    {
        Log.i(TAG, "bindObserver() observer=" + observer);
        // contains
        if (observers.contains(observer))
        {
            // A repeat bind returns true without re-initializing the observer or advancing
            // bindContext.
            Log.w(TAG, "bindObserver() contains=true observer=" + observer);
            return true;
        }

        // initialize devices
        List<Device> devices = new ArrayList<>();
        // The snapshot holds every control's device, including ones still marked for removal that
        // update has not dropped yet.
        for (DeviceControl c : controls.values())
        {
            devices.add(c.getDevice());
        }
        // The observer is added only when it accepts the snapshot; on false it receives no later
        // notifications.
        if (observer.initializeDevices(devices))
        {
            // mark bind context
            bindContext++;

            // observers.add(observer)
            observers.add(observer);

            // Advancing bindContext cancels any pending delayed disconnect from updateUnbind,
            // because that runnable compares against the value it captured.
            return true;
        }

        // initialization failed
        Log.e(TAG, "bindObserver() initialize");
        return false;
    }

    /**
     * Unbinds a connection observer.
     */
    public boolean unbindObserver(final ConnectionObserver observer)
    {
        // contains
        if (observers.contains(observer))
        {
            Log.i(TAG, "unbindObserver()");

            // observers.remove(observer);
            observers.remove(observer);

            // Only bound observers start the delayed auto-disconnect; unregisterObserver never
            // does.
            updateUnbind();
        }
        else
        {
            Log.w(TAG, "unbindObserver() contains=false observer=" + observer);
        }
        // Returns false in both branches, so the result does not show whether the observer was
        // bound.
        return false;
    }

    /**
     * Registers a connection observer.
     */
    public boolean registerObserver(final ConnectionObserver observer)
    {
        // Registered observers get the same add, change and remove notifications as bound ones.
        // They do not keep devices connected and do not advance bindContext.
        Log.i(TAG, "registerObserver() observer=" + observer);
        // contains
        if (registeredObservers.contains(observer))
        {
            Log.w(TAG, "registerObserver() contains=true observer=" + observer);
            return true;
        }

        // initialize devices
        List<Device> devices = new ArrayList<>();
        // The device list is built the same way as in bindObserver.
        for (DeviceControl c : controls.values())
        {
            devices.add(c.getDevice());
        }
        if (observer.initializeDevices(devices))
        {
            // registeredObservers.add(observer)
            registeredObservers.add(observer);

            // No bindContext change here, so registering cannot cancel a pending delayed
            // disconnect.
            return true;
        }

        // initialization failed
        Log.e(TAG, "registerObserver() initialize");
        return false;
    }

    /**
     * Unregisters a connection observer.
     */
    public boolean unregisterObserver(final ConnectionObserver observer)
    {
        // contains
        if (registeredObservers.contains(observer))
        {
            Log.i(TAG, "unregisterObserver()");

            // registeredObservers.remove(observer);
            registeredObservers.remove(observer);
        }
        else
        {
            Log.w(TAG, "unregisterObserver() contains=false observer=" + observer);
        }
        return false;
    }

    /**
     * Disconnects all devices after a delay once the last observer was unbound,
     * unless an observer was bound again in the meantime.
     */
    private void updateUnbind()
    {
        // !observers.isEmpty
        if (!observers.isEmpty())
        {
            // While any bound observer remains, devices stay connected.
            return;
        }

        // mark & test
        final long oldBindingContext = bindContext;
        // Captures bindContext so the delayed task can tell whether a bind happened in the
        // meantime. Example: unbinding at 5, then a bind 100 ms later makes it 6, and the task 200
        // ms after the unbind returns without disconnecting.
        handler.postDelayed(new Runnable() { @Override public void run() {
            // bind context changed
            if (oldBindingContext != bindContext)
            {
                // Only a changed counter stops the task. The observer list itself is not
                // re-checked, so a bind followed by an unbind within the delay still prevents this
                // disconnect.
                return;
            }

            // controls.forEach(::disconnect)
            for (DeviceControl c : controls.values())
            {
                // Clears the connect wish on every control so the update pass that follows can
                // disconnect them.
                c.setShouldBeConnected(false);
            }
            // Runs the pass directly because the task is already on the main looper.
            update();
        }}, DELAY);
    }

    // ConnectionManagerListener

    /**
     * {@link ConnectionManagerListener#didChangeConnectionStatus(ConnectionStatus)}
     */
    @Override
    public void didChangeConnectionStatus(final ConnectionStatus status)
    {
        // The manager may call from another thread, so the lookup and state change are moved onto
        // the main looper.
        handler.post(new Runnable() { public void run() {

        // Looks the control up by the handle reported with the status, via the linear scan in
        // getControl.
        final DeviceControl control = getControl(status.getDeviceHandle());

        // control != null
        if (control != null)
        {
            // update status
            Device.State oldState = control.getDeviceState();
            // Maps the manager's status state one-to-one onto Device.State.
            switch (status.getState())
            {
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
                // An unknown state leaves the control as it was and skips notifications, the error
                // handling and update.
                default:
                    Log.e(TAG, "didChangeConnectionStatus() status=" + status);
                    return;
            }
            Log.i(TAG, "didChangeConnectionStatus() status=" + status);

            // observers.forEach(::didChangeDevice)
            if ((status.getError() != null) || (oldState != control.getDeviceState()))
            {
                // Notifies both lists only when there is an error or the state really changed. A
                // repeated status without an error is silent, but update still runs below.
                for (ConnectionObserver o : observers)
                {
                    o.didChangeDevice(control.getDevice(), status.getError());
                }
                for (ConnectionObserver o : registeredObservers)
                {
                    o.didChangeDevice(control.getDevice(), status.getError());
                }
            }

            // stop connecting on error
            if (status.getError() != null)
            {
                // After any reported error the control stops wanting a connection, so the update
                // pass below does not immediately retry it.
                control.setShouldBeConnected(false);
            }

            // update
            update();
        }

        // control == null
        else
        {
            // Statuses for handles no control holds, such as a device already removed, are only
            // logged.
            Log.w(TAG, "didChangeConnectionStatus() control=null status=" + status);
        }

        }});
    }

    /**
     * {@link ConnectionManagerListener#didReceiveConnectionData(int, byte[])}
     */
    @Override
    public void didReceiveConnectionData(final int deviceHandle, final byte[] data)
    {
        // Data is handed on from the main looper, in the order the callbacks arrive.
        handler.post(new Runnable() { public void run() {
            DeviceControl control = getControl(deviceHandle);

            // control != null
            if (control != null)
            {
                Log.d(TAG, "didReceiveConnectionData() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
                // Forwarded only when some control holds this handle; otherwise the bytes are
                // dropped with a warning.
                mediator.didReceiveConnectionData(deviceHandle,data);
            }
            // control == null
            else
            {
                Log.w(TAG, "didReceiveConnectionData() control=null deviceHandle=" + deviceHandle);
            }
        }});
    }

    // PairingObserver

    /**
     * {@link PairingObserver#initializePairing(List)}
     */
    @Override
    public boolean initializePairing(List<Device> devices)
    {
        Log.i(TAG, "initializePairing() devices=" + devices);
        // Builds a new map and swaps it in at the end, so the previous controls are replaced
        // rather than merged.
        Hashtable<String, DeviceControl> controls = new Hashtable<>();
        for (Device d : devices)
        {
            String serialNumber = d.getSerialNumber();
            // Handles keep counting up and are never reused. Example: two devices from a fresh
            // start get 1 and 2, and the first connect in update then uses 3. A duplicate serial
            // number still uses a handle, but the later device overwrites the earlier entry.
            deviceHandle++;
            controls.put(serialNumber, new DeviceControl(manager, d.clone(), deviceHandle));
        }
        // Unlike the pairing callbacks below, this runs on the caller's thread and ignores
        // didBindPairing.
        this.controls = controls;
        return true;
    }

    /**
     * {@link PairingObserver#didAddPairedDevice(Device, String)}
     */
    @Override
    public void didAddPairedDevice(final Device device, String mSerialNumber)
    {
        // Reposted to the main looper so map changes stay in order with the status callbacks.
        handler.post(new Runnable() { public void run() {

            // !didBindPairing
            if(!didBindPairing) {
                // Nothing is added while the pairing bind has failed, so the map keeps what
                // initializePairing built.
                Log.w(TAG, "didAddPairedDevice() didBindPairing=false device=" + device);
                return;
            }

            Log.i(TAG, "didAddPairedDevice() device=" + device);
            String serialNumber = device.getSerialNumber();
            // Taken before the put so a re-paired serial number can be detected and its old
            // control shut down.
            DeviceControl old = controls.get(serialNumber);
            deviceHandle++;
            // Each addition gets a new handle and a clone of the device. No update pass runs here,
            // so the new control waits for a later connect, connectAll or status change.
            DeviceControl control = new DeviceControl(manager, device.clone(), deviceHandle);
            controls.put(serialNumber, control);

            // contains
            if (old != null)
            {
                Log.w(TAG, "didAddPairedDevice() old=" + old + " device=" + device);
                // The replaced control is no longer in the map, so it is told to disconnect
                // directly rather than through update.
                old.setShouldBeConnected(false);
                if (old.needDisconnect())
                {
                    old.disconnect();
                }
            }
            // contains = false
            else
            {
                // observers.forEach(::didAddDevice)
                for (ConnectionObserver o : observers)
                {
                    // Observers hear didAddDevice only for a new serial number; a replacement is
                    // reported to no one.
                    o.didAddDevice(control.getDevice());
                }
                for (ConnectionObserver o : registeredObservers)
                {
                    o.didAddDevice(control.getDevice());
                }
            }

        }});
    }
    /**
     * {@link PairingObserver#didFailPairScannedDevice(ScannedDevice, IxsaRiaError)}
     */
    @Override
    public void didFailPairScannedDevice(ScannedDevice pairPeripheral, IxsaRiaError error)
    {
    }

    /**
     * {@link PairingObserver#didRemovePairedDevice(Device)}
     */
    @Override
    public void didRemovePairedDevice(final Device device)
    {
        // Handled on the main looper like the other pairing callbacks.
        handler.post(new Runnable() { public void run() {

        // !didBindPairing
        if(!didBindPairing) {
            Log.w(TAG, "didRemovePairedDevice() didBindPairing=false device=" + device);
            return;
        }

        Log.i(TAG, "didRemovePairedDevice() device=" + device);
        String serialNumber = device.getSerialNumber();
        DeviceControl control = controls.get(serialNumber);

        // control != null
        if(control != null)
        {
            // Only marks the control. The update pass drops it once its needRemove check holds, so
            // it may remain in the map and keep its handle until a later pass.
            control.setShouldBeRemoved(true);
            update();
        }
        // control == null
        else
        {
            Log.w(TAG, "didRemovePairedDevice() control=null device=" + device);
        }

        }});
    }

    // Update

    /**
     * The method update.
     * <br>
     * Removes controls that need removal and notifies the observers.
     * Connects controls that need connecting.
     * Disconnects (or reboots, when started from the fitting software) controls that need disconnecting.
     */
    private void update()
    {
        // control shouldBeRemoved && !connected
        for (DeviceControl c : new ArrayList<DeviceControl>(controls.values()))
        {
            // control.needRemove
            if (c.needRemove())
            {
                // The loop walks a copy of the values because it removes entries from the map
                // while iterating.
                Device device = c.getDevice();

                // controls.remove(serialNumber)
                 controls.remove(device.getSerialNumber());

                // observers.forEach(::didRemoveDevice)
                for (ConnectionObserver o : observers)
                {
                    // Every observer in both lists learns of each removal after the control is
                    // gone from the map.
                    o.didRemoveDevice(c.getDevice());
                }
                for (ConnectionObserver o : registeredObservers)
                {
                    o.didRemoveDevice(c.getDevice());
                }
            }
        }

        // control shouldBeConnected && disconnected
        for (DeviceControl c : controls.values())
        {
            // control.needConnect
            if (c.needConnect())
            {
                // Every connect attempt uses a new handle, so a handle from an earlier connection
                // no longer finds this control once its device takes the new one.
                deviceHandle++;
                c.connect(deviceHandle);
            }
            // control.needDisconnect
            else if (c.needDisconnect())
            {
                // The flag comes from the most recent connectAll call and stays set until another
                // connectAll changes it, so it also decides how disconnects requested later are
                // carried out.
                if (fromFittingSoftware) {
                    c.rebootHd();
                } else {
                    c.disconnect();
                }
            }
        }
    }

    // Connection Control

    /**
     * Connects the given device.
     */
    public void connect(final Device device)
    {
        // The lookup runs on the caller's thread; only the update pass is deferred to the main
        // looper.
        DeviceControl control = controls.get(device.getSerialNumber());

        // control != nil
        if (control != null)
        {
            Log.i(TAG, "connect() device=" + device);
            control.setShouldBeConnected(true);
            // The pass is posted rather than run, so several connect or disconnect calls in a row
            // are acted on after all of their flags are set.
            handler.post(new Runnable() { public void run() { update(); }});
        }
        // control == nil
        else
        {
            Log.e(TAG, "connect() control=null device=" + device);
        }
    }

    /**
     * Connects all devices.
     */
    public void connectAll(boolean fromFittingSoftware)
    {
        Log.i(TAG, "connectAll() FSW:" + fromFittingSoftware);
        // This value decides, for every later update pass, whether controls needing a disconnect
        // are rebooted instead.
        this.fromFittingSoftware = fromFittingSoftware;

        for (DeviceControl c : controls.values())
        {
            // Marks every control, including ones waiting for removal, before the single posted
            // pass.
            c.setShouldBeConnected(true);
        }
        handler.post(new Runnable() { public void run() { update(); }});
    }

    /**
     * Sends data to the device with the given handle.
     */
    public void sendData(final int deviceHandle, final byte[] data)
    {
        // Only checks that some control holds the handle; the data and handle go to the manager
        // unchanged.
        DeviceControl control = getControl(deviceHandle);

        // control != nil
        if (control != null)
        {
            Log.d(TAG, "sendData() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
            // Sent on the caller's thread, not through the handler, so it is not ordered with
            // posted work.
            manager.send(deviceHandle, data);
        }
        // control == nil
        else
        {
            Log.w(TAG, "sendData() control=null deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
        }
    }

    /**
     * Reboots the device with the given handle.
     */
    public void rebootHd(final int deviceHandle)
    {
        DeviceControl control = getControl(deviceHandle);

        // control != nil
        if (control != null)
        {
            Log.i(TAG, "rebootHd() deviceHandle=" + deviceHandle);
            // Same check as sendData before the manager reboots the device.
            manager.rebootHd(deviceHandle);
        }
        // control == nil
        else
        {
            Log.w(TAG, "rebootHd() control=null deviceHandle=" + deviceHandle);
        }
    }

    /**
     * Disconnects the given device.
     */
    public void disconnect(final Device device)
    {
        DeviceControl control = controls.get(device.getSerialNumber());

        // control != nil
        if (control != null)
        {
            Log.i(TAG, "disconnect() device=" + device);
            // The connection is dropped by the posted update pass, not here.
            control.setShouldBeConnected(false);
            handler.post(new Runnable() { public void run() { update(); }});
        }
        // control == nil
        else
        {
            Log.w(TAG, "disconnect() control=null device=" + device);
        }
    }

    /**
     * Disconnects all devices.
     */
    public void disconnectAll()
    {
        Log.i(TAG, "disconnectAll()");
        // Unlike connectAll, this leaves fromFittingSoftware as it is.
        for (DeviceControl c : controls.values())
        {
            c.setShouldBeConnected(false);
        }
        handler.post(new Runnable() { public void run() { update(); }});
    }

    // Fast Access

    /**
     * Return control with matching device.
     *
     * @param devHandle the control device handle.
     * @return control the device control.
     */
    private DeviceControl getControl(int devHandle)
    {
        // Linear scan over all controls; when several share a handle, the first one the map yields
        // is returned.
        for (DeviceControl c : controls.values())
        {
            if (c.getDevice().getHandle() == devHandle)
            {
                return c;
            }
        }
        // Null means no current control holds the handle, and every caller treats that as a
        // warning or error to log.
        return null;

    }
}
