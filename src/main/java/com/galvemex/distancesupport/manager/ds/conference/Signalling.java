/*
 * Base class for IceLink signalling over a WebSync client. Subclasses supply defineChannels, which
 * the constructor calls, and doJoinAsync, which performs the join and settles the promise.
 * joinAsync creates a fresh connection collection and returns a promise that is rejected if
 * doJoinAsync throws. leaveAsync closes and removes every tracked connection, then disconnects the
 * client and resolves once the disconnect completes. leaveAsync expects joinAsync to have run
 * first, since the collection is created only there.
 */
package com.galvemex.distancesupport.manager.ds.conference;

import android.util.Log;

import fm.SingleAction;
import fm.icelink.Connection;
import fm.icelink.ConnectionCollection;
import fm.icelink.Future;
import fm.icelink.FutureState;
import fm.icelink.Guid;
import fm.icelink.IAction2;
import fm.icelink.IFunction1;
import fm.icelink.Promise;
import fm.icelink.websync4.PeerClient;
import fm.websync.Client;
import fm.websync.DisconnectArgs;
import fm.websync.DisconnectCompleteArgs;

public abstract class Signalling {

    private static final String TAG = Signalling.class.getSimpleName();
    protected String sessionChannel;
    protected String signallingSessionIdPrefix;

    protected IFunction1<PeerClient, Connection> createConnection;
    protected String serverUrl;
    protected String sessionId;

    protected ConnectionCollection connections;
    protected Client client;

    protected String userId;
    protected String userName;

    public Signalling(String signallingSessionIdPrefix,
                      Client client,
                      String sessionId,
                      String userName,
                      IFunction1<PeerClient, Connection> createConnection,
                      IAction2<String, String> defineChannels) {
        this.signallingSessionIdPrefix = signallingSessionIdPrefix;
        this.client = client;
        this.sessionId = sessionId;
        this.userName = userName;
        this.createConnection = createConnection;
        // A new random GUID for each instance identifies this user.
        this.userId = Guid.newGuid().toString();
        // Runs before any subclass field initializers or constructor body, so overrides can rely
        // only on the fields assigned above.
        defineChannels();
    }

    protected abstract void defineChannels();

    private void closeAllConnections() {
        for (Connection connection : connections.getValues()) {
            connections.remove(connection);
            connection.close();
        }
    }

    public Future<Object> joinAsync() {
        final Promise<Object> promise = new Promise<>();
        try {
            // Replaced on each join, so connections from an earlier join are no longer tracked
            // here.
            connections = new ConnectionCollection();

            Log.d(TAG, "JoinAsync() try connect to:" + serverUrl);
            doJoinAsync(promise);

        } catch (Exception ex) {
            // Only a still-pending promise is rejected, so an outcome that doJoinAsync already set
            // is kept.
            if (promise.getState() == FutureState.Pending) {
                promise.reject(ex);
            }
        }
        return promise;
    }

    protected abstract void doJoinAsync(Promise<Object> promise);

    public Future<Object> leaveAsync() {
        final Promise promise = new Promise();

        // Close all connections.
        closeAllConnections();

        // Disconnect the client.
        try {
            client.disconnect(new DisconnectArgs() {
                {
                    // Completion is reported through this callback, so the promise resolves after
                    // the disconnect finishes rather than when disconnect returns.
                    setOnComplete(new SingleAction<DisconnectCompleteArgs>() {
                        @Override
                        public void invoke(DisconnectCompleteArgs e) {
                            Log.d(TAG, "disconnect Client completed");
                            promise.resolve(null);
                        }
                    });
                }
            });
        } catch (Exception ex) {
            // Reject the promise if it is still pending.
            if (promise.getState() == FutureState.Pending) {
                promise.reject(ex);
            }
        }

        return promise;
    }

}
