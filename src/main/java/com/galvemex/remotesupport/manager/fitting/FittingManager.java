package com.galvemex.remotesupport.manager.fitting;

import java.util.Map;

/**
 * Runs the fitting server (requests from the fitting app to the hearing devices) and the fitting
 * client (data and notifications from the hearing devices back to the fitting app).
 */
public interface FittingManager {
    void startServer(Map<String, Object> parameters, String authenticationToken, Object presencePayload, String roomId);

    void stopServer();

    void startClient(Map<String, Object> parameters, String authenticationToken, Object presencePayload, String roomId);

    void stopClient();

    void addServerListener(FittingServerListener listener);

    void addClientListener(FittingClientListener listener);

    void sendData(int deviceHandle, byte[] data);

    void didDisconnectDeviceHandle(int deviceHandle);
}
