/*
 * Adapts the app's connection, pairing, scanning and monitoring interfaces to the MobileCore
 * controller. Public requests and the MobileCore callbacks it handles are posted to one Handler on
 * a dedicated HandlerThread, so the shared tables and the paired-device fields change in order on
 * a single thread. Pairing fills pairedLeft and pairedRight, which are persisted through
 * PairedDevicesPreferences and passed to MonitoringHelper. connect() picks one of those paired
 * devices by its serialized handle, records it under the caller's int handle and under its serial
 * number, and keeps the client handle that requestConnection returns. Connection callbacks map a
 * device back to the caller's handle through its serial number and report to the listener, while a
 * per-handle Watchdog runs between each send and the next received packet. The connection, pairing
 * and scan listeners are called without null checks, so they need to be set before the operations
 * that report to them.
 */
package com.galvemex.remotesupport.manager.mobilecore;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.mobilecore.ConnectionFailureReason;
import com.galvemex.mobilecore.Device;
import com.galvemex.mobilecore.DeviceDescriptor;
import com.galvemex.mobilecore.DeviceDiscoveryService;
import com.galvemex.mobilecore.DevicePrivateLabel;
import com.galvemex.mobilecore.DeviceSerializer;
import com.galvemex.mobilecore.DisconnectReason;
import com.galvemex.mobilecore.DiscoveredDevice;
import com.galvemex.mobilecore.FittingChannel;
import com.galvemex.mobilecore.HDSide;
import com.galvemex.mobilecore.MobileCoreController;
import com.galvemex.mobilecore.OpenOptions;
import com.galvemex.mobilecore.PairingService;
import com.galvemex.remotesupport.common.dto.ConnectionStatus;
import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.Distributor;
import com.galvemex.remotesupport.common.dto.DoubleTapControl;
import com.galvemex.remotesupport.common.dto.FittingType;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.HearingSystemType;
import com.galvemex.remotesupport.common.dto.LastReadSequenceNumbers;
import com.galvemex.remotesupport.common.dto.PairedDevice;
import com.galvemex.remotesupport.common.dto.Position;
import com.galvemex.remotesupport.common.dto.RendezvousIdRead;
import com.galvemex.remotesupport.common.dto.TapSensitivity;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.preferences.PairedDevicesPreferences;
import com.galvemex.remotesupport.manager.connection.ConnectionManager;
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener;
import com.galvemex.distancesupport.manager.mobilecore.MobileCoreAnalyticsLoggerListener;
import com.galvemex.distancesupport.manager.mobilecore.Watchdog;
import com.galvemex.distancesupport.manager.mobilecore.infodata.InfoDbGlue;
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener;
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager;
import com.galvemex.remotesupport.manager.pairing.PairingManager;
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener;
import com.galvemex.remotesupport.manager.scan.ScanManager;
import com.galvemex.remotesupport.manager.scan.ScanManagerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Implementation of ConnectionManager, PairingManager, ScanManager and MonitoringManager using MobileCore.
 * <p>
 * Ensures that calls to MobileCore and result handling are run on the same thread.
 */
@SuppressWarnings("WeakerAccess")
public class MobileCoreManager implements ConnectionManager, PairingManager, ScanManager, MonitoringManager {

    /**
     * Used as the log tag and also as the name of the HandlerThread created in the constructor.
     */
    static final String TAG = "MobileCoreManager";

    /**
     * Obtained once from the shared controller after configure(); the three service fields below
     * are read from it.
     */
    private final MobileCoreController mobileCore;
    private final DeviceSerializer deviceSerializer;
    private final DeviceDiscoveryService deviceDiscoveryService;
    private final PairingService pairingService;

    private final ManagerDiscoveredDeviceListener managerDiscoveredDeviceListener;
    private final ManagerPairingListener managerPairingListener;
    private final ManagerConnectionObserver managerConnectionObserver;
    private final ManagerPacketReceivedObserver managerPacketReceivedObserver;
    /**
     * Caller-chosen int handle to Device. Filled by connect() and removed only in
     * onConnectionFailed, so send(), rebootHd() and disconnect() still find the device after a
     * normal disconnect.
     */
    private final Hashtable<Integer, Device> devicesByHandle;
    /**
     * Reverse of devicesByHandle, keyed by serial number. Each connection and packet callback uses
     * it to find the caller's handle, and logs a warning and does nothing else when the serial is
     * missing.
     */
    private final Hashtable<String, Integer> deviceHandleBySerialNumber;
    /**
     * Serial number to the client handle returned by requestConnection. Whoever releases the
     * connection removes the entry, so later paths that check it do not release the same handle
     * twice.
     */
    private final Hashtable<String, Integer> clientHandle;

    private final Context context;
    /**
     * One Watchdog per caller handle. A new one is created on every connect() and replaces any
     * older entry for that handle. Entries are removed only in onConnectionFailed.
     */
    private final Hashtable<Integer, Watchdog> watchdogs;
    private final InfoDbGlue infoDbGlue;
    private final MonitoringHelper monitoringHelper;
    /**
     * All posted work runs sequentially on the HandlerThread's looper. The same handler is also
     * given to MobileCoreController and MonitoringHelper.
     */
    private final Handler handler;

    private ConnectionManagerListener connectionManagerListener;
    private PairingManagerListener pairingManagerListener;
    private ScanManagerListener scanListener;
    /**
     * At most one paired device per side. A new pairing for the same side replaces the previous
     * device.
     */
    private Device pairedLeft;
    private Device pairedRight;
    /**
     * Stays null until the first startScan(), which replaces it with an empty table each time.
     * pair() reads it, so pair() needs a scan to have been started first.
     */
    private Hashtable<String, DiscoveredDevice> discoveryResults;

    /**
     * Delay passed to releaseConnection after a reboot. disconnect() and the failure paths release
     * with 0 instead.
     */
    private final static int releaseDelayMs = 2000;

    /**
     * The order matters: the thread is started before its looper is used, the controller is
     * configured before the shared instance and its services are fetched, and monitoringHelper
     * exists before loadPairingSettings(), which calls it.
     */
    public MobileCoreManager(Context context, MobileCoreAnalyticsLoggerListener analyticsLoggerListener) {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // HandlerThread.getLooper() waits until the started thread has prepared its looper, so the
        // Handler is bound to that thread.
        this.handler = new Handler(handlerThread.getLooper());

        this.context = context;
        this.watchdogs = new Hashtable<>();
        this.infoDbGlue = new InfoDbGlue(context);
        // The controller is configured with this class's handler and the InfoDbGlue instance
        // before any service is requested from it.
        MobileCoreController.configure(context, handler, infoDbGlue);

        this.mobileCore = MobileCoreController.getSharedInstance();
        this.deviceSerializer = mobileCore.getDeviceSerializer();
        this.deviceDiscoveryService = mobileCore.getDeviceDiscoveryService();
        this.pairingService = mobileCore.getPairingService();

        this.managerDiscoveredDeviceListener = new ManagerDiscoveredDeviceListener();
        this.managerPairingListener = new ManagerPairingListener();
        this.managerConnectionObserver = new ManagerConnectionObserver();
        this.managerPacketReceivedObserver = new ManagerPacketReceivedObserver();
        this.devicesByHandle = new Hashtable<>();
        this.deviceHandleBySerialNumber = new Hashtable<>();
        this.clientHandle = new Hashtable<>();

        // Shares the handler and InfoDbGlue, so monitoring work runs on the same thread as the
        // connection code.
        this.monitoringHelper = new MonitoringHelper(handler, infoDbGlue);

        // Runs on the constructing thread, not on the handler, and restores the paired devices
        // before any request can be posted.
        this.loadPairingSettings();
        // Forwards every analytics log event from MobileCore to the listener passed in.
        mobileCore.getAnalyticsLoggerService().registerObserver(analyticsLoggerListener::onAnalyticsLogger);
    }

    public MobileCoreController getMobileCore() {
        return mobileCore;
    }

    public InfoDbGlue getInfoDbGlue() { return infoDbGlue; }

    @Override
    public void addListener(ConnectionManagerListener connectionManagerListener) {
        // Holds a single listener; calling this again replaces the previous one.
        this.connectionManagerListener = connectionManagerListener;
    }

    @Override
    public void connect(final int deviceHandle, final String serializedPairedDeviceHandle) {
        this.handler.post(() -> {
            // Only the two stored paired devices can be connected. When the serialized handle
            // matches neither of them, the request is only logged and no status is reported.
            final Device deviceToConnect = getDeviceToConnect(serializedPairedDeviceHandle);

            if (deviceToConnect != null) {
                final String serialNumber = deviceToConnect.getDescriptor().getSerialNumber();
                Log.i(TAG, "connect() deviceHandle=" + deviceHandle + " SerialNumber " + serialNumber + " serializedPairedDeviceHandle=" + serializedPairedDeviceHandle);

                // Both tables are filled before the connection is requested, so the first observer
                // callback can already resolve the caller's handle from the serial number.
                this.devicesByHandle.put(deviceHandle, deviceToConnect);
                this.deviceHandleBySerialNumber.put(serialNumber, deviceHandle);

                final MyWatchdogListener myWatchdogListener = new MyWatchdogListener(deviceHandle);
                // The watchdog is created here but not started; send() starts it. When the
                // listener fires, rebootHd() runs for this handle.
                this.watchdogs.put(deviceHandle, new Watchdog(myWatchdogListener, 16000L));

                // CONNECTING is reported before the request is made, and onConnecting may report
                // it again later.
                this.connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null));

                OpenOptions.ConnectionObject connectionObject = new OpenOptions.ConnectionObject(0, (short) 10, (short) 10, OpenOptions.ConfidentialityLevel.HealthData, OpenOptions.IntegrityLevel.PersistentDenialOfService);
                OpenOptions openOptions = new OpenOptions(OpenOptions.ConnectionMode.HighThroughput, 20, 11, false, connectionObject, false, true, false);
                // The returned client handle is kept per serial number for the later release.
                // Connecting the same device again overwrites the previously stored value.
                Integer c = deviceToConnect.requestConnection(openOptions, managerConnectionObserver);
                clientHandle.put(serialNumber, c);
            } else {
                Log.i(TAG, "serializedPairedDeviceHandle doesn't match any of the paired devices.");
            }
        });
    }

    @Override
    public void send(final int deviceHandle, final byte[] data) {
        this.handler.post(() -> {
            // Logs the complete payload as a byte list.
            Log.i(TAG, "send() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));

            Device device = devicesByHandle.get(deviceHandle);
            if (device != null) {
                Log.i(TAG, "send() SerialNumber=" + device.getDescriptor().getSerialNumber());

                // The watchdog is started just before each packet is sent, and onPacketReceived
                // stops it. A send with no reply leaves it running until its listener triggers a
                // reboot.
                Watchdog watchdog = watchdogs.get(deviceHandle);
                if (watchdog != null) {
                    watchdog.start();
                } else {
                    Log.w(TAG, "send() watchdog=null deviceHandle=" + deviceHandle + " SerialNumber=" + device.getDescriptor().getSerialNumber());
                }

                // The packet is sent even when no watchdog exists for the handle; the missing
                // watchdog is only logged.
                device.sendPacket(data);
            } else {
                Log.w(TAG, "deviceChannels already removed for deviceHandle=" + deviceHandle);
            }
        });
    }

    @Override
    public void rebootHd(final int deviceHandle) {
        this.handler.post(() -> {
            Log.i(TAG, "rebootHd() deviceHandle=" + deviceHandle);

            Device device = devicesByHandle.get(deviceHandle);
            if (device != null) {
                // The device is told to reboot first. Its connection is then released after
                // releaseDelayMs, and the client handle is dropped so onDisconnected will not
                // release it again.
                device.reboot();

                String serialNumber = device.getDescriptor().getSerialNumber();
                Integer c = clientHandle.get(serialNumber);
                if (c != null) {
                    device.releaseConnection(c, releaseDelayMs);
                    clientHandle.remove(serialNumber);
                }
            } else {
                Log.w(TAG, "deviceChannels already removed for deviceHandle=" + deviceHandle);
            }
        });
    }

    @Override
    public void disconnect(final int deviceHandle) {
        this.handler.post(() -> {
            // Releases the connection immediately and reports no status itself. Status changes
            // come only from the connection observer callbacks, and the device stays in
            // devicesByHandle.
            Log.i(TAG, "disconnect() deviceHandle=" + deviceHandle);

            Device device = this.devicesByHandle.get(deviceHandle);
            if (device != null) {
                String serialNumber = device.getDescriptor().getSerialNumber();

                Integer c = clientHandle.get(serialNumber);
                if (c != null) {
                    // A delay of 0, unlike the 2000 ms used after a reboot.
                    device.releaseConnection(c, 0);
                    clientHandle.remove(serialNumber);
                }
            } else {
                Log.w(TAG, "deviceChannels already removed for deviceHandle=" + deviceHandle);
            }
        });
    }

    @Override
    public void setPairingListener(PairingManagerListener pairingManagerListener) {
        this.pairingManagerListener = pairingManagerListener;
    }

    @Override
    public void pair(final String serialNumber) {
        this.handler.post(() -> {
            // The discovered device must come from the current scan. A serial that is unknown or
            // was seen only before the latest startScan() is logged as an error and not paired.
            DiscoveredDevice discoveryResult = this.discoveryResults.get(serialNumber);
            if (discoveryResult != null) {
                Log.i(TAG, "pair() serialNumber=" + serialNumber);

                // The result arrives through managerPairingListener's onPairingSuccess or
                // onPairingFailed.
                pairingService.startPairing(discoveryResult, managerPairingListener);
            } else {
                Log.e(TAG, "pair(): discoveryResult=null serialNumber=" + serialNumber);
            }
        });
    }

    /**
     * Runs on the caller's thread, not posted, and builds a snapshot from the two fields as they
     * are at call time. When both sides are present, left comes first.
     */
    @Override
    public List<PairedDevice> getPairedDevices() {
        final List<PairedDevice> pairedDevices = new ArrayList<>();
        if (this.pairedLeft != null) {
            pairedDevices.add(this.getPairedDeviceFromDevice(this.pairedLeft));
        }
        if (this.pairedRight != null) {
            pairedDevices.add(this.getPairedDeviceFromDevice(this.pairedRight));
        }
        return pairedDevices;
    }

    /**
     * Same left-then-right snapshot as getPairedDevices, but returns the MobileCore Device objects
     * themselves.
     */
    public List<Device> getPairedMobileCoreDevices() {
        final List<Device> pairedDevices = new ArrayList<>();
        if (this.pairedLeft != null) {
            pairedDevices.add(this.pairedLeft);
        }
        if (this.pairedRight != null) {
            pairedDevices.add(this.pairedRight);
        }
        return pairedDevices;
    }

    @Override
    public void remove(String serialNumber) {
        this.handler.post(() -> {
            // Matches by serial number on both sides independently. The MobileCore pairing is not
            // removed here; only the local record is cleared and then persisted.
            if (this.pairedLeft != null && this.pairedLeft.getDescriptor().getSerialNumber().equals(serialNumber)) {
                this.pairedLeft = null;
            }
            if (this.pairedRight != null && this.pairedRight.getDescriptor().getSerialNumber().equals(serialNumber)) {
                this.pairedRight = null;
            }
            this.storePairingSettings();
        });
    }

    @Override
    public void removeAllPairedDevices() {
        this.handler.post(() -> {
            Log.d(TAG, "removeAllPairedDevices");
            // Unlike remove(), this also clears the pairings held by the pairing service before
            // the local fields are cleared and stored.
            pairingService.removeAllPairings();
            this.pairedLeft = null;
            this.pairedRight = null;

            this.storePairingSettings();
        });
    }

    @Override
    public void stopPair() {
        this.handler.post(() -> {
            Log.i(TAG, "stopPair()");

            // An abort is requested only while a pairing is running. Both outcomes are only
            // logged, and no listener is told.
            if (pairingService.isPairingInProcess()) {
                pairingService.abortPairing(new PairingService.PairingAbortListener() {
                    @Override
                    public void onPairingAborted() {
                        Log.i(TAG, "Pairing aborted.");
                    }

                    @Override
                    public void onPairingAbortFailed(PairingService.PairingAbortFailedReason pairingAbortFailedReason) {
                        Log.i(TAG, "Pairing abort failed. With reason: " + pairingAbortFailedReason);
                    }
                });
            }
        });
    }

    @Override
    public void setScanListener(ScanManagerListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public void startScan(Map<String, Object> params) {
        this.handler.post(() -> {
            Log.i(TAG, "startScan()");
            // STARTING and STARTED are reported back to back around the discovery start, without
            // waiting for any discovery callback.
            this.scanListener.didChangeState(GeneralStatus.GeneralState.STARTING, null);
            // A fresh table per scan, so devices from an earlier scan can no longer be paired.
            this.discoveryResults = new Hashtable<>();
            this.deviceDiscoveryService.start(managerDiscoveredDeviceListener);
            this.scanListener.didChangeState(GeneralStatus.GeneralState.STARTED, null);
        });
    }

    @Override
    public void stopScan() {
        this.handler.post(() -> {
            Log.i(TAG, "stopScan()");
            // discoveryResults is left intact, so pair() still works for devices found before the
            // scan was stopped.
            this.scanListener.didChangeState(GeneralStatus.GeneralState.STOPPING, null);
            this.deviceDiscoveryService.stop();
            this.scanListener.didChangeState(GeneralStatus.GeneralState.STOPPED, null);
        });
    }

    /**
     * Unlike the other listener setters, this one is posted, so the listener is added in order
     * with the queued monitoring requests.
     */
    @Override
    public void addListener(MonitoringListener listener) {
        this.handler.post(() -> {
            monitoringHelper.addListener(listener);
        });
    }

    @Override
    public void readWearingTimeJson() {
        // This and the monitoring methods that follow only move the call onto the handler thread.
        // The reading and writing itself is done by MonitoringHelper.
        this.handler.post(monitoringHelper::readWearingTimeJson);
    }

    @Override
    public void readHiStateJson() {
        this.handler.post(monitoringHelper::readHiStateJson);
    }

    @Override
    public void readWearingTime() {
        this.handler.post(monitoringHelper::readWearingTime);
    }

    @Override
    public void readBatteryState() {
        this.handler.post(monitoringHelper::readBatterystate);
    }

    @Override
    public void readRendezvousId() {
        this.handler.post(monitoringHelper::readRendezvousId);
    }

    @Override
    public void readAutoOnState() {
        this.handler.post(monitoringHelper::readAutoOnState);
    }

    @Override
    public void readDoubleTapControl() {
        this.handler.post(monitoringHelper::readDoubleTapControl);
    }

    @Override
    public void readTapSensitivity() {
        this.handler.post(monitoringHelper::readTapSensitivity);
    }

    /**
     * Passes the caller's per-device sequence numbers and block limits along with the chunk size.
     * The overload below passes only the chunk size.
     */
    @Override
    public void readActivityLog(Map<String, Integer> activityLogSequenceNumbersMap, Map<String, Integer> maxBlocksDownloadCount,int chunkSize) {
        this.handler.post(() -> {
            monitoringHelper.readActivityLog(activityLogSequenceNumbersMap, maxBlocksDownloadCount, chunkSize);
        });
    }

    @Override
    public void readActivityLog(int chunkSize) {
        this.handler.post(() -> {
            monitoringHelper.readActivityLog(chunkSize);
        });
    }

    @Override
    public void writeLastReadSeqNo(Map<String, LastReadSequenceNumbers> map) {
        this.handler.post(() -> {
            monitoringHelper.writeLastSeqNo(map);
        });
    }

    @Override
    public void writeDoubleTapControl(Map<String, DoubleTapControl> map) {
        this.handler.post(() -> {
            monitoringHelper.writeDoubleTapControl(map);
        });

    }

    @Override
    public void writeTapSensitivity(Map<String, TapSensitivity> map) {
        this.handler.post(() -> {
            monitoringHelper.writeTapSensitivity(map);
        });
    }

    @Override
    public void writeAutoOnState(boolean value) {
        this.handler.post(() -> {
            monitoringHelper.writeAutoOnState(value);
        });
    }

    @Override
    public void readHfpSupportWideBandSpeech() {
        this.handler.post(monitoringHelper::readHfpSupportWideBandSpeech);
    }

    @Override
    public void writeHfpSupportWideBandSpeech(boolean value) {
        this.handler.post(() -> {
            monitoringHelper.writeHfpSupportWideBandSpeech(value);
        });
    }

    @Override
    public void giveActivityDataConsent(int binauralGroupId, Date consentDate) {
        this.handler.post(() -> {
            monitoringHelper.giveActivityDataConsent(binauralGroupId, consentDate);
        });
    }

    @Override
    public void withdrawActivityDataConsent(int binauralGroupId, Date withdrawDate) {
        this.handler.post(() -> {
            monitoringHelper.withdrawActivityDataConsent(binauralGroupId, withdrawDate);
        });
    }

    @Override
    public void readAvailableFeatures() {
        this.handler.post(() -> {
            monitoringHelper.readAvailableFeatures();
        });
    }

    // Private Methods

    private Device getDeviceToConnect(final String serializedPairedDeviceHandle){
        final Device deviceToConnect;
        if(this.pairedLeft != null && serializedPairedDeviceHandle.equals(this.pairedLeft.getPairedDeviceHandle())) {
            deviceToConnect = this.pairedLeft;
        }else if(this.pairedRight != null && serializedPairedDeviceHandle.equals(this.pairedRight.getPairedDeviceHandle())){
            deviceToConnect = this.pairedRight;
        }else{
            deviceToConnect = null;
        }
        return deviceToConnect;
    }

    private void storePairingSettings() {
        // Each side is serialized when present and stored as null when absent, and both are
        // written in one set() call. Monitoring is then handed the same pair, so the stored and
        // monitored devices stay in step.
        Log.w(TAG, "storePairingSettings left:" + this.pairedLeft + " right:" + this.pairedRight);
        new PairedDevicesPreferences(this.context).set(
                this.pairedLeft != null ? this.deviceSerializer.serialize(this.pairedLeft).getData() : null,
                this.pairedRight != null ? this.deviceSerializer.serialize(this.pairedRight).getData() : null);

        monitoringHelper.storeDevicesForMonitoring(pairedLeft, pairedRight);
    }

    // OBSERVED PAIRING MCD

    private void loadPairingSettings()
    {
        // Reads each side independently. Any exception clears both sides: for example, a left
        // device that deserializes and a right one that throws leave both fields null, not a
        // half-restored pair.
        try{
            if (new PairedDevicesPreferences(this.context).getLeftDevice() != null) {
                this.pairedLeft = this.deviceSerializer.deserialize(new DeviceSerializer.SerializedDevice(new PairedDevicesPreferences(this.context).getLeftDevice()));
            }
            if (new PairedDevicesPreferences(this.context).getRightDevice() != null) {
                this.pairedRight = this.deviceSerializer.deserialize(new DeviceSerializer.SerializedDevice(new PairedDevicesPreferences(this.context).getRightDevice()));
            }
        }
        catch (Exception e){
            Log.w(TAG, "loadPairingSettings failed:"+ e.getMessage());
            this.pairedLeft = null;
            this.pairedRight = null;
        }
        // Called even after a failed load, so monitoring always starts from whatever pair,
        // possibly both null, was restored.
        monitoringHelper.storeDevicesForMonitoring(pairedLeft, pairedRight);
    }

    private PairedDevice getPairedDeviceFromDevice(Device pairedDevice) {
        // A missing binaural group id becomes 0.
        int binauralGroupId = pairedDevice.getDescriptor().getBinauralGroupId() != null ? pairedDevice.getDescriptor().getBinauralGroupId() : 0;
        // Any fitting side other than Left is reported as RIGHT.
        return new PairedDevice(
                pairedDevice.getDescriptor().getSerialNumber(),
                binauralGroupId,
                pairedDevice.getBluetoothName(),
                pairedDevice.getDescriptor().getProductId(),
                pairedDevice.getPairedDeviceHandle(),
                pairedDevice.getDescriptor().getFittingSide() == HDSide.Left ? DeviceFittingSide.LEFT : DeviceFittingSide.RIGHT,
                pairedDevice.getDescriptor().getPrivateLabel().getValue());
    }

    /**
     * Receives pairing outcomes from the pairing service and moves them onto the handler thread
     * before touching the paired fields or the listener.
     */
    private class ManagerPairingListener implements PairingService.PairingListener {

        @Override
        public void onPairingSuccess(Device pairedDevice) {
            handler.post(() -> {
                Log.i(TAG, "Pairing success: " + pairedDevice.getPairedDeviceHandle());

                // A device whose side is neither Left nor Right is not kept, but the settings are
                // still stored and the pairing is still reported.
                if (pairedDevice.getDescriptor().getFittingSide() == HDSide.Left) {
                    pairedLeft = pairedDevice;
                } else if (pairedDevice.getDescriptor().getFittingSide() == HDSide.Right) {
                    pairedRight = pairedDevice;
                }
                storePairingSettings();

                // didFinishPairing is reported only after the rendezvous id read returns, and is
                // posted back onto the handler. When the entry for the serial is missing or has an
                // error, the id passed is null while the pairing still counts as successful.
                monitoringHelper.readRendezvousId(pairedDevice, (device, rendezvousIdReads) -> handler.post(() -> {
                    final RendezvousIdRead ri = rendezvousIdReads.get(device.getDescriptor().getSerialNumber());
                    final String rId = ri != null && !ri.hasError() ? ri.rendezvousId() : null;
                    pairingManagerListener.didFinishPairing(device.getDescriptor().getSerialNumber(), device.getPairedDeviceHandle(), rId, null);
                }));
            });
        }

        @Override
        public void onPairingFailed(String serialNumber, PairingService.PairingFailedReason reason) {
            handler.post(() -> {
                Log.e(TAG, "Pairing failed: " + reason.name());
                // The failure reason's enum name is used both in the log and in the error text
                // passed to the listener, and no paired handle is given.
                pairingManagerListener.didFinishPairing(serialNumber, null, null, new RemoteSupportError("Pairing failed: " + reason.name()));
            });
        }

    }

    // OBSERVED DISCOVERED MCD

    private class ManagerDiscoveredDeviceListener implements DeviceDiscoveryService.DiscoveredDeviceListener {

        @Override
        public void onDeviceDiscovered(DiscoveredDevice device) {
            handler.post(() -> {
                DeviceDescriptor deviceDescriptor = device.getDescriptor();
                String serialNumber = deviceDescriptor.getSerialNumber();
                Log.i(TAG, "deviceDiscovered() serialNumber=" + serialNumber);

                Position position = getPositionFromFittingSide(device);
                Distributor distributor = getDistributorFromDiscoveredDevice(device);
                HearingSystemType hearingSystemType = getHearingSystemType(device);

                // Stored before the fields below are parsed, so a device can be paired even if
                // building its scan entry fails later. A rediscovery of the same serial overwrites
                // the entry.
                discoveryResults.put(serialNumber, device);

                // The product id is split on ';' into vendor and product. For example, "A;B" gives
                // vendor "A" and product "B". A value with no ';' throws on the index 1 read, and
                // the device is then never reported.
                final String[] productIdArray = deviceDescriptor.getProductId().split(";");
                final String vendorId = productIdArray[0];
                final String productId = productIdArray[1];

                // A missing binaural group id becomes 0, as in getPairedDeviceFromDevice.
                int binauralGroupId = deviceDescriptor.getBinauralGroupId() != null ? deviceDescriptor.getBinauralGroupId() : 0;

                FittingType fittingType = getDeviceFittingType(device);

                // Passed on as the brand enum's numeric value, and the private label likewise as
                // its value.
                int mainBrand = deviceDescriptor.getMainBrand().getValue();
                DevicePrivateLabel privateLabel =  deviceDescriptor.getPrivateLabel();

                scanListener.didAddDevice(serialNumber, binauralGroupId, device.getBluetoothName(), vendorId, productId, position, fittingType, mainBrand, privateLabel.getValue(), distributor, hearingSystemType);
            });
        }

        @Override
        public void onDeviceButtonPressed(DiscoveredDevice device) {
            // Button presses and disappearances are forwarded by serial number only. A
            // disappearing device stays in discoveryResults.
            handler.post(() -> scanListener.didPressButton(device.getDescriptor().getSerialNumber()));
        }

        @Override
        public void onDeviceDisappeared(DiscoveredDevice device) {
            handler.post(() -> scanListener.didRemoveDevice(device.getDescriptor().getSerialNumber()));
        }

    }

    private Position getPositionFromFittingSide(DiscoveredDevice device) {
        // Defaults to LEFT, so only Right yields RIGHT and any other side maps to LEFT.
        Position position = Position.LEFT;
        switch (device.getDescriptor().getFittingSide()) {
            case Left:
                break;
            case Right:
                position = Position.RIGHT;
                break;
        }
        return position;
    }

    /**
     * Maps each named library distributor to the DTO constant of the same name.
     */
    private Distributor getDistributorFromDiscoveredDevice(DiscoveredDevice device) {
        // None and any unlisted value map to NONE.
        Distributor distributor = Distributor.NONE;
        switch (device.getDescriptor().getDistributor()) {
            case None:
                break;
            case Phonak:
                distributor = Distributor.PHONAK;
                break;
            case Unitron:
                distributor = Distributor.UNITRON;
                break;
            case Kind:
                distributor = Distributor.KIND;
                break;
            case Lapperre:
                distributor = Distributor.LAPPERRE;
                break;
            case NHS:
                distributor = Distributor.NHS;
                break;
            case Quebec:
                distributor = Distributor.QUEBEC;
                break;
            case SpecSaver:
                distributor = Distributor.SPECSAVER;
                break;
            case Via:
                distributor = Distributor.VIA;
                break;
            case LapperreBrand:
                distributor = Distributor.LAPPERREBRAND;
                break;
            case UnitronGenericPL:
                distributor = Distributor.UNITRONGENERICPL;
                break;
            case Costco:
                distributor = Distributor.COSTCO;
                break;
            case ArgosyBrand:
                distributor = Distributor.ARGOSYBRAND;
                break;
            case Istok:
                distributor = Distributor.ISTOK;
                break;
            case Balance:
                distributor = Distributor.BALANCE;
                break;
            case VA:
                distributor = Distributor.VA;
                break;
            case AudioNova:
                distributor = Distributor.AUDIONOVA;
                break;
            case AdvancedBionics:
                distributor = Distributor.ADVANCEDBIONICS;
                break;
            case Amplifon:
                distributor = Distributor.AMPLIFON;
                break;
        }
        return distributor;
    }

    private HearingSystemType getHearingSystemType(DiscoveredDevice device) {
        HearingSystemType hearingSystemType;
        // Only CiBimodalHi is recognised as BIMODAL. Every other value, named or not, becomes
        // UNKNOWN.
        switch (device.getDescriptor().getHearingSystemType()) {
            case Unknown:
                hearingSystemType = HearingSystemType.UNKNOWN;
                break;
            case CiBimodalHi:
                hearingSystemType = HearingSystemType.BIMODAL;
                break;
            default:
                hearingSystemType = HearingSystemType.UNKNOWN;
        }
        return hearingSystemType;
    }


    private FittingType getDeviceFittingType(DiscoveredDevice device){
        // Maps the four named fitting types one to one; any other value is treated as UNKNOWN.
        switch (device.getDescriptor().getFittingType()){
            case Unknown:
                return FittingType.UNKNOWN;
            case Default:
                return FittingType.DEFAULT;
            case Customer:
                return FittingType.CUSTOMER;
            case Locked:
                return FittingType.LOCKED;
            default:
                return FittingType.UNKNOWN;
        }
    }

    /**
     * Bound to one caller handle at creation time. didElapse calls rebootHd(), which posts to the
     * handler, so the reboot runs on the handler thread whatever thread invokes the listener.
     */
    private class MyWatchdogListener implements Watchdog.Listener {

        private final int deviceHandle;

        MyWatchdogListener(int deviceHandle) {
            this.deviceHandle = deviceHandle;
        }

        @Override
        public void didElapse() {
            Log.w(TAG, "Watchdog elapsed, deviceHandle=" + deviceHandle);
            rebootHd(deviceHandle);
        }

    }

    /**
     * Receives the state changes of each requested connection. Every handled callback is posted to
     * the handler and resolves the caller's handle through deviceHandleBySerialNumber.
     */
    private class ManagerConnectionObserver implements com.galvemex.mobilecore.ConnectionManager.ConnectionObserver {

        @Override
        public void onConnected(Device device, int connectionHandle) {
            handler.post(() -> {
                String serialNumber = device.getDescriptor().getSerialNumber();
                Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);
                if (deviceHandle != null) {
                    // The packet observer is registered only once the connection is up and the
                    // device is known, so data is delivered only for devices started through
                    // connect().
                    device.registerObserver(managerPacketReceivedObserver);

                    Log.i(TAG, "onConnected() deviceHandle=" + deviceHandle + " SerialNumber " + serialNumber);
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTED, null));
                } else {
                    Log.w(TAG, "onConnected() deviceHandle=null SerialNumber=" + serialNumber);
                }

            });
        }

        @Override
        public void onOpenOptionsChanged(Device device, int connectionHandle, OpenOptions options) {

        }

        @Override
        public void onDisconnected(Device device, int connectionHandle, DisconnectReason reason) {
            handler.post(() -> {
                String serialNumber = device.getDescriptor().getSerialNumber();
                Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);

                if (deviceHandle != null) {
                    Log.i(TAG, "onDisconnected() deviceHandle=" + deviceHandle + " SerialNumber " + serialNumber + " disconnectReason " + reason);

                    // Except for a locally terminated disconnect, any client handle still held is
                    // released and dropped. After disconnect() or rebootHd() the entry is already
                    // gone, so nothing is released twice.
                    if(reason != DisconnectReason.LocalTerminated && clientHandle.get(serialNumber) != null){
                        Integer h = clientHandle.get(serialNumber);
                        if (h != null) {
                            device.releaseConnection(h, 0);
                        } else {
                            Log.w(TAG, "onDisconnected() h=null SerialNumber=" + serialNumber);
                        }
                        clientHandle.remove(serialNumber);
                    }

                    // Reports DISCONNECTED but keeps the handle tables and the watchdog entry, so
                    // send() and rebootHd() can still find the device by its handle afterwards.
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, null));

                    Watchdog watchdog = watchdogs.get(deviceHandle);
                    if (watchdog != null) {
                        // Cancelled, not removed; the next connect() for this handle replaces it.
                        watchdog.cancel();
                    } else {
                        Log.w(TAG, "onDisconnected() watchdog=null deviceHandle=" + deviceHandle + " SerialNumber=" + serialNumber);
                    }

                    // Packets stop being forwarded from this point.
                    device.unregisterObserver(managerPacketReceivedObserver);
                } else {
                    Log.w(TAG, "onDisconnected() deviceHandle=null SerialNumber=" + serialNumber);
                }
            });
        }

        @Override
        public void onConnecting(Device device, int connectionHandle) {
            // Can re-report CONNECTING after connect() has already reported it.
            handler.post(() -> {
                String serialNumber = device.getDescriptor().getSerialNumber();
                Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);
                if (deviceHandle != null) {
                    Log.i(TAG, "onConnecting(): " + deviceHandle + " SerialNumber " + serialNumber);
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null));
                } else {
                    Log.w(TAG, "onConnecting() deviceHandle=null serialNumber=" + serialNumber);
                }

            });
        }

        @Override
        public void onDisconnecting(Device device, int connectionHandle) {
            handler.post(() -> {
                String serialNumber = device.getDescriptor().getSerialNumber();
                Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);
                if (deviceHandle != null) {
                    Log.d(TAG, "onDisconnecting(): " + deviceHandle + " SerialNumber " + serialNumber);
                    // The only place DISCONNECTING is reported.
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTING, null));
                } else {
                    Log.w(TAG, "onDisconnecting() deviceHandle=null serialNumber=" + serialNumber);
                }
            });
        }

        @Override
        public void onConnectionFailed(Device device, int connectionHandle, ConnectionFailureReason reason) {
            // Unlike onDisconnected, a failure clears everything for the device: the client handle
            // is released, DISCONNECTED is reported with a message, and both table entries and the
            // watchdog are removed. A later send() or rebootHd() for this handle finds nothing.
            handler.post(() -> {
                String serialNumber = device.getDescriptor().getSerialNumber();
                Integer deviceHandle = deviceHandleBySerialNumber.get(serialNumber);

                // Logged before the null check, so a failure for an unknown device still appears
                // with deviceHandle=null.
                Log.e(TAG, "onConnectionFailed() deviceHandle=" + deviceHandle + " SerialNumber " + serialNumber + " connectionFailureReason " + reason);

                if (deviceHandle != null) {
                    Integer h = clientHandle.get(serialNumber);
                    if (h != null) {
                        device.releaseConnection(h, 0);
                        clientHandle.remove(serialNumber);
                    } else {
                        Log.w(TAG, "onConnectionFailed() h=null deviceHandle=" + deviceHandle + " SerialNumber=" + serialNumber);
                    }

                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, "Connection failed"));

                    devicesByHandle.remove(deviceHandle);
                    deviceHandleBySerialNumber.remove(serialNumber);

                    Watchdog watchdog = watchdogs.get(deviceHandle);
                    if (watchdog != null) {
                        watchdog.cancel();
                    } else {
                        Log.w(TAG, "onConnectionFailed() watchdog=null deviceHandle=" + deviceHandle + " SerialNumber=" + serialNumber);
                    }

                    watchdogs.remove(deviceHandle);
                } else {
                    Log.w(TAG, "onConnectionFailed() deviceHandle=null serialNumber=" + serialNumber);
                }
            });
        }

    }

    /**
     * Forwards each received packet to the connection listener under the caller's handle, on the
     * handler thread.
     */
    private class ManagerPacketReceivedObserver implements FittingChannel.PacketReceivedObserver {

        @Override
        public void onPacketReceived(Device device, byte[] data) {
            handler.post(() -> {
                Integer deviceHandle = deviceHandleBySerialNumber.get(device.getDescriptor().getSerialNumber());
                if (deviceHandle != null) {
                    Log.i(TAG, "packetReceived() deviceHandle=" + deviceHandle + " SerialNumber=" + device.getDescriptor().getSerialNumber() + " data=" + Arrays.toString(data));

                    Watchdog watchdog = watchdogs.get(deviceHandle);
                    if (watchdog != null) {
                        // Stopped on every received packet, pairing with the start() in send(). A
                        // reply therefore keeps the listener from triggering a reboot.
                        watchdog.stop();
                    } else {
                        Log.w(TAG, "packetReceived() watchdog=null deviceHandle=" + deviceHandle + " SerialNumber=" + device.getDescriptor().getSerialNumber());
                    }

                    // The raw bytes are handed on unchanged.
                    connectionManagerListener.didReceiveConnectionData(deviceHandle, data);
                } else {
                    Log.w(TAG, "packetReceived() deviceHandle=null SerialNumber=" + device.getDescriptor().getSerialNumber());
                }
            });
        }
    }
}
