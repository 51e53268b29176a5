/*
 * Bridges the app's connection, pairing, scanning and monitoring interfaces onto one MobileCore
 * instance, for at most one left and one right paired hearing device. Most public calls, and every
 * MobileCore callback, are posted onto a single handler thread created in the constructor, so the
 * handle maps, watchdogs and paired-device fields are changed there one task at a time. Pairing
 * takes a device from the latest scan results, stores it by fitting side and persists it in
 * preferences. Connecting then finds that device by its serialized paired handle and binds it to
 * an integer handle chosen by the caller. Each sent packet arms a watchdog for that handle, a
 * received packet disarms it, and if it elapses the device is rebooted.
 */
package com.galvemex.distancesupport.manager.mobilecore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.ConnectionStatus;
import com.galvemex.distancesupport.common.dto.DeviceFittingSide;
import com.galvemex.distancesupport.common.dto.PairedDevice;
import com.galvemex.distancesupport.common.dto.RendezvousIdRead;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.PairedDevicesPreferences;
import com.galvemex.distancesupport.manager.connection.ConnectionManager;
import com.galvemex.distancesupport.manager.connection.ConnectionManagerListener;
import com.galvemex.distancesupport.manager.mobilecore.infodata.InfoDbGlue;
import com.galvemex.distancesupport.manager.monitoring.MonitoringListener;
import com.galvemex.distancesupport.manager.monitoring.MonitoringManager;
import com.galvemex.distancesupport.manager.pairing.PairingManager;
import com.galvemex.distancesupport.manager.pairing.PairingManagerListener;
import com.galvemex.distancesupport.manager.scan.ScanManager;
import com.galvemex.distancesupport.manager.scan.ScanManagerListener;
import com.galvemex.mobilecore.AnalyticsLoggerService;
import com.galvemex.mobilecore.ConnectionFailureReason;
import com.galvemex.mobilecore.Device;
import com.galvemex.mobilecore.DeviceDiscoveryService;
import com.galvemex.mobilecore.DevicePrivateLabel;
import com.galvemex.mobilecore.DeviceSerializer;
import com.galvemex.mobilecore.DisconnectReason;
import com.galvemex.mobilecore.DiscoveredDevice;
import com.galvemex.mobilecore.FittingChannel;
import com.galvemex.mobilecore.HDSide;
import com.galvemex.mobilecore.MobileCore;
import com.galvemex.mobilecore.OpenOptions;
import com.galvemex.mobilecore.PairingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * One object serves all four manager interfaces and keeps a separate listener field for each. The
 * posted tasks call these listeners without null checks, so each listener must be set before its
 * operations run.
 */
public class MobileCoreManager implements ConnectionManager, PairingManager, ScanManager, MonitoringManager
{
    /**
     * Log tag, also used as the name of the handler thread started in the constructor.
     */
    private static final String TAG = MobileCoreManager.class.getSimpleName();

    private Context context;
    /**
     * Handler on the private HandlerThread. It is passed to MobileCore.get, and every posting
     * wrapper below uses it to run state changes in sequence.
     */
    private Handler handler;

    /**
     * This initial instance is used only to call get in the constructor, and the result of that
     * call replaces it.
     */
    private MobileCore mobileCore = new MobileCore();                                       /* main mobile core instance */
    private DeviceSerializer deviceSerializer;
    private PairingService pairingService;
    private DeviceDiscoveryService deviceDiscoveryService;
    private InfoDbGlue infoDbGlue;
    /**
     * Paired device for each ear, restored from preferences at construction, replaced on pairing
     * success and cleared by remove. A null value means that side has no paired device.
     */
    private Device pairedLeft;
    private Device pairedRight;


    /**
     * Connected devices keyed by the caller's integer handle. Entries are added in connect and
     * removed in onDisconnected or onConnectionFailed, so send, rebootHd and disconnect only log a
     * warning once the link is gone.
     */
    private Hashtable<Integer, Device> devicesByHandle;
    /**
     * Reverse of devicesByHandle. The MobileCore callbacks receive only a Device, so they use its
     * serial number here to recover the caller's handle.
     */
    private Hashtable<String, Integer> deviceHandleBySerialNumber;
    private ScanManagerListener scanListener;
    private PairingManagerListener pairingManagerListener;
    private ConnectionManagerListener connectionManagerListener;

    // Listeners for Mobile Core Callbacks
    private ManagerDiscoveredDeviceListener managerDiscoveredDeviceListener;                // for scanning
    private ManagerPacketReceivedObserver managerPacketReceivedObserver;                    // for receiving data via channel
    private ManagerPairingListener managerPairingListener;                                  // for pairing
    private ManagerConnectionObserver managerConnectionObserver;                            // for connection

    /**
     * Devices seen since the last startScan, keyed by serial number, and read by pair. The table
     * stays null until a scan has been started.
     */
    private Hashtable<String, DiscoveredDevice> discoveryResults;
    /**
     * One watchdog per connected handle. Each is created in connect, then cancelled and dropped
     * when the connection ends or fails.
     */
    private Hashtable<Integer, Watchdog> watchdogs;
    /** Client handle of this manager's connection to each device, by device handle. */
    private final Hashtable<Integer, Integer> clientHandles = new Hashtable<>();

    /**
     * Performs the monitoring reads and writes. It receives the current paired devices each time
     * pairing data is loaded or stored.
     */
    private MonitoringHelper monitoringHelper;

    /**
     * Public Constructor.
     *
     * @param appContext Application context
     * @param analyticsListener Listener for analytics data
     */
    public MobileCoreManager(Context appContext, final MobileCoreAnalyticsLoggerListener analyticsListener)
    {
        // Dedicated thread whose looper backs the handler. It is started here and not stopped
        // anywhere in this class.
        HandlerThread mobileCoreThread = new HandlerThread(TAG);
        mobileCoreThread.start();

        handler = new Handler(mobileCoreThread.getLooper());
        context = appContext;

        watchdogs = new Hashtable<>();

        // Initialize MobileCore and get resulting instances
        infoDbGlue = new InfoDbGlue(context);
        // The handler and the info database glue are handed to MobileCore here. The serializer,
        // discovery service and pairing service are then taken from the returned instance, so they
        // must be fetched after this call.
        mobileCore = mobileCore.get(context, handler, infoDbGlue);
        deviceSerializer = mobileCore.getDeviceSerializer();
        deviceDiscoveryService = mobileCore.getDiscoveryService();
        pairingService = mobileCore.getPairingService();

        // Create Listeners
        managerDiscoveredDeviceListener = new ManagerDiscoveredDeviceListener();
        managerPairingListener = new ManagerPairingListener();
        managerConnectionObserver = new  ManagerConnectionObserver();
        managerPacketReceivedObserver = new ManagerPacketReceivedObserver();

        devicesByHandle = new Hashtable<>();
        deviceHandleBySerialNumber = new Hashtable<>();

        // Must be created before loadPairingSettings, because that method passes the restored
        // devices to it.
        monitoringHelper = new MonitoringHelper(handler, infoDbGlue);

        // Check if there are already paired devices
        loadPairingSettings();

        // Connect the received MobileCore analytics logs to analytics listener
        mobileCore.getAnalyticsLoggerService().registerObserver(new AnalyticsLoggerService.Observer()
        {
            @Override
            public void onAnalyticsLogger(String s, Bundle b) {
                // Forwards each MobileCore analytics event unchanged. This callback is not posted
                // to the handler, so it runs on whatever thread MobileCore calls it from.
                analyticsListener.onAnalyticsLogger(s, b);
            }
        });

    }

    public MobileCore getMobileCore()
    {
        return mobileCore;
    }
    public InfoDbGlue getInfoDbGlue() {
        return infoDbGlue;
    }


    @Override
    public void addListener(ConnectionManagerListener listener)
    {
        // Only one connection listener is kept, and a later call replaces the earlier one.
        connectionManagerListener = listener;
    }

    /**
     * Binds the caller's deviceHandle to the paired device whose serialized handle matches, then
     * requests the link; progress arrives later through ManagerConnectionObserver. If neither
     * paired side matches, only a log line is written and no status is reported.
     */
    @Override
    public void connect(final int deviceHandle, final String serializedPairedDeviceHandle)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Device deviceToConnect = getDeviceToConnect(serializedPairedDeviceHandle);

                if (deviceToConnect != null) {
                    Log.i(TAG, "connect() deviceHandle=" + deviceHandle + " SerialNumber " + deviceToConnect.getDescriptor().getSerialNumber() + " serializedPairedDeviceHandle" + "=" + serializedPairedDeviceHandle );
                    // Both maps are filled before requestConnection, so the observer callbacks can
                    // resolve the handle from the serial number. Calling connect again with the
                    // same handle or serial number overwrites the earlier entries.
                    devicesByHandle.put(deviceHandle, deviceToConnect);
                    deviceHandleBySerialNumber.put(deviceToConnect.getDescriptor().getSerialNumber(), deviceHandle);


                    Watchdog.Listener myWatchdogListener = new MyWatchdogListener(deviceHandle);
                    // The watchdog for this handle is built here with a timeout argument of 16000,
                    // and send starts it before each packet.
                    watchdogs.put(deviceHandle, new Watchdog(myWatchdogListener, 16000L));


                    // CONNECTING is reported before the request is made, and onConnecting may
                    // report it again later.
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null));
                    // Fixed connection options: every connection this manager opens uses these
                    // same values.
                    OpenOptions.ConnectionObject connectionObject = new OpenOptions.ConnectionObject(0, (short) 10, (short) 10, OpenOptions.ConfidentialityLevel.CryptoSecretOrIp, OpenOptions.IntegrityLevel.SubversionOfSecurityMechanisms);
                    // The client handle returned by requestConnection is kept so that disconnect
                    // can release exactly this connection.
                    clientHandles.put(deviceHandle, deviceToConnect.requestConnection(new OpenOptions(OpenOptions.ConnectionMode.HighThroughput, 20, 11, false, connectionObject), managerConnectionObserver));
                } else {
                    Log.i(TAG, "serializedPairedDeviceHandle doesn't match any of the paired devices.");
                }
            }
        });
    }

    /**
     * Arms the handle's watchdog, then sends the packet. A reply seen in onPacketReceived stops
     * the watchdog; otherwise its elapse reboots the device. Data for a handle with no mapped
     * device is dropped with a warning.
     */
    @Override
    public void send(final int deviceHandle, final byte[] data)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "send() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
                Device deviceChannels = devicesByHandle.get(deviceHandle);

                if (deviceChannels != null) {
                    Log.i(TAG, "send() SerialNumber=" + deviceChannels.getDescriptor().getSerialNumber());
                    Watchdog watchdog = watchdogs.get(deviceHandle);
                    // The watchdog is started before sendPacket, so its timeout covers the whole
                    // exchange from send to reply.
                    watchdog.start();
                    deviceChannels.sendPacket(data);

                } else {
                    Log.w(TAG, "deviceChannels already removed for deviceHandle=" + deviceHandle);
                }
            }
        });
    }

    /**
     * Called by client code, and also by MyWatchdogListener when a sent packet got no reply. If
     * the handle is no longer mapped, it only logs a warning.
     */
    @Override
    public void rebootHd(final int deviceHandle) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "rebootHd() deviceHandle=" + deviceHandle);
                Device deviceChannels = devicesByHandle.get(deviceHandle);
                if (deviceChannels != null) {
                    deviceChannels.reboot();
                } else {
                    Log.w(TAG, "deviceChannels already removed for deviceHandle=" + deviceHandle);
                }
            }
        });
    }

    /**
     * Stops the watchdog and releases the connection this manager opened. The maps and the
     * watchdog entry stay in place until onDisconnected clears them.
     */
    @Override
    public void disconnect(final int deviceHandle)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {

                Log.i(TAG, "disconnect() deviceHandle=" + deviceHandle);
                Device deviceChannels = devicesByHandle.get(deviceHandle);
                if (deviceChannels != null)
                {
                    Watchdog watchdog = watchdogs.get(deviceHandle);
                    watchdog.stop();
                    // Removing the client handle here means a second disconnect finds null and
                    // skips releaseConnection.
                    Integer clientHandle = clientHandles.remove(deviceHandle);
                    if (clientHandle != null) {
                        deviceChannels.releaseConnection(clientHandle, 0);
                    }
                }
                else
                {
                    Log.w(TAG, "deviceChannels already removed for deviceHandle=" + deviceHandle);
                }
            }
        });
    }


    @Override
    public void setPairingListener(PairingManagerListener listener)
    {
        pairingManagerListener = listener;
    }

    /**
     * Pairs only a device reported by the current scan, and the outcome arrives through
     * ManagerPairingListener. A serial number not in discoveryResults is only logged.
     */
    @Override
    public void pair(final String serialNumber)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final DiscoveredDevice deviceToPair = discoveryResults.get(serialNumber);
                if (deviceToPair != null)
                {
                    Log.i(TAG, "pair() serialNumber=" + serialNumber);
                    pairingService.startPairing(deviceToPair, managerPairingListener);
                }
                else
                {
                    Log.e(TAG, "pair(): discoveryResult=null serialNumber=" + serialNumber);
                }
            }
        });
    }

    /**
     * Builds PairedDevice DTOs for the stored sides, left first, and returns an empty list when
     * nothing is paired. Unlike most methods here, it reads the fields directly on the calling
     * thread.
     */
    @Override
    public List<PairedDevice> getPairedDevices()
    {
        List<PairedDevice> pairedDevices = new ArrayList<>();
        if (pairedLeft != null) {
            pairedDevices.add(getPairedDeviceFromDevice(pairedLeft));
        }
        if (pairedRight != null) {
            pairedDevices.add(getPairedDeviceFromDevice(pairedRight));
        }

        return pairedDevices;
    }

    /**
     * Makes the same selection as getPairedDevices, but returns the MobileCore Device objects
     * themselves.
     */
    public List<Device> getPairedMobileCoreDevices()
    {
        List<Device> pairedDevices = new ArrayList<>();
        if (pairedLeft != null) {
            pairedDevices.add(pairedLeft);
        }
        if (pairedRight != null) {
            pairedDevices.add(pairedRight);
        }

        return pairedDevices;
    }

    /**
     * Clears whichever side has the given serial number (either, both or neither) and persists the
     * result. Unlike removeAllPairedDevices, it does not call the pairing service.
     */
    @Override
    public void remove(final String serialNumber)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pairedLeft != null && pairedLeft.getDescriptor().getSerialNumber().equals(serialNumber)) {
                    pairedLeft = null;
                }
                if (pairedRight != null && pairedRight.getDescriptor().getSerialNumber().equals(serialNumber)) {
                    pairedRight = null;
                }
                // Runs even when nothing matched, which rewrites the preferences with the
                // unchanged pair.
                storePairingSettings();
            }
        });
    }

    @Override
    public void removeAllPairedDevices()
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "removeAllPairedDevices");
                // Pairings held by MobileCore are cleared first, then the local fields and the
                // preferences, so all three end up empty.
                pairingService.removeAllPairings();
                pairedLeft = null;
                pairedRight = null;
                storePairingSettings();
            }
        });
    }

    /**
     * Aborts a pairing only if one is running. The abort result is only logged, and the pairing
     * listener is not notified.
     */
    @Override
    public void stopPair()
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "stopPair()");
                if (pairingService.isPairingInProcess()) {
                    pairingService.abortPairing(new PairingService.PairingAbortListener() {
                        @Override
                        public void onPairingAborted() {
                            Log.i(TAG, "stopPair() aborted");
                        }

                        @Override
                        public void onPairingAbortFailed(PairingService.PairingAbortFailedReason reason) {
                            Log.w(TAG, "stopPair() abort failed: " + reason);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setScanListener(ScanManagerListener listener)
    {
        scanListener = listener;
    }

    /**
     * The filter argument is not used. STARTED is reported as soon as start returns, without
     * waiting for any discovery callback.
     */
    @Override
    public void startScan(Map<String, Object> filter)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "startScan()");
                scanListener.didChangeState(ScanManagerListener.State.STARTING, null);
                // A fresh table per scan means pair can only use devices found since the most
                // recent startScan.
                discoveryResults = new Hashtable<>();
                deviceDiscoveryService.start(managerDiscoveredDeviceListener);
                scanListener.didChangeState(ScanManagerListener.State.STARTED, null);
            }
        });
    }

    /**
     * Mirrors startScan, but leaves discoveryResults in place, so pair can still use devices found
     * before the stop.
     */
    @Override
    public void stopScan()
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "stopScan()");
                scanListener.didChangeState(ScanManagerListener.State.STOPPING, null);
                deviceDiscoveryService.stop();
                scanListener.didChangeState(ScanManagerListener.State.STOPPED, null);
            }
        });
    }

    /**
     * This and each monitoring method below only post the matching MonitoringHelper call to the
     * handler thread. That keeps the helper on the same thread that hands it the paired devices.
     */
    @Override
    public void addListener(final MonitoringListener listener)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.addListener(listener);
            }
        });
    }

    @Override
    public void readWearingTimeJson() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.readWearingTimeJson();
            }
        });
    }

    @Override
    public void readHiStateJson() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.readHiStateJson();
            }
        });
    }

    @Override
    public void readWearingTime() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.readWearingTime();
            }
        });
    }

    @Override
    public void readBatteryState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.readBatterystate();
            }
        });
    }

    @Override
    public void readRendezvousId() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.readRendezvousId();
            }
        });
    }

    @Override
    public void readAutoOnState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.readAutoOnState();
            }
        });
    }

    @Override
    public void writeAutoOnState(final boolean isOn) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.writeAutoOnState(isOn);
            }
        });
    }

    @Override
    public void readHfpSupportWideBandSpeech() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.readHfpSupportWideBandSpeech();
            }
        });
    }

    @Override
    public void writeHfpSupportWideBandSpeech(final boolean enableAdaptiveBandwidth) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                monitoringHelper.writeHfpSupportWideBandSpeech(enableAdaptiveBandwidth);
            }
        });
    }


    /*************************************************************************************************************
     *****                                          PRIVATE METHODS                                          *****
     ************************************************************************************************************/
    private Device getDeviceToConnect(String serializedPairedDeviceHandle) {
        // Left is checked first, so if both sides had the same serialized handle, the left device
        // would be returned. The argument is the receiver of equals, so it must not be null when a
        // side is paired.
        Device deviceToConnect = null;
        if (pairedLeft != null && serializedPairedDeviceHandle.equals(pairedLeft.getPairedDeviceHandle())) {
            deviceToConnect = pairedLeft;
        } else if (pairedRight != null && serializedPairedDeviceHandle.equals(pairedRight.getPairedDeviceHandle())) {
            deviceToConnect = pairedRight;
        }
        return deviceToConnect;
    }


    /*************************************************************************************************************
     ******                                          PAIRING                                                *****
     ********************************************************************************************************/
    private void storePairingSettings()
    {
        // Logs both sides, then writes them to preferences and hands them to the monitoring
        // helper.
        Log.w(TAG, "storePairingSettings left:" + pairedLeft + " right:" + pairedRight);
        // Each side is serialized on its own. An absent side is stored as null, which
        // loadPairingSettings reads back as no device.
        PairedDevicesPreferences.set(  context,
                                       (null != pairedLeft ) ? deviceSerializer.serialize(pairedLeft).getData()
                                               : null,
                                       (null != pairedRight) ? deviceSerializer.serialize(pairedRight).getData()
                                               : null );
        // Keeps the monitoring helper's view of the paired devices in step with what was just
        // persisted.
        monitoringHelper.storeDevicesForMonitoring(pairedLeft, pairedRight);
    }

    /**
     * Called from the constructor, so it runs on the constructing thread before any posted task
     * can touch the paired fields.
     */
    private void loadPairingSettings()
    {
        try {
            if (PairedDevicesPreferences.getLeftDevice(context) != null) {
                pairedLeft = deviceSerializer.deserialize(new DeviceSerializer.SerializedDevice(PairedDevicesPreferences.getLeftDevice(context)));
            }
            if (PairedDevicesPreferences.getRightDevice(context) != null) {
                pairedRight = deviceSerializer.deserialize(new DeviceSerializer.SerializedDevice(PairedDevicesPreferences.getRightDevice(context)));
            }
        }
        catch (Exception e)
        {
            // If either side fails to deserialize, both sides are dropped, so a half-restored pair
            // is never kept.
            Log.w(TAG, "loadPairingSettings failed:" + e.getMessage());
            pairedLeft = null;
            pairedRight = null;
        }

        // Runs after the catch, so the helper receives nulls when loading failed.
        monitoringHelper.storeDevicesForMonitoring(pairedLeft, pairedRight);
    }

    private PairedDevice getPairedDeviceFromDevice(Device device) {
        // A missing binaural group id is reported as 0.
        int binauralId = device.getDescriptor().getBinauralGroupId() == null ? 0 : device.getDescriptor().getBinauralGroupId();

        // Any fitting side other than Left is reported as RIGHT.
        return new PairedDevice(
                device.getDescriptor().getSerialNumber(),
                binauralId,
                device.getBluetoothName(),
                device.getDescriptor().getProductId(),
                device.getPairedDeviceHandle(),
                device.getDescriptor().getFittingSide() == HDSide.Left ? DeviceFittingSide.LEFT : DeviceFittingSide.RIGHT,
                device.getDescriptor().getPrivateLabel().getValue()
        );
    }


    /*****************************************************************************************************************
     ****                                        LISTENERS                                                         ****
     ****************************************************************************************************************/
    // MobileCoreWatchdog

    private class MyWatchdogListener implements Watchdog.Listener {
        /**
         * Handle of the connection whose watchdog this listener serves.
         */
        private int deviceHandle;

        MyWatchdogListener(int theDeviceHandle)
        {
            deviceHandle=theDeviceHandle;
        }
        @Override
        public void didElapse() {
            Log.w(TAG, "Watchdog elapsed, deviceHandle=" + deviceHandle);
            // rebootHd posts to the handler, so the reboot runs on the manager thread whatever
            // thread the watchdog calls from.
            rebootHd(deviceHandle);
        }
    }


    // ScanManager listeners...
    private class ManagerDiscoveredDeviceListener implements DeviceDiscoveryService.DiscoveredDeviceListener {

        /**
         * Each discovery is stored in discoveryResults for later use by pair, then reported to the
         * scan listener with its fields converted to app types.
         */
        @Override
        public void onDeviceDiscovered(final DiscoveredDevice discoveredDevice) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final String serialNumber = discoveredDevice.getDescriptor().getSerialNumber();

                    Log.i(TAG, "deviceDiscovered() serialNumber=" + serialNumber);

                    ScanManagerListener.Position position = getPositionFromFittingSide(discoveredDevice);
                    ScanManagerListener.Distributor distributor = getDistributorFromDiscoveredDevice(discoveredDevice);

                    // Add discoveredDevice to discoveryResults map
                    discoveryResults.put(serialNumber, discoveredDevice);

                    // The descriptor's product id carries the id and the variant separated by ";".
                    // For example, "A;B" gives productId "A" and productVariant "B".
                    String[] splittedProductIds = discoveredDevice.getDescriptor().getProductId().split(";");
                    String productId = splittedProductIds[0];
                    String productVariant = splittedProductIds[1];

                    int binauralId = discoveredDevice.getDescriptor().getBinauralGroupId() == null ? 0 : discoveredDevice.getDescriptor().getBinauralGroupId();
                    // The fitting type is reported as UNKNOWN for every discovered device.
                    ScanManagerListener.FittingType fittingType = ScanManagerListener.FittingType.UNKNOWN;

                    int mainBrand = discoveredDevice.getDescriptor().getMainBrand().getValue();
                    DevicePrivateLabel privateLabelId = discoveredDevice.getDescriptor().getPrivateLabel();

                    scanListener.didAddDevice(serialNumber, binauralId, discoveredDevice.getBluetoothName(), productId, productVariant, position, fittingType, mainBrand, privateLabelId.getValue(), distributor);
                }
            });
        }

        /**
         * Button presses are forwarded by serial number only.
         */
        @Override
        public void onDeviceButtonPressed(final DiscoveredDevice discoveredDevice) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scanListener.didPressButton(discoveredDevice.getDescriptor().getSerialNumber());
                }
            });
        }


        /**
         * Disappearance is forwarded by serial number but does not remove the entry from
         * discoveryResults, so pair can still use a device that has disappeared.
         */
        @Override
        public void onDeviceDisappeared(final DiscoveredDevice discoveredDevice) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scanListener.didRemoveDevice(discoveredDevice.getDescriptor().getSerialNumber());
                }
            });
        }

    };

    /**
     * Any fitting side other than Right, including values with no case here, maps to LEFT.
     */
    private ScanManagerListener.Position getPositionFromFittingSide(DiscoveredDevice theDiscoveredDevice){

        ScanManagerListener.Position position = ScanManagerListener.Position.LEFT;

        switch(theDiscoveredDevice.getDescriptor().getFittingSide()){
            case Left:
                position = ScanManagerListener.Position.LEFT;
                break;
            case Right:
                position = ScanManagerListener.Position.RIGHT;
                break;
        }
        return position;

    }

    /**
     * Maps each listed MobileCore distributor to its counterpart. A value with no case here leaves
     * NONE.
     */
    private ScanManagerListener.Distributor getDistributorFromDiscoveredDevice(DiscoveredDevice theDiscoveredDevice) {

        ScanManagerListener.Distributor distributor = ScanManagerListener.Distributor.NONE;

        switch (theDiscoveredDevice.getDescriptor().getDistributor()) {
            case Phonak :
                distributor = ScanManagerListener.Distributor.PHONAK;
                break;
            case Unitron :
                distributor = ScanManagerListener.Distributor.UNITRON;
                break;
            case Kind :
                distributor = ScanManagerListener.Distributor.KIND;
                break;
            case Lapperre :
                distributor = ScanManagerListener.Distributor.LAPPERRE;
                break;
            case NHS :
                distributor = ScanManagerListener.Distributor.NHS;
                break;
            case Quebec :
                distributor = ScanManagerListener.Distributor.QUEBEC;
                break;
            case SpecSaver :
                distributor = ScanManagerListener.Distributor.SPECSAVER;
                break;
            case Via :
                distributor = ScanManagerListener.Distributor.VIA;
                break;
            case LapperreBrand :
                distributor = ScanManagerListener.Distributor.LAPPERREBRAND;
                break;
            case UnitronGenericPL :
                distributor = ScanManagerListener.Distributor.UNITRONGENERICPL;
                break;
            case Costco :
                distributor = ScanManagerListener.Distributor.COSTCO;
                break;
            case ArgosyBrand :
                distributor = ScanManagerListener.Distributor.ARGOSYBRAND;
                break;
            case Istok :
                distributor = ScanManagerListener.Distributor.ISTOK;
                break;
            case Balance :
                distributor = ScanManagerListener.Distributor.BALANCE;
                break;
            case VA :
                distributor = ScanManagerListener.Distributor.VA;
                break;
            case AudioNova :
                distributor = ScanManagerListener.Distributor.AUDIONOVA;
                break;
            case AdvancedBionics :
                distributor = ScanManagerListener.Distributor.ADVANCEDBIONICS;
                break;
            case Amplifon :
                distributor = ScanManagerListener.Distributor.AMPLIFON;
                break;
        }
        return distributor;

    }


    // PairingManager listeners...
    private class ManagerPairingListener implements PairingService.PairingListener {

        /**
         * On success the device is stored under its side and persisted, then its rendezvous id is
         * read. didFinishPairing is called only after that read completes.
         */
        @Override
        public void onPairingSuccess(final Device device)
        {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    Log.i(TAG, "Pairing success: " + device.getPairedDeviceHandle());

                    // Remember all pairing data for the paired device...
                    if (device.getDescriptor().getFittingSide() == HDSide.Left)
                    {
                        pairedLeft = device;
                    }
                    else if (device.getDescriptor().getFittingSide() == HDSide.Right)
                    {
                        pairedRight = device;
                    }

                    // A device whose side is neither Left nor Right is not stored. The existing
                    // pair is still persisted, and the listener is still notified.
                    storePairingSettings();

                    // The read goes through MonitoringHelper for the device just paired, and its
                    // completion is posted back to the handler.
                    monitoringHelper.readRendezvousId(device, new MonitoringHelper.RendezvousIdListener() {
                        @Override
                        public void readRendezvousIdCompleted(final Device readDevice, final Map<String, RendezvousIdRead> objectsRead) {

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The id stays null when the result map has no entry for this
                                    // serial number or that entry reports an error. Pairing is
                                    // still reported with a null error in both cases.
                                    String rendezvousId = null;
                                    if (objectsRead.keySet().contains(readDevice.getDescriptor().getSerialNumber())) {
                                        RendezvousIdRead readResult = objectsRead.get(readDevice.getDescriptor().getSerialNumber());
                                        if (!readResult.hasError()) {
                                            rendezvousId = readResult.rendezvousId();
                                        }
                                    }

                                    pairingManagerListener.didFinishPairing(readDevice.getDescriptor().getSerialNumber(), readDevice.getPairedDeviceHandle(), rendezvousId, null);
                                }
                            });
                        }
                    });
                }
            });
        }

        /**
         * Failure is reported with a null paired handle and a null rendezvous id, plus an error
         * naming the MobileCore reason.
         */
        @Override
        public void onPairingFailed(final String serialNumber, final PairingService.PairingFailedReason pairingFailedReason)
        {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    Log.e(TAG, "Pairing failed: " + pairingFailedReason.name());
                    pairingManagerListener.didFinishPairing(serialNumber, null, null, new IxsaRiaError("Pairing failed: " + pairingFailedReason.name()));
                }
            });
        }
    }


    // ConnectionManager listeners...
    private class ManagerConnectionObserver implements Device.ConnectionObserver {

        /**
         * The packet observer is registered only once the link is up, so packets are forwarded
         * only from connected devices.
         */
        @Override
        public void onConnected(final Device device, final int clientHandle)
        {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    // Relies on connect having mapped this serial number, because the Integer from
                    // the map is unboxed into an int.
                    int deviceHandle = deviceHandleBySerialNumber.get(device.getDescriptor().getSerialNumber());
                    device.registerObserver(managerPacketReceivedObserver);

                    Log.i(TAG, "onConnected()"
                            + "deviceHandle=" + deviceHandle + " SerialNumber " + device.getDescriptor().getSerialNumber());
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTED, null));
                }
            });
        }

        /**
         * Reports DISCONNECTING and DISCONNECTED back to back, then removes the map entries and
         * the watchdog created in connect. The client handle is left in clientHandles, and only
         * disconnect removes it.
         */
        @Override
        public void onDisconnected(final Device device, final int clientHandle, final DisconnectReason disconnectReason)
        {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    int deviceHandle = deviceHandleBySerialNumber.get(device.getDescriptor().getSerialNumber());

                    Log.i(TAG, "onDisconnected() "
                            + "deviceHandle=" + deviceHandle + " "
                            + "SerialNumber " + device.getDescriptor().getSerialNumber() + " "
                            + "disconnectReason " + disconnectReason);
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTING, null));
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, null));

                    devicesByHandle.remove(deviceHandle);
                    deviceHandleBySerialNumber.remove(device.getDescriptor().getSerialNumber());

                    // The watchdog is cancelled here, whereas disconnect only stops it. It is then
                    // discarded, so a later send for this handle finds no device and returns
                    // early.
                    Watchdog watchdog = watchdogs.get(deviceHandle);
                    watchdog.cancel();
                    watchdogs.remove(deviceHandle);

                    // Pairs with the observer registration made in onConnected.
                    device.unregisterObserver(managerPacketReceivedObserver);
                }
            });
        }

        /**
         * Reports CONNECTING again each time MobileCore signals it. The log line is written at
         * error level.
         */
        @Override
        public void onConnecting(final Device device, final int clientHandle)
        {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    int deviceHandle = deviceHandleBySerialNumber.get(device.getDescriptor().getSerialNumber());

                    Log.e(TAG, "onConnecting(): " + deviceHandle + " SerialNumber " + device.getDescriptor().getSerialNumber());
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null));
                }
            });
        }

        /**
         * A failed request is reported directly as DISCONNECTED with a message. The maps and
         * watchdog are then cleaned up as in onDisconnected.
         */
        @Override
        public void onConnectionFailed(final Device device, final int clientHandle, final ConnectionFailureReason connectionFailureReason)
        {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    int deviceHandle = deviceHandleBySerialNumber.get(device.getDescriptor().getSerialNumber());

                    Log.e(TAG, "onConnectionFailed() "
                            + "deviceHandle=" + deviceHandle + " "
                            + "SerialNumber " + device.getDescriptor().getSerialNumber() + " "
                            + "connectionFailureReason " + connectionFailureReason);
                    connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, "Connection failed"));

                    devicesByHandle.remove(deviceHandle);
                    deviceHandleBySerialNumber.remove(device.getDescriptor().getSerialNumber());

                    Watchdog watchdog = watchdogs.get(deviceHandle);
                    watchdog.cancel();
                    watchdogs.remove(deviceHandle);
                }
            });
        }

        /** DISCONNECTING is reported together with DISCONNECTED in onDisconnected. */
        @Override
        public void onDisconnecting(final Device device, final int clientHandle) {
        }

        /** The options are the ones this manager asked for in connect(). */
        @Override
        public void onOpenOptionsChanged(final Device device, final int clientHandle, final OpenOptions openOptions) {
        }
    }

    /**
     * Forwards packets from mapped devices to the connection listener on the handler thread.
     */
    private class ManagerPacketReceivedObserver implements FittingChannel.PacketReceivedObserver {

        @Override
        public void onPacketReceived(final Device device, final byte[] data)
        {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Packets that arrive after onDisconnected or onConnectionFailed removed the
                    // serial number are dropped here.
                    if(deviceHandleBySerialNumber.containsKey(device.getDescriptor().getSerialNumber()))
                    {
                        int deviceHandle = deviceHandleBySerialNumber.get(device.getDescriptor().getSerialNumber());
                        Log.i(TAG, "packetReceived() deviceHandle=" + deviceHandle + " SerialNumber=" + device.getDescriptor().getSerialNumber() + " data=" + Arrays.toString(data));
                        Watchdog watchdog = watchdogs.get(deviceHandle);
                        // Stopping the watchdog marks the reply to the last send as received, so
                        // it does not elapse and reboot the device.
                        watchdog.stop();
                        connectionManagerListener.didReceiveConnectionData(deviceHandle, data);
                    }
                }
            });

        }
    }
}
