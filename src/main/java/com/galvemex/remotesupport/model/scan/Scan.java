/*
 * Keeps the main-thread view of a device scan. Scan-manager callbacks can arrive on any thread,
 * and each one is posted to the main looper. There it updates the manager state, a table of
 * scanned devices keyed by serial number, and the bound ScanObservers. An
 * RSActivePassiveObserverModel is built on the same handler and given this class as its delegate.
 * Its hooks start the scan, stop it, empty the device table and report state to each observer. Two
 * flags limit startScan and stopScan to one call each per cycle, until a STOPPED state clears
 * them.
 */
package com.galvemex.remotesupport.model.scan;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toSerialNumber;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.remotesupport.common.dto.Distributor;
import com.galvemex.remotesupport.common.dto.FittingType;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.HearingSystemType;
import com.galvemex.remotesupport.common.dto.Position;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.manager.scan.ScanManager;
import com.galvemex.remotesupport.manager.scan.ScanManagerListener;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.configuration.RSConfiguration;
import com.galvemex.remotesupport.model.device.Device;

import java.util.ArrayList;
import java.util.Hashtable;

public class Scan implements ScanManagerListener, RSActivePassiveObserverModel.Delegate<ScanObserver> {

    private static final String TAG = Scan.class.getSimpleName();

    /**
     * The constructor registers this object as the manager's scan listener, so the manager's
     * device and state callbacks below arrive here.
     */
    private final ScanManager manager;
    private final RSConfiguration configuration;
    private final RSActivePassiveObserverModel<ScanObserver> model;
    /**
     * Devices reported by didAddDevice and not yet removed, keyed by serial number. It is read and
     * changed inside the posted runnables and in the stopping and initialize hooks.
     */
    private final Hashtable<String, ScannedDevice> scannedDevices;
    /**
     * Bound to the main looper, so every posted callback runs on the main thread, one after
     * another, in posting order.
     */
    private final Handler handler;

    /**
     * Set once startScan has been called and cleared only by a STOPPED state, so starting() cannot
     * start a second scan in the same cycle.
     */
    private boolean didStartManager;
    /**
     * Set once stopScan has been called. While it is set, starting() will not start the manager
     * again, until STOPPED resets both flags.
     */
    private boolean didStopManager;
    /**
     * Last STARTING, STARTED, STOPPING or STOPPED state the manager reported. It is null until the
     * first report, so allStarted and allStopped both return false before then.
     */
    private GeneralStatus.GeneralState managerState;

    public Scan(@NonNull ScanManager manager, @NonNull RSConfiguration configuration) {
        this.manager = manager;
        this.configuration = configuration;
        this.manager.setScanListener(this);

        // Created before the model, which is handed this same handler.
        this.handler = new Handler(Looper.getMainLooper());
        this.model = new RSActivePassiveObserverModel<>(TAG, this.handler);
        this.model.setDelegate(this);
        this.scannedDevices = new Hashtable<>();
    }

    // ================================================================================
    // ScanManagerListener
    // ================================================================================

    @Override
    @AnyThread
    public void didChangeState(@NonNull GeneralStatus.GeneralState state, @Nullable RemoteSupportError error) {
        // Moves to the main thread, so managerState, the flags and the model change on one thread
        // in the order the manager reported them.
        handler.post(() -> {
            Model.Log.i(TAG, toPublic("didChangeState() state: " + state + ", error: '" + error + "'"));
            RemoteSupportError validError;
            switch (state) {
                case STARTING:
                case STARTED:
                case STOPPING:
                    validError = error;
                    managerState = state;
                    break;
                case STOPPED:
                    validError = error;
                    // Reset status:
                    didStartManager = false;
                    didStopManager = false;
                    managerState = state;
                    break;
                default:
                    // Any other state leaves managerState unchanged and becomes an error that
                    // carries both the state and the original error.
                    validError = new RemoteSupportError("state: " + state + ", error: '" + error + "'");
                    break;
            }
            // Every branch reaches this, so the model hears of each state report, the unexpected
            // ones included, with a possibly null error.
            model.update(validError, false);
        });
    }

    @Override
    @AnyThread
    public void didAddDevice(@NonNull String serialNumber, long binauralGroupId, @Nullable String bluetoothName, @NonNull String type, @NonNull String version, @NonNull Position position, @NonNull FittingType fittingType, int mainBrand, int privateLabel, @NonNull Distributor dist, @NonNull HearingSystemType hearingSystemType) {
        handler.post(() -> {
            Model.Log.i(TAG, toPublic("didAddDevice() serialNumber:"), toSerialNumber(serialNumber));

            // Each DTO enum below is mapped to the Device enum of the same name. A value with no
            // mapping is logged and the whole report is dropped, so the device is neither stored
            // nor announced.
            Device.Position modelPosition;
            switch (position) {
                case LEFT:
                    modelPosition = Device.Position.LEFT;
                    break;
                case RIGHT:
                    modelPosition = Device.Position.RIGHT;
                    break;
                default:
                    Model.Log.e(TAG, toPublic("position: " + position));
                    return;
            }

            Device.FittingType modelFittingType;
            switch (fittingType) {
                case DEFAULT:
                    modelFittingType = Device.FittingType.DEFAULT;
                    break;
                case UNKNOWN:
                    modelFittingType = Device.FittingType.UNKNOWN;
                    break;
                case CUSTOMER:
                    modelFittingType = Device.FittingType.CUSTOMER;
                    break;
                case LOCKED:
                    modelFittingType = Device.FittingType.LOCKED;
                    break;
                default:
                    Model.Log.e(TAG, toPublic("fittingType: " + fittingType));
                    return;
            }

            Device.Distributor modelDist;
            switch (dist) {
                case NONE:
                    modelDist = Device.Distributor.NONE;
                    break;
                case PHONAK:
                    modelDist = Device.Distributor.PHONAK;
                    break;
                case UNITRON:
                    modelDist = Device.Distributor.UNITRON;
                    break;
                case KIND:
                    modelDist = Device.Distributor.KIND;
                    break;
                case LAPPERRE:
                    modelDist = Device.Distributor.LAPPERRE;
                    break;
                case NHS:
                    modelDist = Device.Distributor.NHS;
                    break;
                case QUEBEC:
                    modelDist = Device.Distributor.QUEBEC;
                    break;
                case SPECSAVER:
                    modelDist = Device.Distributor.SPECSAVER;
                    break;
                case VIA:
                    modelDist = Device.Distributor.VIA;
                    break;
                case LAPPERREBRAND:
                    modelDist = Device.Distributor.LAPPERREBRAND;
                    break;
                case UNITRONGENERICPL:
                    modelDist = Device.Distributor.UNITRONGENERICPL;
                    break;
                case COSTCO:
                    modelDist = Device.Distributor.COSTCO;
                    break;
                case ARGOSYBRAND:
                    modelDist = Device.Distributor.ARGOSYBRAND;
                    break;
                case ISTOK:
                    modelDist = Device.Distributor.ISTOK;
                    break;
                case BALANCE:
                    modelDist = Device.Distributor.BALANCE;
                    break;
                case VA:
                    modelDist = Device.Distributor.VA;
                    break;
                case AUDIONOVA:
                    modelDist = Device.Distributor.AUDIONOVA;
                    break;
                case ADVANCEDBIONICS:
                    modelDist = Device.Distributor.ADVANCEDBIONICS;
                    break;
                case AMPLIFON:
                    modelDist = Device.Distributor.AMPLIFON;
                    break;
                default:
                    Model.Log.e(TAG, toPublic("distributor: " + dist));
                    return;
            }

            Device.HearingSystemType modelHearingSystemType;
            switch (hearingSystemType) {
                case BIMODAL:
                    modelHearingSystemType = Device.HearingSystemType.BIMODAL;
                    break;
                case UNKNOWN:
                    modelHearingSystemType = Device.HearingSystemType.UNKNOWN;
                    break;
                default:
                    Model.Log.e(TAG, toPublic("HearingSystemType: " + hearingSystemType));
                    return;
            }

            ScannedDevice scannedDevice = new ScannedDevice(serialNumber, binauralGroupId, bluetoothName, type, version,
                    modelPosition, modelFittingType, mainBrand, privateLabel, modelDist,
                    modelHearingSystemType);
            // A second report with the same serial number replaces the earlier entry, and
            // observers get onDidAdd again for the new object.
            scannedDevices.put(serialNumber, scannedDevice);

            for (ScanObserver observer : model.getObservers()) {
                observer.onDidAdd(scannedDevice);
            }
        });
    }

    @Override
    @AnyThread
    public void didRemoveDevice(@NonNull String serialNumber) {
        handler.post(() -> {
            Model.Log.i(TAG, toPublic("didRemoveDevice() serialNumber:"), toSerialNumber(serialNumber));

            // An unknown serial number, such as one already cleared by stopping(), only logs a
            // warning, and no observer hears of it.
            ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
            if (scannedDevice != null) {
                scannedDevices.remove(serialNumber);

                for (ScanObserver observer : model.getObservers()) {
                    observer.onDidRemove(scannedDevice);
                }
            } else {
                Model.Log.w(TAG, toPublic("didRemoveDevice() scannedDevice: null, serialNumber:"),
                        toSerialNumber(serialNumber));
            }
        });
    }

    @Override
    @AnyThread
    public void didPressButton(@NonNull String serialNumber) {
        handler.post(() -> {
            Model.Log.i(TAG, toPublic("didPressButton() serialNumber:"), toSerialNumber(serialNumber));

            // Presses are forwarded only for devices currently in the table, and observers get the
            // stored ScannedDevice rather than the bare serial number.
            ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
            if (scannedDevice != null) {
                for (ScanObserver observer : model.getObservers()) {
                    observer.onDidPressButton(scannedDevice);
                }
            } else {
                Model.Log.w(TAG, toPublic("didPressButton() scannedDevice: null, serialNumber:"),
                        toSerialNumber(serialNumber));
            }
        });
    }

    // ================================================================================
    // Observers
    // ================================================================================

    @MainThread
    public boolean bindObserver(@NonNull ScanObserver observer) {
        return model.bind(observer);
    }

    @MainThread
    public boolean unbindObserver(@NonNull ScanObserver observer) {
        return model.unbind(observer);
    }

    // ================================================================================
    // RSActivePassiveObserverModel.Delegate
    // ================================================================================

    @Override
    public boolean isInVerificationState() {
        // Always false, whatever the scan state.
        return false;
    }

    @Override
    public boolean allStarted() {
        // Only the manager's own last reported state counts. For example, after STARTING this is
        // false until STARTED arrives.
        return managerState == GeneralStatus.GeneralState.STARTED;
    }

    @Override
    public boolean allStopped() {
        return managerState == GeneralStatus.GeneralState.STOPPED;
    }

    @Override
    public RemoteSupportError starting() {
        // Example: the first call in a cycle finds both flags false, so startScan runs with the
        // configuration's parameters and didStartManager becomes true. A later call before STOPPED
        // does nothing. Once stopScan has been issued, didStopManager blocks a restart until
        // STOPPED clears it.
        if (!didStartManager && !didStopManager) {
            manager.startScan(configuration.getParameters());
            didStartManager = true;
        }

        // No error is ever returned here; failures arrive later through didChangeState.
        return null;
    }

    @Override
    public int getStoppingDelayMs() {
        // Skipped when the manager already reported STOPPED. Otherwise stopScan is sent only if
        // this cycle started the scan and has not yet stopped it. For example, STARTED with
        // didStartManager true and didStopManager false calls stopScan once and sets
        // didStopManager.
        if (managerState != GeneralStatus.GeneralState.STOPPED) {
            if (didStartManager && !didStopManager) {
                manager.stopScan();
                didStopManager = true;
            }
        }

        // The same -1 is returned whether or not stopScan was called.
        return -1;
    }

    @Override
    public void stopping() {
        // The values are copied first, because removing entries from the Hashtable while iterating
        // its own values view would make the iterator fail.
        ArrayList<ScannedDevice> devices = new ArrayList<>(scannedDevices.values());
        for (ScannedDevice device : devices) {
            // Each device is removed before its observers are told, with one onDidRemove per
            // device per observer.
            scannedDevices.remove(device.getSerialNumber());

            for (ScanObserver observer : model.getObservers()) {
                observer.onDidRemove(device);
            }
        }
    }

    @Override
    public void didChange(GeneralStatus.GeneralState state) {
        // The observer is not notified from here.
    }

    @Override
    public boolean initialize(ScanObserver observer, GeneralStatus.GeneralState modelGeneralGeneralState) {
        GeneralStatus.GeneralState dtoGeneralState;
        ArrayList<ScannedDevice> devices = null;

        // The constants map one to one. Any other value is logged and returns false without
        // calling the observer.
        switch (modelGeneralGeneralState) {
            case STARTING:
                dtoGeneralState = GeneralStatus.GeneralState.STARTING;
                break;
            case STARTED:
                dtoGeneralState = GeneralStatus.GeneralState.STARTED;
                // Only STARTED hands over a snapshot of the devices. The other states pass null,
                // so an observer bound while starting, stopping or stopped receives no device
                // list.
                devices = new ArrayList<>(scannedDevices.values());
                break;
            case STOPPING:
                dtoGeneralState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STOPPED:
                dtoGeneralState = GeneralStatus.GeneralState.STOPPED;
                break;
            default:
                Model.Log.e(TAG, toPublic("initialize() modelGeneralGeneralState: " +
                        modelGeneralGeneralState));
                return false;
        }

        return observer.initializeScan(dtoGeneralState, devices);
    }

    @Override
    public void notify(ScanObserver observer, GeneralStatus.GeneralState modelGeneralGeneralState,
                       @Nullable RemoteSupportError error) {
        GeneralStatus.GeneralState dtoGeneralState;

        switch (modelGeneralGeneralState) {
            case STARTING:
                dtoGeneralState = GeneralStatus.GeneralState.STARTING;
                break;
            case STARTED:
                dtoGeneralState = GeneralStatus.GeneralState.STARTED;
                break;
            case STOPPING:
                dtoGeneralState = GeneralStatus.GeneralState.STOPPING;
                break;
            case STOPPED:
                dtoGeneralState = GeneralStatus.GeneralState.STOPPED;
                break;
            default:
                Model.Log.e(TAG, toPublic("notify() modelGeneralGeneralState: " +
                        modelGeneralGeneralState));
                return;
        }

        // Each observer gets a fresh error built from the original's throwable instead of the
        // shared instance; a null error stays null.
        observer.onDidChangeScan(dtoGeneralState, error == null ? null
                : new RemoteSupportError(error.getThrowable()));
    }
}
