/*
 * Channel-level access to one paired device through the api's bridge, always addressed by the
 * device's serialized paired-device handle. connect logs a da_connect event under a fresh random
 * connection id, marks the state CONNECTING and asks the bridge to connect. The package-private
 * on* methods then update the state, count received bytes and forward to the listener. Sent and
 * received byte totals are reset on each connect and reported in the da_closed event. dispose is
 * allowed only while DISCONNECTED and unregisters this object from the api.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import android.util.Log;

import com.galvemex.mobilesdk.chiavenna.DeviceChannelAccess;
import com.galvemex.mobilesdk.chiavenna.HdConnectionState;
import com.galvemex.mobilesdk.chiavenna.SdkApi;

import java.util.HashMap;
import java.util.UUID;

public class DeviceChannelAccessImpl implements DeviceChannelAccess {
    private final SdkApiImpl api;
    private final SdkApi.PairedDeviceInfo deviceInfo;
    private final DeviceChannelAccess.Listener listener;

    /**
     * Changed by connect (to CONNECTING) and by onConnectCompleted and onConnectionClosed;
     * disconnect and rebootHd leave it as it is.
     */
    private HdConnectionState state = HdConnectionState.DISCONNECTED;

    private boolean disposed = false;

    /**
     * Byte totals for the current connection, kept as plain int sums and zeroed in each connect.
     */
    private int totalSend;
    private int totalRecv;

    /**
     * A random UUID string made per connect and attached to the da_connect, da_reboot and
     * da_closed events so they can be matched; it is null before the first connect.
     */
    private String connection_id;

    public DeviceChannelAccessImpl(SdkApiImpl api, SdkApi.PairedDeviceInfo deviceInfo, DeviceChannelAccess.Listener listener) {
        this.api = api;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void dispose() {
        // A second dispose returns quietly, so api.onDeviceChannelAccessDisposed runs at most once
        // per instance.
        if (isDisposed())
            return;

        if (this.getConnectionState() != HdConnectionState.DISCONNECTED)
            throw new IllegalStateException("must be disconnected");

        this.api.onDeviceChannelAccessDisposed(this);

        // This is set only after the api call, so if that call throws, the object stays
        // undisposed.
        this.disposed = true;
    }

    @Override
    public SdkApi.PairedDeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    @Override
    public HdConnectionState getConnectionState() {
        return this.state;
    }

    @Override
    public void connect() {
        if (this.state != HdConnectionState.DISCONNECTED)
            throw new IllegalStateException("Already connected: " + deviceInfo.getSerialNumber());

        // The chained assignment zeroes both counters; for example, after sending 20 bytes on one
        // connection the next connection starts again at 0.
        totalSend = totalRecv = 0;

        connection_id = UUID.randomUUID().toString();

        HashMap<String, String> event = new HashMap<>();
        event.put("Status", "Started");
        event.put("ConnectionId", connection_id);
        event.put("Side", deviceInfo.getSide().name());
        event.put("ProductId", deviceInfo.getProductId());
        api.getLogger().logEvent("da_connect", event);

        // The state is set before the bridge call, so a completion reported during connectDevice
        // finds CONNECTING already in place.
        this.state = HdConnectionState.CONNECTING;
        this.api.getBridge().connectDevice(deviceInfo.getSerializedPairedDeviceHandle(), connection_id, true);
    }

    @Override
    public void disconnect() {
        // This forwards in both CONNECTING and CONNECTED; the state is reset only when
        // onConnectionClosed arrives.
        if (this.state != HdConnectionState.DISCONNECTED)
            this.api.getBridge().disconnectDevice(deviceInfo.getSerializedPairedDeviceHandle());
    }

    @Override
    public void sendPacket(byte[] data) {
        if (this.state != HdConnectionState.CONNECTED)
            throw new IllegalStateException("Device not connected: " + deviceInfo.getSerialNumber());

        Log.i("Sdk", "sendPacket, length: " + data.length);

        // Bytes are counted before the bridge call, so a packet whose send throws is still
        // included in the total.
        totalSend += data.length;
        this.api.getBridge().sendPacket(deviceInfo.getSerializedPairedDeviceHandle(), data);
    }

    @Override
    public void rebootHd() {
        if (this.state != HdConnectionState.CONNECTED)
            throw new IllegalStateException("Device not connected: " + deviceInfo.getSerialNumber());

        Log.i("Sdk", "rebootHd");

        HashMap<String, String> event = new HashMap<>();
        event.put("ConnectionId", connection_id);
        api.getLogger().logEvent("da_reboot", event);

        // The reboot request is followed by an explicit disconnect, but the state stays CONNECTED
        // until onConnectionClosed runs.
        this.api.getBridge().reboot(deviceInfo.getSerializedPairedDeviceHandle());

        this.api.getBridge().disconnectDevice(deviceInfo.getSerializedPairedDeviceHandle());
    }

    void onConnectCompleted(boolean failed) {
        this.state = failed ? HdConnectionState.DISCONNECTED : HdConnectionState.CONNECTED;
        this.listener.onConnectCompleted(this, failed);
    }

    void onConnectionClosed(boolean lost) {
        HashMap<String, String> event = new HashMap<>();
        event.put("ConnectionId", connection_id);
        event.put("Lost", lost ? "1" : "0");
        event.put("TotalSend_i", Integer.toString(totalSend));
        event.put("TotalRecv_i", Integer.toString(totalRecv));
        api.getLogger().logEvent("da_closed", event);

        // The state is reset before the listener runs, so a listener calling connect from
        // onConnectionClosed passes the DISCONNECTED check.
        this.state = HdConnectionState.DISCONNECTED;
        this.listener.onConnectionClosed(this, lost);
    }

    void onPacketReceived(byte[] data) {
        // Received bytes are counted whatever the state, then passed to the listener unchanged.
        totalRecv += data.length;
        this.listener.onPacketReceived(this, data);
    }
}
