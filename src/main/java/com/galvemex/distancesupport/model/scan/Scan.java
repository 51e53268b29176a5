/*
 * Relays ScanManager callbacks to ScanObserver instances through an ActivePassiveObserverModel,
 * and keeps a table of the devices currently reported, keyed by serial number. Each manager
 * callback (state change, device added or removed, button press) is reposted to a main-looper
 * Handler, and only there touches managerState, the start/stop flags and the device table. The
 * observer model drives the manager through the Delegate methods: starting() issues startScan,
 * getStoppingDelayMs() issues stopScan, and stopping() reports every known device as removed.
 * initialize() and notify() translate the model's state for each observer. allStarted() and
 * allStopped() answer from the last state the manager reported, and each added device gets a
 * compatibility from the HearingAidInfoDataModel whitelist.
 */
package com.galvemex.distancesupport.model.scan;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.scan.ScanManager;
import com.galvemex.distancesupport.manager.scan.ScanManagerListener;
import com.galvemex.distancesupport.model.activpassiveobserver.ActivePassiveObserverModel;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.device.Device;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The listener of the manager managing all devices scanned while scanning.
 */
public class Scan implements ScanManagerListener, ActivePassiveObserverModel.Delegate<ScanObserver> {

    private final static String TAG = Scan.class.getSimpleName();

    private final ScanManager manager;
    private final ActivePassiveObserverModel<ScanObserver> model;
    private final Handler handler;
    /**
     * Filled by didAddDevice and emptied by didRemoveDevice and stopping(); initialize() copies
     * its values only when the model is STARTED.
     */
    private final Hashtable<String, ScannedDevice> scannedDevices;
    private final Configuration configuration;

    /**
     * Null until the first didChangeState callback, so allStarted() and allStopped() both return
     * false before then, and also while the manager is STARTING or STOPPING.
     */
    private ScanManagerListener.State managerState;
    /**
     * Together with didStopManager, this ensures startScan and stopScan are each sent at most once
     * per cycle; both flags are cleared only when the manager reports STOPPED.
     */
    private boolean didStartManager;
    private boolean didStopManager;
    /**
     * Whitelist consulted in didAddDevice to derive each device's Device.Compatibility.
     */
    private HearingAidInfoDataModel hearingAidInfoDataModel;

    /**
     * The constructor.
     *
     * @param manager the manager managing the scanned devices
     * @param hearingAidInfoDataModel the whitelist of supported devices
     * @param configuration the configurable scanning properties
     */
    public Scan(ScanManager manager, HearingAidInfoDataModel hearingAidInfoDataModel, Configuration configuration) {
        this.manager = manager;
        this.configuration = configuration;

        this.manager.setScanListener(this);

        // Passing this as the delegate makes the model call back into starting(),
        // getStoppingDelayMs(), stopping(), initialize() and notify() below.
        this.model = new ActivePassiveObserverModel<>(this, "Scan");
        // All manager callbacks run on this main-looper handler, so the table and flags are
        // changed from that one thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.scannedDevices = new Hashtable<>();
        this.hearingAidInfoDataModel = hearingAidInfoDataModel;
    }

    /**
     * Registers a new observer.
     *
     * @param oberver the new observer
     * @return whether the observer has been successfully added
     */
    public boolean bindObserver(ScanObserver oberver) {
        return model.bind(oberver);
    }

    /**
     * Unregister an already registered observer.
     *
     * @param observer the observer to be removed
     * @return whether the observer has been successfully removed (or wasn't registered)
     */
    public boolean unbindObserver(ScanObserver observer) {
        return model.unbind(observer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didChangeState(final State state, final IxsaRiaError error) {
        // Reposted so the state and flag changes happen on the handler's thread, in the order the
        // manager reported them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didChangeState()" + "state=" + state + " error='" + error + "'");

                IxsaRiaError state_error = error;
                // STOPPED has no break: it clears both flags, so a later starting() can start the
                // manager again, and then falls through to record the state like the other three.
                switch (state) {
                    case STOPPED:
                        didStartManager = false;
                        didStopManager = false;
                    case STARTING:
                    case STARTED:
                    case STOPPING:
                        managerState = state;
                        break;
                    default:
                        // Any state outside the four known values leaves managerState unchanged
                        // and replaces the error with one naming the state and the original error.
                        state_error = new IxsaRiaError("state=" + state + " error='" + error + "'");
                        break;
                }

                // Reached for every state, valid or not, with either the manager's own error or
                // the one built above.
                model.update(state_error);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didAddDevice(final String serialNumber,
                             final int binauralGroupId,
                             final String bluetoothName,
                             final String type,
                             final String version,
                             final Position position,
                             final FittingType fittingType,
                             final int mainBrand,
                             final int privateLabel,
                             final Distributor distributor) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didAddDevice() serialNumber=" + serialNumber);
                // A position other than LEFT or RIGHT makes the method log and return, so the
                // device is neither stored nor announced; the two switches below do the same for
                // unmapped fitting types and distributors.
                Device.Position devicePosition;
                switch (position) {
                    case LEFT:
                        devicePosition = Device.Position.LEFT;
                        break;
                    case RIGHT:
                        devicePosition = Device.Position.RIGHT;
                        break;
                    default:
                        Log.e(TAG, "position=" + position);
                        return;
                }
                Device.FittingType deviceFittingType;
                switch (fittingType) {
                    case DEFAULT:
                        deviceFittingType = Device.FittingType.DEFAULT;
                        break;
                    case UNKNOWN:
                        deviceFittingType = Device.FittingType.UNKNOWN;
                        break;
                    case CUSTOMER:
                        deviceFittingType = Device.FittingType.CUSTOMER;
                        break;
                    case LOCKED:
                        deviceFittingType = Device.FittingType.LOCKED;
                        break;
                    default:
                        Log.e(TAG, "fittingType=" + fittingType);
                        return;
                }
                Device.Distributor deviceDistributor;
                // Each manager distributor maps to the Device.Distributor of the same name.
                switch (distributor) {
                    case NONE:
                        deviceDistributor = Device.Distributor.NONE;
                        break;
                    case PHONAK:
                        deviceDistributor = Device.Distributor.PHONAK;
                        break;
                    case UNITRON:
                        deviceDistributor = Device.Distributor.UNITRON;
                        break;
                    case KIND:
                        deviceDistributor = Device.Distributor.KIND;
                        break;
                    case LAPPERRE:
                        deviceDistributor = Device.Distributor.LAPPERRE;
                        break;
                    case NHS:
                        deviceDistributor = Device.Distributor.NHS;
                        break;
                    case QUEBEC:
                        deviceDistributor = Device.Distributor.QUEBEC;
                        break;
                    case SPECSAVER:
                        deviceDistributor = Device.Distributor.SPECSAVER;
                        break;
                    case VIA:
                        deviceDistributor = Device.Distributor.VIA;
                        break;
                    case LAPPERREBRAND:
                        deviceDistributor = Device.Distributor.LAPPERREBRAND;
                        break;
                    case UNITRONGENERICPL:
                        deviceDistributor = Device.Distributor.UNITRONGENERICPL;
                        break;
                    case COSTCO:
                        deviceDistributor = Device.Distributor.COSTCO;
                        break;
                    case ARGOSYBRAND:
                        deviceDistributor = Device.Distributor.ARGOSYBRAND;
                        break;
                    case ISTOK:
                        deviceDistributor = Device.Distributor.ISTOK;
                        break;
                    case BALANCE:
                        deviceDistributor = Device.Distributor.BALANCE;
                        break;
                    case VA:
                        deviceDistributor = Device.Distributor.VA;
                        break;
                    case AUDIONOVA:
                        deviceDistributor = Device.Distributor.AUDIONOVA;
                        break;
                    case ADVANCEDBIONICS:
                        deviceDistributor = Device.Distributor.ADVANCEDBIONICS;
                        break;
                    case AMPLIFON:
                        deviceDistributor = Device.Distributor.AMPLIFON;
                        break;
                    default:
                        Log.e(TAG, "distributor=" + distributor);
                        return;
                }
                // For example, type X with private label 3 gives the key X-3. If X-3 is absent,
                // the result is NOT_WHITELISTED. If it is present and the distributor is NONE, the
                // result is SUPPORTED. If it is present and the distributor's enum name appears in
                // the entry's comma-separated list (case ignored), the result is also SUPPORTED.
                // Otherwise it is NOT_SUPPORTED_FSW_DISTRIBUTOR. Because the manager enum's name()
                // is what gets compared, the JSON lists must use those constant names.
                Device.Compatibility compatibility = Device.Compatibility.NOT_WHITELISTED;
                if (hearingAidInfoDataModel.isWhitelisted(type, privateLabel)) {
                    compatibility = Device.Compatibility.SUPPORTED;
                    if (distributor != ScanManagerListener.Distributor.NONE &&
                            !hearingAidInfoDataModel.isFittingSortwareDistributionSupported(type, privateLabel, distributor.name())) {
                        compatibility = Device.Compatibility.NOT_SUPPORTED_FSW_DISTRIBUTOR;
                    }
                }
                ScannedDevice scannedDevice = new ScannedDevice(serialNumber,
                        binauralGroupId,
                        bluetoothName,
                        type,
                        version,
                        devicePosition,
                        deviceFittingType,
                        mainBrand,
                        privateLabel,
                        deviceDistributor,
                        compatibility);
                // A repeated serial number replaces the stored entry, and observers receive
                // onDidAdd again for it.
                scannedDevices.put(serialNumber, scannedDevice);

                for (ScanObserver observer : model.getObservers())
                    observer.onDidAdd(scannedDevice);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didRemoveDevice(final String serialNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didRemoveDevice() serialNumber=" + serialNumber);

                // An unknown serial, such as one already removed here or by stopping(), is only
                // logged and no observer is notified.
                ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
                if (scannedDevice != null) {
                    scannedDevices.remove(serialNumber);

                    for (ScanObserver observer : model.getObservers())
                        observer.onDidRemove(scannedDevice);
                } else
                    Log.w(TAG, "didRemoveDevice() scannedDevice=" + scannedDevice + " serialNumber=" + serialNumber);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didPressButton(final String serialNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "didPressButton() serialNumber=" + serialNumber);

                // Presses from devices not in the table are logged and not forwarded.
                ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
                if (scannedDevice != null)
                    for (ScanObserver observer : model.getObservers())
                        observer.onDidPressButton(scannedDevice);
                else
                    Log.w(TAG, "didPressButton() scannedDevice=" + scannedDevice + " serialNumber=" + serialNumber);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean allStarted() {
        return managerState == ScanManagerListener.State.STARTED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean allStopped() {
        return managerState == ScanManagerListener.State.STOPPED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IxsaRiaError starting() {
        // The guard needs both flags clear. A second call in the same cycle, or a call after
        // stopScan was sent but before STOPPED arrives, does nothing. The method never reports an
        // error, since it always returns null.
        Log.d(TAG, "starting()");
        if (!didStartManager && !didStopManager) {
            manager.startScan(configuration.cloneAllParameters());
            didStartManager = true;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getStoppingDelayMs() {
        // stopScan is sent only when the manager is not already STOPPED, this object started it,
        // and no stop has been sent yet. The return value is always -1, whether or not a stop was
        // issued.
        if (managerState != ScanManagerListener.State.STOPPED && didStartManager && !didStopManager) {
            manager.stopScan();
            didStopManager = true;
        }
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopping() {
        Log.d(TAG, "stopping()");
        // Iterates over a copy because the Hashtable's live values view would fail if entries were
        // removed during iteration. Each device is dropped from the table and then announced to
        // every observer as removed.
        for (ScannedDevice scannedDevice : new ArrayList<>(scannedDevices.values())) {
            scannedDevices.remove(scannedDevice.getSerialNumber());
            for (ScanObserver observer : model.getObservers())
                observer.onDidRemove(scannedDevice);
        }
    }

    /**
     * Sends an {@code observer} the current {@code modelGeneralGeneralState} on registration.
     *
     * @param observer            the observer to update
     * @param modelGeneralGeneralState the current state of the model
     * @return whether the update was successful
     */
    @Override
    public boolean initialize(ScanObserver observer, GeneralStatus.GeneralState modelGeneralGeneralState) {
        GeneralStatus.GeneralState initState;
        List<ScannedDevice> scannedDevicesList = null;
        // Each of the four model states maps to the same state for the observer. Only STARTED
        // includes a copied list of the current devices, and the other three pass null, as
        // initializeScan documents. An unexpected state returns false without calling the
        // observer.
        switch (modelGeneralGeneralState) {
            case STARTED:
                initState = GeneralStatus.GeneralState.STARTED;
                scannedDevicesList = new ArrayList<>(scannedDevices.values());
                break;
            case STOPPED:
                initState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                initState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                initState = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "initialize() modelGeneralGeneralState=" + modelGeneralGeneralState);
                return false;
        }

        return observer.initializeScan(initState, scannedDevicesList);
    }

    /**
     * Notifies an {@code observer} about the {@code modelGeneralGeneralState} change (if one occurred) with an optional {@code error} message.
     *
     * @param observer            the observer to notify
     * @param modelGeneralGeneralState the new state of the model
     * @param error               an error message, or {@code null}
     */
    @Override
    public void notify(ScanObserver observer, GeneralStatus.GeneralState modelGeneralGeneralState, IxsaRiaError error) {
        GeneralStatus.GeneralState newState;
        // Uses the same mapping as initialize(). An unexpected state is only logged, and the
        // observer is not notified of it.
        switch (modelGeneralGeneralState) {
            case STARTED:
                newState = GeneralStatus.GeneralState.STARTED;
                break;
            case STOPPED:
                newState = GeneralStatus.GeneralState.STOPPED;
                break;
            case STARTING:
                newState = GeneralStatus.GeneralState.STARTING;
                break;
            case STOPPING:
                newState = GeneralStatus.GeneralState.STOPPING;
                break;
            default:
                Log.e(TAG, "notify() modelGeneralGeneralState=" + modelGeneralGeneralState);
                return;
        }

        observer.onDidChangeScan(newState, error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didChange(GeneralStatus.GeneralState modelGeneralGeneralState) {
    }
}
