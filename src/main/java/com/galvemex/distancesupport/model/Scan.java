/*
 * Connects a ScanManager to ScanObserver listeners. Scan is the manager's listener and the
 * delegate of an ActivePassiveObserverModel. Manager callbacks are posted to the main looper,
 * where the manager state is recorded and passed to model.update. Discovered devices are kept in a
 * table keyed by serial number and relayed to observers. starting() issues one startScan,
 * getStoppingDelayMs() issues one stopScan, and stopping() empties the table and reports each
 * removal. Both start and stop flags reset only when the manager reports STOPPED, so no new scan
 * is started until then.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.ScanManager;
import com.galvemex.distancesupport.manager.ScanManagerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class Scan implements ScanManagerListener, ActivePassiveObserverModel.Delegate<ScanObserver> {
    private final static String TAG = Scan.class.getSimpleName();

    private final ActivePassiveObserverModel<ScanObserver> model;
    private final ScanManager manager;
    private final Configuration configuration;
    private final Handler handler;
    /**
     * Keyed by serial number. It holds what initialize() hands to observers in STARTED and what
     * stopping() reports as removed.
     */
    private final Hashtable<String, ScannedDevice> scannedDevices;

    /**
     * The two flags make startScan and stopScan happen at most once per cycle; only a STOPPED
     * report from the manager clears them.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    /**
     * Null until the manager's first state report, so allStarted() and allStopped() are both false
     * before then.
     */
    private ScanManagerListener.State managerState;

    public Scan(ScanManager manager, Configuration config) {
        this.manager = manager;
        this.configuration = config;
        // Registers itself as the manager's listener in the constructor, so callbacks can arrive
        // as soon as the object exists.
        this.manager.setScanListener(this);
        this.model = new ActivePassiveObserverModel<>(this, "Scan");
        this.handler = new Handler(Looper.getMainLooper());
        this.scannedDevices = new Hashtable<>();
    }

    public boolean bindObserver(ScanObserver observer) {
        return model.bind(observer);
    }

    public boolean unbindObserver(ScanObserver observer) {
        return model.unbind(observer);
    }

    @Override
    public void didChangeState(final ScanManagerListener.State state, final IxsaRiaError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeState()state=" + state + " error='" + error + "'");
                IxsaRiaError newError = error;

                switch (state) {
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                        // falls through
                    case STARTING:
                    case STARTED:
                    case STOPPING:
                        managerState = state;
                        break;

                    default:
                        newError = new IxsaRiaError("state=" + state + " error='" + error + "'");
                        break;
                }

                model.update(newError);
            }
        });
    }

    @Override
    public void didAddDevice(final String serialNumber, final int binauralGroupId, final String bluetoothName, final String type, final String version, final ScanManagerListener.Position position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didAddDevice() serialNumber=" + serialNumber);

                Device.Position p;
                switch (position) {
                    case LEFT:
                        p = Device.Position.LEFT;
                        break;

                    case RIGHT:
                        p = Device.Position.RIGHT;
                        break;

                    default:
                        Log.e(TAG, "position=" + position);
                        return;
                }

                String[] arrayOfSupportedHiTypes = Factory.instance.getConfiguration().getParameterArray("DSM_PARAM_SCAN_SUPPORTED_HI_TYPES");
                
                boolean isCompatible = (Arrays.asList(arrayOfSupportedHiTypes).contains(type));

                ScannedDevice scannedDevice = new ScannedDevice(serialNumber, binauralGroupId, bluetoothName, type, version, p, isCompatible);
                // A repeated serial number replaces the stored entry, and observers get onDidAdd
                // again with the new object.
                scannedDevices.put(serialNumber, scannedDevice);

                for (ScanObserver observer : model.getObservers()) {
                    observer.onDidAdd(scannedDevice);
                }
            }
        });
    }

    @Override
    public void didRemoveDevice(final String serialNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didRemoveDevice() serialNumber=" + serialNumber);
                ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
                if (scannedDevice != null) {
                    scannedDevices.remove(serialNumber);
                    for (ScanObserver observer : model.getObservers()) {
                        observer.onDidRemove(scannedDevice);
                    }
                } else {
                    Log.w(TAG, "didRemoveDevice() scannedDevice=null serialNumber=" + serialNumber);
                }
            }
        });
    }

    @Override
    public void didPressButton(final String serialNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didPressButton() serialNumber=" + serialNumber);
                ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
                if (scannedDevice != null) {
                    for (ScanObserver observer : model.getObservers()) {
                        observer.onDidPressButton(scannedDevice);
                    }
                } else {
                    Log.w(TAG, "didPressButton() scannedDevice=null serialNumber=" + serialNumber);
                }
            }
        });
    }

    @Override
    public boolean allStarted() {
        return managerState == ScanManagerListener.State.STARTED;
    }

    @Override
    public boolean allStopped() {
        return managerState == ScanManagerListener.State.STOPPED;
    }

    @Override
    public IxsaRiaError starting() {
        Log.d(TAG, "starting()");
        if (!didStartManager && !didStopManager) {
            manager.startScan(configuration.cloneAllParameters());
            didStartManager = true;
        }
        return null;
    }

    @Override
    public int getStoppingDelayMs() {
        if ((managerState != ScanManagerListener.State.STOPPED) && didStartManager && !didStopManager) {
            manager.stopScan();
            didStopManager = true;
        }
        return -1;
    }

    @Override
    public void stopping() {
        Log.d(TAG, "stopping()");
        // Iterates over a copy because removing entries while iterating over the Hashtable's own
        // values view would fail with a ConcurrentModificationException.
        List<ScannedDevice> scannedDeviceList = new ArrayList<>(scannedDevices.values());
        for (ScannedDevice scannedDevice : scannedDeviceList) {
            scannedDevices.remove(scannedDevice.getSerialNumber());
            for (ScanObserver observer : model.getObservers()) {
                observer.onDidRemove(scannedDevice);
            }
        }
    }

    @Override
    public boolean initialize(ScanObserver observer, ActivePassiveObserverModel.State modelState) {
        ScanObserver.State state;
        List<ScannedDevice> scannedDeviceList;

        switch (modelState) {
            case STARTED:
                state = ScanObserver.State.STARTED;
                scannedDeviceList = new ArrayList<>(scannedDevices.values());
                break;

            case STOPPED:
                state = ScanObserver.State.STOPPED;
                scannedDeviceList = null;
                break;

            case STARTING:
                state = ScanObserver.State.STARTING;
                scannedDeviceList = null;
                break;

            case STOPPING:
                state = ScanObserver.State.STOPPING;
                scannedDeviceList = null;
                break;

            default:
                Log.e(TAG, "initialize() modelState=" + modelState);
                return false;
        }
        return observer.initializeScan(state, scannedDeviceList);
    }

    @Override
    public void didChange(ActivePassiveObserverModel.State state) {
        // we don't need that here
    }

    @Override
    public void notify(ScanObserver observer, ActivePassiveObserverModel.State modelState, IxsaRiaError error) {
        ScanObserver.State state;
        switch (modelState) {
            case STARTED:
                state = ScanObserver.State.STARTED;
                break;

            case STOPPED:
                state = ScanObserver.State.STOPPED;
                break;

            case STARTING:
                state = ScanObserver.State.STARTING;
                break;

            case STOPPING:
                state = ScanObserver.State.STOPPING;
                break;

            default:
                Log.e(TAG, "notify() modelState=" + modelState);
                return;
        }
        observer.onDidChangeScan(state, error);
    }
}
