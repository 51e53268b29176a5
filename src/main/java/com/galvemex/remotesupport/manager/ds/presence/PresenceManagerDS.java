/*
 * Runs presence signalling over a WebSync client: it connects, joins and leaves rooms as channel
 * subscriptions, publishes connection details, and reports each step to registered listeners as
 * GeneralStatus or PresenceRoomStatus values. Every public method posts its work to one handler
 * thread, so calls run one at a time in the order they were made. The fields that start() sets are
 * therefore in place for any room call made after it. The client lives in the static
 * WebSyncClientHolder and is read through client() on each use, so it is shared with other users
 * of that holder. Network results arrive in WebSync callbacks: some re-post to the handler thread
 * before notifying listeners, others notify from the callback directly.
 */
package com.galvemex.remotesupport.manager.ds.presence;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;
import com.galvemex.remotesupport.common.dto.RoomType;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.manager.ds.shared.WebSyncClientHolder;
import com.galvemex.remotesupport.manager.presence.PresenceListener;
import com.galvemex.remotesupport.manager.presence.PresenceManager;

import fm.NullableBoolean;
import fm.SingleAction;
import fm.websync.ConnectArgs;
import fm.websync.ConnectFailureArgs;
import fm.websync.ConnectSuccessArgs;
import fm.websync.Client;
import fm.websync.DisconnectArgs;
import fm.websync.DisconnectCompleteArgs;
import fm.websync.PublishArgs;
import fm.websync.PublishFailureArgs;
import fm.websync.PublishSuccessArgs;
import fm.websync.SubscribeArgs;
import fm.websync.SubscribeFailureArgs;
import fm.websync.SubscribeReceiveArgs;
import fm.websync.SubscribeSuccessArgs;
import fm.websync.UnsubscribeArgs;
import fm.websync.UnsubscribeFailureArgs;
import fm.websync.UnsubscribeSuccessArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each room uses three channels, the main, listener and peer-info channels. The holder builds each
 * name from a prefix chosen by room type and from the room id.
 */
public class PresenceManagerDS implements PresenceManager {

    /**
     * Used both as the log tag and as the name of the worker thread.
     */
    static final String TAG = PresenceManagerDS.class.getSimpleName();

    /**
     * Listeners are kept in the order they were added, with no check for duplicates, so a listener
     * added twice is notified twice. Nothing in this class removes them.
     */
    private final List<PresenceListener> listeners;
    /**
     * Bound to the worker thread's looper. Runnables run first in, first out, and that keeps, for
     * example, start() ahead of an enterRoom() called after it.
     */
    final Handler handler;

    /**
     * Base signalling URL from the start() params. The access token and instance id are appended
     * to it as a query string.
     */
    private String url;
    private String instanceId;
    /**
     * Prefix used for SUBSCRIPTION rooms; see evaluateChannelNamePrefix.
     */
    private String channelNamePrefix;
    /**
     * Prefix used for every other room type. Both prefixes stay null until start() has run, so a
     * room call made earlier builds names from a null prefix.
     */
    private String ridChannelNamePrefix;

    public PresenceManagerDS() {
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive. Nothing here quits it.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(PresenceListener listener) {
        // Even registration is posted. A listener added by a call made after start() therefore
        // misses the STARTING that start() sends, because that runnable is queued first.
        handler.post(() -> {
            Log.d(TAG, "addListener()");
            listeners.add(listener);
        });
    }

    @Override
    public void start(Map<String, Object> params, String signalingToken) {
        handler.post(() -> {
            try {
                // STARTING goes out before any params are read, so it is sent even when reading
                // them fails below.
                notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTING, null));
                // Each cast throws ClassCastException for a non-String value, and a missing key
                // gives null. A throw lands in the outer catch, which only logs, so listeners are
                // left at STARTING.
                url = (String) params.get("ESOL_SIGNALING_URL");
                instanceId = (String) params.get("DSM_PARAM_PRESENCE_INSTANCE_ID_KEY");
                channelNamePrefix = (String) params.get("ESOL_SIGNALING_CHANNEL_NAME_PREFIX");
                ridChannelNamePrefix = (String) params.get("ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX");
                Log.d(TAG, "********** Connecting to WebSync Signaling using instance_id=" + instanceId);
                // Example: url "U", token "T" and instance id "I" give
                // "U?access_token=T&instance_id=I". A null value is written as the text "null",
                // and no value is URL-encoded.
                final String signalingUrl = String.format("%s?access_token=%s&instance_id=%s", url, signalingToken, instanceId);
                // A client already in the holder is reused as it is. The URL built here therefore
                // takes effect only when the holder is empty, as it is after stop().
                if (client() == null) {
                    // Initialize the client
                    WebSyncClientHolder.setClient(new Client(signalingUrl));
                }
                // When the client is already connected, STARTED is sent at once; otherwise it is
                // sent from the connect success callback.
                if (!client().getIsConnected()) {
                    // the access token is kept out of the log
                    Log.i(TAG, "start(): start to url=" + url);
                    // Connect the client
                    client()
                            .connect(new ConnectArgs() {
                                {
                                    setSynchronous(NullableBoolean.trueValue());
                                    setOnSuccess(new SingleAction<ConnectSuccessArgs>() {
                                        @Override
                                        public void invoke(ConnectSuccessArgs args) {
                                            // Re-posted so that STARTED reaches listeners on the
                                            // handler thread, in order with the other posted work.
                                            handler.post(() -> {
                                                Log.i(TAG, "start(): start successful:");
                                                // finishing the starting of presence signaling
                                                notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
                                            });
                                        }
                                    });
                                    setOnFailure(new SingleAction<ConnectFailureArgs>() {
                                        @Override
                                        public void invoke(ConnectFailureArgs args) {
                                            // Turns off the client's automatic retry for this
                                            // connect.
                                            args.setRetry(false);    // no automatic reconnect
                                            try {
                                                Log.i(TAG, "start(): start failed:" + args.getErrorMessage());
                                                // A connect failure is reported as STOPPING with the
                                                // server's message, from the callback's own thread
                                                // rather than the handler. No STOPPED follows from
                                                // this path.
                                                notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPING, new RemoteSupportError(args.getErrorMessage())));
                                            } catch (Exception e) {
                                                Log.e(TAG, Log.getStackTraceString(e));
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    // Already connected: STARTED is sent at once. The fields above now hold the
                    // new params, but the client keeps the URL it was built with.
                    notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
                }
            } catch (Exception e) {
                // Only logged; no status carrying this error reaches listeners.
                Log.e(TAG, Log.getStackTraceString(e));
            }
        });
    }

    @Override
    public void enterRoom(final String roomId, RoomType type) {
        // The room goes to ENTERING before the subscribe. The listener and peer-info subscriptions
        // at the end run whether or not the main subscribe succeeded.
        handler.post(() -> {
            // Update the state
            notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.ENTERING, null, null, null, null));

            // Subscribe to the channel
            String channelName = WebSyncClientHolder.buildChannelName(evaluateChannelNamePrefix(type), roomId);
            Log.i(TAG, "subscribe(): " + channelName);
            try {
                // Subscribing to the main channel is what counts as entering. Its callbacks drive
                // the room states ENTERED and LEFT.
                client().subscribe(new SubscribeArgs(channelName) {
                    {
                        setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                            @Override
                            public void invoke(SubscribeSuccessArgs args) {
                                // ENTERED is sent only after the server confirms the subscription,
                                // with the second argument false, as for every status about this
                                // client's own membership.
                                handler.post(() -> {
                                    Log.i(TAG, "enterRoom(): successful");
                                    notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.ENTERED, null, null,null, null));
                                });
                            }
                        });
                        setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                            @Override
                            public void invoke(SubscribeFailureArgs args) {
                                args.setRetry(false);    // no automatic retry
                                try {
                                    Log.i(TAG, "enterRoom(): "
                                            + " failed:" + args.getErrorMessage());
                                    // A refused subscription is reported as LEFT carrying the
                                    // server's message; no separate error state is used.
                                    notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null,null,  new RemoteSupportError(args.getErrorMessage())));
                                } catch (Exception e) {
                                    Log.e(TAG, Log.getStackTraceString(e));
                                }
                            }
                        });
                        // Messages from other clients on the main channel become room statuses
                        // with the second argument true. A JSON body gives ENTERED with the
                        // sender's details, and a null body gives LEFT.
                        setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                            @Override
                            public void invoke(SubscribeReceiveArgs args) {
                                handler.post(() -> {
                                    try {
                                        // This client's own publications are skipped, so it never
                                        // reports itself as a peer.
                                        if (!args.getWasSentByMe()) {
                                            Log.i(TAG, "OnReceive(): channelName:" + args.getChannel() + " data: " + args.getDataJson());

                                            if (args.getDataJson() != null) {
                                                // Any parse failure ends in the catch below, which
                                                // logs and sends no status.
                                                PresenceResponse presenceResponse = PresenceResponse.fromString(args.getDataJson());

                                                // The details map copies five fields of the response
                                                // under fixed keys. Any of the first four values may
                                                // be null if the response lacks it.
                                                HashMap<String, String> details = new HashMap<>();
                                                details.put("PRESENCE_INFO_SESSION_ID", presenceResponse.getSessionId());
                                                details.put("PRESENCE_INFO_FIRST_NAME", presenceResponse.getFirstName());
                                                details.put("PRESENCE_INFO_LAST_NAME", presenceResponse.getLastName());
                                                details.put("PRESENCE_INFO_IMAGE_URL", presenceResponse.getImageUrl());
                                                // getAnonymous() must return non-null here. A null
                                                // would throw, and the message would be dropped
                                                // through the catch below with no status sent.
                                                details.put("PRESENCE_INFO_IS_ANONYMOUS", presenceResponse.getAnonymous().toString());
                                                notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, true, PresenceRoomStatus.PresenceRoomState.ENTERED, null, presenceResponse, details, null));
                                            } else {
                                                notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, true, PresenceRoomStatus.PresenceRoomState.LEFT, null, null,null, null));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Logged through the IceLink logger rather than
                                        // android.util.Log.
                                        fm.icelink.Log.error("Error handling incoming text message.", e);
                                    }
                                });
                            }
                        });
                    }
                });

            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                // A synchronous throw from subscribe, for example when the holder has no client,
                // is reported as LEFT with the exception wrapped in the error.
                notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, new RemoteSupportError(e)));
            }

            // The helpers' second parameter, named roomType, receives the prefix string resolved
            // from the type, not the RoomType itself.
            startListenToRoomEvents(roomId, evaluateChannelNamePrefix(type));
            startPeerInfoChannel(roomId, evaluateChannelNamePrefix(type));
        });
    }

    /**
     * Publishes this client's connection details to the room's peer-info channel. Neither outcome
     * is reported to listeners; both are only logged.
     */
    @Override
    public void sendConnectionInfo(final ConnectionInfo connectionInfo, final String roomId, RoomType roomType) {
        handler.post(() -> {
            final String connectionInfoJson = connectionInfo.toString();
            Log.d(TAG, "sendConnectionInformation(): " + connectionInfoJson);

            try {
                // This is the same peer-info channel that startPeerInfoChannel subscribes to. On
                // receipt, the sender's own copy is dropped by the getWasSentByMe check.
                final PublishArgs publishArgs = new PublishArgs(WebSyncClientHolder.buildPeerInfoChannelName(evaluateChannelNamePrefix(roomType), roomId), connectionInfoJson) {
                    {
                        // The publish is asynchronous, so its callbacks run after this runnable
                        // has returned.
                        setSynchronous(new NullableBoolean(false));
                        setOnFailure(new SingleAction<PublishFailureArgs>() {
                            @Override
                            public void invoke(PublishFailureArgs args) {
                                Log.i(TAG, "sendConnectionInformation failed: " + connectionInfoJson + " ErrorMsg: " + args.getException());
                                // Turns off the automatic retry, so a failed publish is not sent
                                // again.
                                args.setRetry(false);
                            }
                        });
                        setOnSuccess(new SingleAction<PublishSuccessArgs>() {
                            @Override
                            public void invoke(PublishSuccessArgs args) {
                                Log.i(TAG, "sendConnectionInformation successful: " + connectionInfoJson);
                            }
                        });
                    }
                };

                client().publish(publishArgs);
            } catch (Exception e) {
                // Synchronous errors are caught here and logged at info level, for example the
                // null pointer thrown when the holder has no client.
                Log.i(TAG, "sendConnectionInformation failed: " + connectionInfoJson + " ErrorMsg: " + e.getMessage());
            }
        });
    }

    /**
     * Runs on the handler thread because only enterRoom's runnable calls it. The subscription
     * result is only logged, and messages from other clients are only logged.
     */
    private void startListenToRoomEvents(String roomId, String roomType) {

        // Subscribe to the listener channel
        String channelName = WebSyncClientHolder.buildListenerChannelName(roomType, roomId);
        Log.i(TAG, "subscribe(): " + channelName);
        try {
            client().subscribe(new SubscribeArgs(channelName) {
                {
                    setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                        @Override
                        public void invoke(SubscribeSuccessArgs args) {
                            Log.i(TAG, "startListenToRoomEvents(): successful");
                        }
                    });
                    setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                        @Override
                        public void invoke(SubscribeFailureArgs args) {
                            // Turns off the automatic retry, so a failed subscribe to the listener
                            // channel is not retried.
                            args.setRetry(false);    // no automatic retry
                            try {
                                Log.i(TAG, "startListenToRoomEvents(): "
                                        + " failed:" + args.getErrorMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(SubscribeReceiveArgs args) {
                            // Received messages are re-posted to the handler thread before they
                            // are logged, matching the main-channel handling.
                            handler.post(() -> {
                                try {
                                    if (!args.getWasSentByMe()) {
                                        Log.i(TAG, "OnReceive(): channelName:" + args.getChannel() + " data: " + args.getDataJson());
                                    }
                                } catch (Exception e) {
                                    fm.icelink.Log.error("Error handling incoming text message.", e);
                                }
                            });
                        }
                    });
                }
            });

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Follows the same pattern as startListenToRoomEvents, for the peer-info channel that
     * sendConnectionInfo publishes to. Incoming peer info is logged and not passed on.
     */
    private void startPeerInfoChannel(String roomId, String roomType) {

        // Subscribe to the peer_info channel
        String channelName = WebSyncClientHolder.buildPeerInfoChannelName(roomType, roomId);
        Log.i(TAG, "subscribe(): " + channelName);
        try {
            client().subscribe(new SubscribeArgs(channelName) {
                {
                    setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                        @Override
                        public void invoke(SubscribeSuccessArgs args) {
                            Log.i(TAG, "startPeerInfoChannel(): successful");
                        }
                    });
                    setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                        @Override
                        public void invoke(SubscribeFailureArgs args) {
                            // Turns off the automatic retry, so a failed subscribe to the
                            // peer-info channel is not retried.
                            args.setRetry(false);    // no automatic retry
                            try {
                                Log.i(TAG, "startPeerInfoChannel(): "
                                        + " failed:" + args.getErrorMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(SubscribeReceiveArgs args) {
                            handler.post(() -> {
                                try {
                                    if (!args.getWasSentByMe()) {
                                        Log.i(TAG, "OnReceive(): channelName:" + args.getChannel() + " data: " + args.getDataJson());
                                    }
                                } catch (Exception e) {
                                    fm.icelink.Log.error("Error handling incoming text message.", e);
                                }
                            });
                        }
                    });
                }
            });

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void leaveRoom(final String roomId, RoomType type) {
        // Unsubscribes in reverse order of entering: the listener channel, then the peer-info
        // channel, then the main channel, whose result decides the final room state.
        handler.post(() -> {
            // Update the state
            notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEAVING, null, null, null, null));

            stopListenToRoomEvents(roomId, evaluateChannelNamePrefix(type));
            stopPeerInfoChannel(roomId, evaluateChannelNamePrefix(type));

            // Runs only with a client that has a client id. Otherwise nothing is unsubscribed and
            // no LEFT follows the LEAVING sent above.
            if (client() != null && client().getClientId() != null) {

                // Unsubscribe from the channel
                String channelName = WebSyncClientHolder.buildChannelName(evaluateChannelNamePrefix(type), roomId);
                Log.i(TAG, "unsubscribe(): " + channelName);
                try {
                    // These callbacks notify listeners without re-posting to the handler.
                    client().unsubscribe(new UnsubscribeArgs(channelName) {
                        {
                            setSynchronous(NullableBoolean.trueValue());
                            setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                                @Override
                                public void invoke(UnsubscribeSuccessArgs args) {
                                    Log.i(TAG, "leaveRoom(): successful");
                                    // A confirmed unsubscribe gives LEFT with no error.
                                    notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null,null,  null));
                                }
                            });
                            setOnFailure(new SingleAction<UnsubscribeFailureArgs>() {
                                @Override
                                public void invoke(UnsubscribeFailureArgs args) {
                                    args.setRetry(false);    // no automatic retry
                                    try {
                                        Log.i(TAG, "leaveRoom(): failed:" + args.getErrorMessage());
                                        // A failed unsubscribe still ends in LEFT, with the
                                        // server's message attached as the error.
                                        notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null,null,  new RemoteSupportError(args.getErrorMessage())));
                                    } catch (Exception e) {
                                        Log.e(TAG, Log.getStackTraceString(e));
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        });
    }

    private void stopListenToRoomEvents(String roomId, String roomType) {
        // The same guard as in leaveRoom: without a client id the channel is skipped with nothing
        // logged.
        if (client() != null && client().getClientId() != null) {
            String channelName = WebSyncClientHolder.buildListenerChannelName(roomType, roomId);
            Log.i(TAG, "unsubscribe(): " + channelName);
            try {
                client().unsubscribe(new UnsubscribeArgs(channelName) {
                    {
                        setSynchronous(NullableBoolean.trueValue());
                        setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                            @Override
                            public void invoke(UnsubscribeSuccessArgs args) {
                                Log.i(TAG, "stopListenToRoomEvents(): successful");
                            }
                        });
                        setOnFailure(new SingleAction<UnsubscribeFailureArgs>() {
                            @Override
                            public void invoke(UnsubscribeFailureArgs args) {
                                // Turns off the automatic retry, so a failed unsubscribe from the
                                // listener channel is not retried.
                                args.setRetry(false);    // no automatic retry
                                try {
                                    Log.i(TAG, "stopListenToRoomEvents(): failed:" + args.getErrorMessage());
                                } catch (Exception e) {
                                    Log.e(TAG, Log.getStackTraceString(e));
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }


    private void stopPeerInfoChannel(String roomId, String roomType) {
        // The same guard as in leaveRoom, here for the peer-info channel.
        if (client() != null && client().getClientId() != null) {
            String channelName = WebSyncClientHolder.buildPeerInfoChannelName(roomType, roomId);
            Log.i(TAG, "unsubscribe(): " + channelName);
            try {
                client().unsubscribe(new UnsubscribeArgs(channelName) {
                    {
                        setSynchronous(NullableBoolean.trueValue());
                        setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                            @Override
                            public void invoke(UnsubscribeSuccessArgs args) {
                                Log.i(TAG, "stopPeerInfoChannel(): successful");
                            }
                        });
                        setOnFailure(new SingleAction<UnsubscribeFailureArgs>() {
                            @Override
                            public void invoke(UnsubscribeFailureArgs args) {
                                // Turns off the automatic retry, so a failed unsubscribe from the
                                // peer-info channel is not retried.
                                args.setRetry(false);    // no automatic retry
                                try {
                                    Log.i(TAG, "stopPeerInfoChannel(): failed:" + args.getErrorMessage());
                                } catch (Exception e) {
                                    Log.e(TAG, Log.getStackTraceString(e));
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void stop() {
        // Sends STOPPING, disconnects and empties the holder if a client exists, then sends
        // STOPPED. With no client in the holder it goes straight from STOPPING to STOPPED.
        handler.post(() -> {
            Log.d(TAG, "stop()");
            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPING, null));
            // Disconnect the client
            if (client() != null) {
                try {
                    // The completion callback only logs. The STOPPED notice comes from this
                    // runnable once disconnect returns, not from the callback.
                    client().disconnect(new DisconnectArgs() {
                        {
                            setSynchronous(NullableBoolean.trueValue());
                            setOnComplete(new SingleAction<DisconnectCompleteArgs>() {
                                @Override
                                public void invoke(DisconnectCompleteArgs args) {
                                    Log.d(TAG, "stop(): successful");
                                }
                            });
                        }
                    });
                    // Cleared after disconnect, so the next start() builds a new client from
                    // fresh parameters. After an exception the old client is cleared as well.
                    WebSyncClientHolder.setClient(null);
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    WebSyncClientHolder.setClient(null);
                    notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, new RemoteSupportError(e)));
                    return;
                }
            }
            // Not reached after a failed disconnect, which sends its own STOPPED carrying the
            // error.
            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
        });
    }

    /**
     * Calls each listener on the caller's thread, in the order they were added. A listener that
     * throws stops later listeners from getting this status and passes the exception up to the
     * caller.
     */
    final void notifyPresenceStatus(GeneralStatus generalStatus) {
        Log.d(TAG, "notifyPresenceStatus " + generalStatus.getState() + " ErrorMsg: " + generalStatus.getError());

        for (PresenceListener listener : listeners) {
            listener.didChangeState(generalStatus);
        }
    }

    /**
     * Delivers room statuses the same way notifyPresenceStatus delivers general ones, in the same
     * order and on the caller's thread.
     */
    final void notifyPresenceRoomStatus(PresenceRoomStatus presenceRoomStatus) {
        Log.d(TAG, "notifyPresenceRoomStatus " + presenceRoomStatus.getPresenceRoomState() + " ErrorMsg: " + presenceRoomStatus.getError());

        for (PresenceListener listener : listeners) {
            listener.didChangeRoomState(presenceRoomStatus);
        }
    }

    /**
     * Reads the holder on every call, so a client set or cleared elsewhere is seen at once. The
     * result is null before the first start() and after stop().
     */
    private Client client() {
        return WebSyncClientHolder.getClient();
    }

    private String evaluateChannelNamePrefix(final RoomType roomType) {
        // Example: RoomType.SUBSCRIPTION gives channelNamePrefix; any other value, null included,
        // gives ridChannelNamePrefix.
        return roomType == RoomType.SUBSCRIPTION ? channelNamePrefix : ridChannelNamePrefix;
    }
}
