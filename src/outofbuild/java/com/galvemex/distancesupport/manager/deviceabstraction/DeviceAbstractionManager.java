/*
 * Adapts the app's connection, pairing and scan interfaces to the Chiavenna SDK. Most requests are
 * posted to one HandlerThread whose Handler is also given to the SDK, and the SDK callbacks assert
 * they run on that looper, so the tables are used from that thread. A scan refills
 * discoveryResults, which pair then looks up by serial number. connect creates a channel, maps
 * handle and channel both ways and gives the handle a watchdog; send and rebootHd arm it, a
 * received packet disarms it, and a timeout becomes a disconnect. The listeners must be set before
 * the calls that report to them.
 */
package com.galvemex.distancesupport.manager.deviceabstraction;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvemex.distancesupport.manager.ConnectionManager;
import com.galvemex.distancesupport.manager.ConnectionManagerListener;
import com.galvemex.distancesupport.manager.ConnectionStatus;
import com.galvemex.distancesupport.manager.DeviceFittingSide;
import com.galvemex.distancesupport.manager.PairedDevice;
import com.galvemex.distancesupport.manager.PairingManager;
import com.galvemex.distancesupport.manager.PairingManagerListener;
import com.galvemex.distancesupport.manager.ScanManager;
import com.galvemex.distancesupport.manager.ScanManagerListener;
import com.galvemex.mobilesdk.chiavenna.DeviceChannelAccess;
import com.galvemex.mobilesdk.chiavenna.HDSide;
import com.galvemex.mobilesdk.chiavenna.SdkApi;
import com.galvemex.mobilesdk.chiavenna.Galvemex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Serves as the DeviceChannelAccess listener for every channel it creates, so channel callbacks
 * identify the device only through the reverse table below.
 */
public class DeviceAbstractionManager implements ConnectionManager, PairingManager, ScanManager, DeviceChannelAccess.Listener {

    private final static String TAG = DeviceAbstractionManager.class.getSimpleName();

    /**
     * Runs on a dedicated HandlerThread; posting to it keeps the public calls from blocking and
     * runs them one after another in order.
     */
    private Handler mHandler;
    private SdkApi mApi;

    private ConnectionManagerListener connectionManagerListener;
    private PairingManagerListener pairingManagerListener;
    private ScanManagerListener scanListener;

    /**
     * One watchdog per device handle, made by connect and cancelled and dropped when the channel
     * fails or closes.
     */
    private Hashtable<Integer, Watchdog> watchdogs;

    /**
     * Stays null until the first startScan creates it, so pair and the discovery callbacks need a
     * scan to have started first; keyed by serial number.
     */
    private Hashtable<String, SdkApi.DiscoveryResult> discoveryResults;
    /**
     * Kept in step with the reverse table: connect fills both, and a failure or a close clears
     * both.
     */
    private Hashtable<Integer, DeviceChannelAccess> deviceChannels;
    private Hashtable<DeviceChannelAccess, Integer> deviceHandleByChannel;

    private SdkApi.DiscoveryCallback discoveryCallback;

    public DeviceAbstractionManager(final Context context, final FirebaseAnalytics firebaseAnalytics) {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        mHandler = new Handler(handlerThread.getLooper());

        watchdogs = new Hashtable<>();

        deviceChannels = new Hashtable<>();
        deviceHandleByChannel = new Hashtable<>();

        // The SDK is handed the same Handler; every callback here asserts that it runs on that
        // Handler's looper.
        mApi = Galvemex.getSdkApi(context, mHandler);

        Log.i(TAG, "Chiavenna SDK version: " + mApi.getApiVersion());

        // Traces SDK events to the console and back to Firebase/Google Analytics
        mApi.setAnalyticsLogger(new SdkApi.Logger() {
            public void logEvent(String event, Bundle params) {
                Log.i("Analytics", "event: " + event + ", params: " + params.toString());
                firebaseAnalytics.logEvent(event, params);
            }
        });

        discoveryCallback = new SdkApi.DiscoveryCallback() {
            @Override
            public void onDeviceDiscovered(SdkApi.DiscoveryResult discoveryResult) {
                // An explicit throw, so the thread check holds even when Java assertions are
                // disabled.
                if (!mHandler.getLooper().isCurrentThread()) {
                    throw new AssertionError();
                }

                String serialNumber = discoveryResult.getSerialNumber();
                Log.i(TAG, "deviceDiscovered() serialNumber=" + serialNumber);

                // LEFT is the fallback: any side other than Left or Right is reported as LEFT.
                ScanManagerListener.Position position = ScanManagerListener.Position.LEFT;
                switch (discoveryResult.getSide()) {
                    case Left:
                        position = ScanManagerListener.Position.LEFT;
                        break;
                    case Right:
                        position = ScanManagerListener.Position.RIGHT;
                        break;
                }

                // A serial seen again replaces its earlier result, so pair uses the latest one.
                discoveryResults.put(serialNumber, discoveryResult);

                // The product id is read as two parts joined by a semicolon, e.g. "A;B" gives
                // productId "A" and family "B"; a value with no semicolon makes split[1] throw
                // ArrayIndexOutOfBoundsException.
                String[] split = discoveryResult.getProductId().split(";");
                String productId = split[0];
                String productFamily = split[1];

                scanListener.didAddDevice(serialNumber,
                        discoveryResult.getContraSerialNumber(),
                        discoveryResult.getBluetoothName(),
                        productId,
                        productFamily,
                        position);
            }

            @Override
            public void onDeviceButtonPressed(SdkApi.DiscoveryResult discoveryResult) {
                if (!mHandler.getLooper().isCurrentThread()) {
                    throw new AssertionError();
                }
                scanListener.didPressButton(discoveryResult.getSerialNumber());
            }

            @Override
            public void onDeviceDisappeared(SdkApi.DiscoveryResult discoveryResult) {
                if (!mHandler.getLooper().isCurrentThread()) {
                    throw new AssertionError();
                }
                scanListener.didRemoveDevice(discoveryResult.getSerialNumber());
            }
        };

    }

    //ConnectionManager methods
    @Override
    public void addListener(ConnectionManagerListener listener) {
        connectionManagerListener = listener;
    }

    @Override
    public void connect(final int deviceHandle, final String serializedPairedDeviceHandle) {
        // Returns at once; CONNECTING and the later outcome reach the listener from the handler
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "connect() deviceHandle=" + deviceHandle + " serializedPairedDeviceHandle=" + serializedPairedDeviceHandle);
                MyWatchdogListener watchdogListener = new MyWatchdogListener(deviceHandle);
                // 16*1000 gives a 16 s timeout per request; the new watchdog replaces any entry
                // already stored under this handle.
                watchdogs.put(deviceHandle, new Watchdog(watchdogListener, 16*1000));

                connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTING, null));

                DeviceChannelAccess deviceChannelAccess = mApi.createDeviceChannelAccess(DeviceAbstractionManager.this, serializedPairedDeviceHandle);
                deviceChannels.put(deviceHandle, deviceChannelAccess);
                deviceHandleByChannel.put(deviceChannelAccess, deviceHandle);
                // Both tables are filled before connect so that onConnectCompleted can map the
                // channel back to its handle.
                deviceChannelAccess.connect();
            }
        });
    }

    @Override
    public void send(final int deviceHandle, final byte[] data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "send() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
                // Each send counts one pending reply and restarts the 16 s window from now. E.g.
                // two sends then one packet leave the count at 1 and the timer running, and no
                // packet within 16 s of the last arm triggers a disconnect through
                // MyWatchdogListener.
                watchdogs.get(deviceHandle).start();
                deviceChannels.get(deviceHandle).sendPacket(data);
            }
        });
    }

    @Override
    public void rebootHd(final int deviceHandle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "rebootHd() deviceHandle=" + deviceHandle);
                // A reboot is timed like a send, so it also needs a received packet to disarm its
                // watchdog.
                watchdogs.get(deviceHandle).start();
                deviceChannels.get(deviceHandle).rebootHd();
            }
        });
    }

    @Override
    public void disconnect(final int deviceHandle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "disconnect() deviceHandle=" + deviceHandle);
                // The handle must still be in the tables; after a failure or a close both entries
                // are gone and get returns null here.
                watchdogs.get(deviceHandle).stop();
                deviceChannels.get(deviceHandle).disconnect();
            }
        });
    }


    // DeviceChannelAccess.Listener
    @Override
    public void onConnectCompleted(DeviceChannelAccess connection, boolean failed) {
        if (!mHandler.getLooper().isCurrentThread()) {
            throw new AssertionError();
        }

        // Unboxes the stored handle; the channel must be one created by connect and not yet
        // removed.
        int deviceHandle = deviceHandleByChannel.get(connection);
        if (failed) {
            Log.e(TAG, "onConnectCompleted(): failed");
            // On failure the listener hears DISCONNECTED first, and then everything connect
            // created is torn down.
            connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, "Connection failed"));
            connection.dispose();
            // The handle is looked up again before the reverse entry goes; Hashtable rejects a
            // null key, so these two removals can't swap order.
            deviceChannels.remove(deviceHandleByChannel.get(connection));
            deviceHandleByChannel.remove(connection);
            // cancel rather than stop clears the count, however many requests were pending.
            watchdogs.get(deviceHandle).cancel();
            watchdogs.remove(deviceHandle);
        } else {
            Log.i(TAG, "onConnectCompleted()");
            connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.CONNECTED, null));
        }
    }

    @Override
    public void onConnectionClosed(DeviceChannelAccess connection, boolean lost) {
        if (!mHandler.getLooper().isCurrentThread()) {
            throw new AssertionError();
        }

        int deviceHandle = deviceHandleByChannel.get(connection);
        Log.i(TAG, "onConnectionClosed() deviceHandle=" + deviceHandle + (lost ? ", Connection has been lost!" : ""));
        // The channel is already closed, so DISCONNECTING and DISCONNECTED are reported back to
        // back; lost only changes the log line.
        connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTING, null));
        connectionManagerListener.didChangeConnectionStatus(new ConnectionStatus(deviceHandle, ConnectionStatus.State.DISCONNECTED, null));

        connection.dispose();
        deviceChannels.remove(deviceHandleByChannel.get(connection));
        deviceHandleByChannel.remove(connection);
        watchdogs.get(deviceHandle).cancel();
        watchdogs.remove(deviceHandle);
    }

    @Override
    public void onPacketReceived(DeviceChannelAccess connection, byte[] data) {
        if (!mHandler.getLooper().isCurrentThread()) {
            throw new AssertionError();
        }

        int deviceHandle = deviceHandleByChannel.get(connection);
        Log.i(TAG, "packetReceived() deviceHandle=" + deviceHandle + " data=" + Arrays.toString(data));
        // Each packet uncounts one pending request, and the timer is disarmed once every armed
        // request has had its packet.
        watchdogs.get(deviceHandle).stop();
        connectionManagerListener.didReceiveConnectionData(deviceHandle, data);
    }


    // PairingManager methods

    @Override
    public void setPairingListener(PairingManagerListener listener) {
        pairingManagerListener = listener;
    }

    @Override
    public void pair(final String serialNumber) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only serials found since the last startScan are here, since each scan starts a
                // new table.
                SdkApi.DiscoveryResult discoveryResult = discoveryResults.get(serialNumber);
                if (discoveryResult == null) {
                    Log.e(TAG, "pair(): discoveryResult=null serialNumber=" + serialNumber);
                    return;
                }

                Log.i(TAG, "pair() serialNumber=" + serialNumber);

                // The anonymous callback keeps the serial in its own field through init, which
                // returns this so the object can be built and passed in one expression.
                mApi.startPairing(discoveryResult, new SdkApi.PairingCallback() {

                    private String serialNumber;
                    private String serializedPairedDeviceHandle;

                    private SdkApi.PairingCallback init(String serialNumber) {
                        this.serialNumber = serialNumber;
                        // Never set later, so a failure reports a null paired handle.
                        this.serializedPairedDeviceHandle = null;
                        return this;
                    }

                    @Override
                    public void onPairingSuccess(SdkApi.PairedDeviceInfo pairedDeviceInfo) {
                        if (!mHandler.getLooper().isCurrentThread()) {
                            throw new AssertionError();
                        }
                        Log.i(TAG, "Pairing success: " + pairedDeviceInfo.getSerializedPairedDeviceHandle());

                        pairingManagerListener.didFinishPairing(this.serialNumber, pairedDeviceInfo.getSerializedPairedDeviceHandle(), null);
                    }

                    @Override
                    public void onPairingAborted() {
                        if (!mHandler.getLooper().isCurrentThread()) {
                            throw new AssertionError();
                        }
                        // An abort is only logged; the pairing listener is not called.
                        Log.e(TAG, "Pairing aborted");
                    }

                    @Override
                    public void onPairingFailed() {
                        if (!mHandler.getLooper().isCurrentThread()) {
                            throw new AssertionError();
                        }
                        Log.e(TAG, "Pairing failed");

                        pairingManagerListener.didFinishPairing(this.serialNumber, this.serializedPairedDeviceHandle, "Pairing failed");
                    }

                }.init(serialNumber));
            }
        });

    }

    /**
     * Not posted: runs on the caller's thread and builds a new list from the SDK's current
     * pairings.
     */
    @Override
    public List<PairedDevice> getPairedDevices() {

        List<SdkApi.PairedDeviceInfo> devices = mApi.getPairedDevices();

        List<PairedDevice> result = new ArrayList<>();

        for (SdkApi.PairedDeviceInfo pairedDeviceInfo : devices) {
            // Any side other than Left becomes RIGHT.
            PairedDevice p = new PairedDevice(pairedDeviceInfo.getSerialNumber(),
                    pairedDeviceInfo.getContraSerialNumber(),
                    pairedDeviceInfo.getBluetoothName(),
                    pairedDeviceInfo.getProductId(),
                    pairedDeviceInfo.getSerializedPairedDeviceHandle(),
                    pairedDeviceInfo.getSide() == HDSide.Left ? DeviceFittingSide.LEFT : DeviceFittingSide.RIGHT);
            result.add(p);
        }

        return result;
    }

    @Override
    public void remove(String serialNumber) {
        Log.w(TAG, "remove() serialNumber=" + serialNumber + " NIY");
    }

    @Override
    public void removeAllPairedDevices() {
        mApi.removeAllPairings();
    }

    @Override
    public void stopPair() {
        Log.e(TAG, "stop() NIY");
    }


    // ScanManager methods

    @Override
    public void setScanListener(ScanManagerListener listener) {
        scanListener = listener;
    }

    @Override
    public void startScan(Map<String, Object> args) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "startScan()");
                scanListener.didChangeState(ScanManagerListener.State.STARTING,null);
                // Created before discovery starts, so the callbacks find a table, and fresh each
                // time, so results from earlier scans are dropped.
                discoveryResults = new Hashtable<>();
                mApi.startDiscovery(discoveryCallback);
                // STARTED is reported as soon as startDiscovery returns, before any device is
                // found; stopScan likewise reports STOPPED right after stopDiscovery.
                scanListener.didChangeState(ScanManagerListener.State.STARTED,null);
            }
        });
    }

    @Override
    public void stopScan() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "stopScan()");
                scanListener.didChangeState(ScanManagerListener.State.STOPPING,null);
                mApi.stopDiscovery();
                scanListener.didChangeState(ScanManagerListener.State.STOPPED,null);
            }
        });
    }


    /**
     * Turns a watchdog timeout into a disconnect for its device handle.
     */
    private class MyWatchdogListener implements Watchdog.Listener {
        private int deviceHandle;

        MyWatchdogListener(int deviceHandle) {
            this.deviceHandle = deviceHandle;
        }

        @Override
        public void didElapse() {
            Log.w(TAG, "Watchdog elapsed, deviceHandle=" + deviceHandle);
            // didElapse runs on the Timer thread while the Watchdog lock is held; disconnect only
            // posts, so the work moves back to the handler thread and the lock is released
            // quickly.
            disconnect(deviceHandle);
        }
    }
}
