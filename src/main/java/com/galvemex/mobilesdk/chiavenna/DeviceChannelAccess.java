package com.galvemex.mobilesdk.chiavenna;

/**
 * Raw packet channel to one paired hearing system side. The state moves DISCONNECTED, CONNECTING,
 * CONNECTED and back. dispose() is allowed only while DISCONNECTED.
 */
public interface DeviceChannelAccess {

    /**
     * Return true, if already disposed.
     */
    boolean isDisposed();

    /**
     * Dispose this DeviceChannelAccess.
     *
     * @throws IllegalStateException If connected or connecting.
     */
    void dispose();

    /**
     * Return the device info.
     */
    SdkApi.PairedDeviceInfo getDeviceInfo();

    /**
     * Return the connection state.
     */
    HdConnectionState getConnectionState();

    /**
     * Connect to the hearing system.
     * <p>
     * Calls listener.onConnectCompleted() after connection success or failure.
     *
     * @throws IllegalStateException If already connected or connecting.
     */
    void connect();

    /**
     * Disconnect from the hearing system.
     * <p>
     * Nothing happens if disconnected.
     */
    void disconnect();

    /**
     * Send raw packet to this hearing system.
     *
     * @throws IllegalStateException If not connected.
     */
    void sendPacket(byte[] data);

    /**
     * Reboot this hearing system.
     *
     * @throws IllegalStateException If not connected.
     */
    void rebootHd();

    /**
     * Each callback carries the channel, so one listener can serve several channels.
     */
    interface Listener {
        /**
         * failed true means the channel is back in DISCONNECTED and connect() may be called again.
         */
        void onConnectCompleted(DeviceChannelAccess channel, boolean failed);

        void onPacketReceived(DeviceChannelAccess channel, byte[] data);

        /**
         * The channel is already DISCONNECTED when this runs.
         */
        void onConnectionClosed(DeviceChannelAccess channel, boolean lost);
    }

}
