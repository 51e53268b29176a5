package com.galvemex.distancesupport.manager.fitting;

import java.util.Map;

/**
 * It is responsible for any fitting-related operations.
 */

public interface FittingManager {

    /**
     * This method is called to start the fitting server
     *
     *
     * @param options FrameParameters Options
     * @param channelName Channel Name to connect
     * @param userData User Data provided to the listener
     * @param ping Ping
     */
    void startServer(Map<String, Object> options, String channelName, Object userData, String ping);


    /**
     * This method is called to stop the server
     *
     */
    void stopServer();

    /**
     * Method is called to start the client
     *
     * @param options FrameParameters Options
     * @param channelName Channel Name to connect
     * @param userData User Data provided to the listener
     * @param ping Ping
     */
    void startClient(Map<String, Object> options, String channelName, Object userData, String ping);

    /**
     * This method is called to stop the client
     *
     */
    void stopClient();

    /**
     * Registers the listener that receives data, supplies device handles and is told of server
     * state changes and reboots.
     */
    void addServerListener(FittingServerListener fittingServer);
    /**
     * Registers the listener notified when the client fitting state changes.
     */
    void addClientListener(FittingClientListener fittingClient);
    /**
     * This method is called to send fitting data
     *
     * @param deviceHandle - the handle associated with a hearing device (e.g. left and right side)
     * @param data Raw Data to send
     */
    void sendData(int deviceHandle, byte[] data);

    /**
     * This method is called when the device with the given handle has been disconnected
     * @param deviceHandle Device Handle
     */
    void didDisconnectDeviceHandle(int deviceHandle);

}
