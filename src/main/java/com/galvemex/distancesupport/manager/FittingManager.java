package com.galvemex.distancesupport.manager;

import java.util.Map;

/**
 * One interface drives both roles: the client with startClient, stopClient, sendData and
 * addClientListener, and the server with startServer, stopServer, didDisconnectDeviceHandle and
 * addServerListener. Both start methods take config, sessionToken, webRTCContext and
 * rendezvousAddress in that order, whereas the startClient javadoc lists the address before the
 * context. Because webRTCContext is an Object, passing the address string in its slot still
 * compiles. A null webRTCContext selects dummy mode over the rendezvous server, and a non-null
 * sessionToken asks for a reconnect to the earlier session. To bind to a different peer, stop the
 * running role first; after stopClient the client must not be used again.
 */
public interface FittingManager {
  /**
   * Start the fitting client using the specified configuration and connecting with the target
   * fitting server defined in 'rendezvousAddress'.
   *
   * <p>If the client was already started with one of the start methods and requires to be bound to
   * another fitting server then it must be stopped first.
   *
   * @param config parameter is a dict describes the details and behaviour the fitting client must
   * implement. The default configuration keys are common for fitting client and fitting server.
   * @param sessionToken parameter is a token that was used before to create a new session with a
   * dedicated fitting server. If specified the fitting client will try to re-connect with a fitting
   * server using the old session-token.
   * @param rendezvousAddress parameter is the address of the fitting server this client should
   * connect.
   * @param webRTCContext parameter is an object wrapping the data necessary for the webRTC backend.
   * Specify null to run the client in 'dummy mode' to enable the connection over the rendezvous
   * server.
   */
  public void startClient(Map<String, Object> config,
                          String sessionToken,
                          Object webRTCContext,
                          String rendezvousAddress);

  /**
   * Stop all internal tasks of the fitting client to make it stop transporting bytes. The fitting
   * client will not be allowed to initialise connect with a server and must NOT be used anymore.
   */
  public void stopClient();

  /**
   * Send the specified data to the fitting server.
   *
   * @param deviceHandle parameter is the index of the target recipient of this data.
   * @param data parameter is the bytes this fitting client wants to send to the fitting server.
   */
  public void sendData(int deviceHandle, byte[] data);

  /**
   * Adds a listener to get fitting client state updates.
   */
  public void addClientListener(FittingClientListener listener);

  /**
   * Start the fitting server using the specified configuration and pair it with the target fitting
   * client defined in 'rendezvousAddress'.
   *
   * <p>If the server was already started with one of the start methods and requires to be bound to
   * another fitting client then it must be stopped first.
   *
   * @param config parameter is a dict describes the details and behaviour the fitting server must
   * implement. The default configuration keys are common for fitting client and fitting server.
   * @param sessionToken parameter is a token that was used before to create a new session with a
   * dedicated fitting client. If specified the fitting server will try to re-connect with a fitting
   * client using the old session-token.
   * @param webRTCContext parameter is an object wrapping the data necessary for the webRTC backend.
   * Specify null to run the server in 'dummy mode' to enable the connection over the rendezvous
   * server.
   * @param rendezvousAddress parameter is the address of the fitting client this server should pair
   * with.
   */
  public void startServer(Map<String, Object> config,
                          String sessionToken,
                          Object webRTCContext,
                          String rendezvousAddress);

  /**
   * Stop all internal tasks of the fitting server and closes the connection to the specified hearing
   * aid.
   */
  public void stopServer();

  /**
   * Used to notify the fitting server that the specified hearing aid is disconnected.
   *
   * @param deviceHandle parameter is the identifier of the device for which the disconnection event
   * arised.
   */
  public void didDisconnectDeviceHandle(int deviceHandle);

  /**
   * Adds a listener to get fitting server state updates.
   */
  public void addServerListener(FittingServerListener listener);
}
