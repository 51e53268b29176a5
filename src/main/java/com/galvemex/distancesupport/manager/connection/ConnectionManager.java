/*
 * Contract for several numbered connections: add listeners, then connect an ID to a URL, send
 * bytes, disconnect or call rebootHd.
 */
package com.galvemex.distancesupport.manager.connection;

public interface ConnectionManager {

    public void addListener(ConnectionManagerListener connectionManagerListener);

    public void connect(int connectionID, String url);

    public void disconnect(int connectionID);

    public void send(int connectionID, byte[] data);

    public void rebootHd(int connectionID);
}
