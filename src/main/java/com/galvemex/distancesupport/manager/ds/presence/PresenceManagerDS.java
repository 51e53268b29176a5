/*
 * Connects to a WebSync signaling client, subscribes to and leaves per-room channels, and reports
 * connection and room state changes to registered PresenceListener objects. Each public method
 * only posts a Runnable to one private HandlerThread, so requests run one at a time in the order
 * they were made. start() must have run first, because it supplies the client and the channel
 * prefixes that the room methods use. The client is read and replaced through WebSyncClientHolder
 * rather than kept here: start() creates it, stop() clears it, and the room and publish methods
 * use whichever client the holder has. Some library callbacks report straight to listeners and
 * others post back onto the handler thread, and the copy-on-write listener list lets both paths
 * iterate it.
 */
package com.galvemex.distancesupport.manager.ds.presence;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.ConnectionInfo;
import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.PresenceRoomStatus;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.ds.shared.WebSyncClientHolder;
import com.galvemex.distancesupport.manager.presence.PresenceListener;
import com.galvemex.distancesupport.manager.presence.PresenceManager;

import fm.NullableBoolean;
import fm.SingleAction;
import fm.websync.Client;
import fm.websync.ConnectArgs;
import fm.websync.ConnectFailureArgs;
import fm.websync.ConnectSuccessArgs;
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
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of PresenceManager to enable presence feature of DistanceSupport by WebSync
 */
public class PresenceManagerDS implements PresenceManager {
    /** Trace tag */
    private static final String TAG = PresenceManagerDS.class.getSimpleName();

    /**
     * Worker thread that runs every posted request in turn. It is started in the constructor
     * before any post can happen.
     */
    private HandlerThread thread = new HandlerThread(TAG);
    /**
     * Bound to the worker thread's looper. All public methods, and the connect-success and receive
     * callbacks, post here, which keeps their work serial.
     */
    private Handler handler;

    /**
     * Copy-on-write list, so callbacks on other threads can iterate it safely. Entries are only
     * added through a handler post.
     */
    private List<PresenceListener> listeners;

    // Start parameters
    /** Signaling address */
    private String url;
    /** WebSync instance ID parameter */
    private String instanceId;
    /** Channel name prefix */
    private String channelNamePrefix;
    /** Channel name prefix for non-subscription rooms */
    private String ridChannelNamePrefix;

    /**
     * The thread must be started before getLooper() is called. getLooper() waits for a started
     * HandlerThread to prepare its looper, but returns null for one that was never started, and a
     * Handler cannot be built on a null looper.
     */
    public PresenceManagerDS() {
        thread.start();
        handler = new Handler(thread.getLooper());

        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void addListener(final PresenceListener presenceListener) {
        // Adding on the handler thread orders this with other requests. If start() is called
        // first, its runnable runs before this one, so the new listener misses STARTING and
        // possibly STARTED. The list accepts duplicates, so adding the same listener twice
        // delivers each notification to it twice.
        handler.post(new Runnable() {
            public void run() {
                Log.d(TAG, "addListener()");
                listeners.add(presenceListener);
            }
        });
    }

    @Override
    public void start(final Map<String, Object> parameters, final String authenticationToken) {
        // Runs on the handler thread. It sends STARTING, reads the parameters, builds the connect
        // URL, creates a client only if the holder has none, and then either connects or, if
        // already connected, reports STARTED at once.
        handler.post(new Runnable() {
            public void run() {
                try {
                    notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTING, null));
                    // Each parameter is cast to String. A value of another type throws
                    // ClassCastException, which the outer catch logs and reports to listeners as
                    // STOPPED with the error. A missing key leaves the field null.
                    url = (String) parameters.get("ESOL_SIGNALING_URL");
                    // The two prefix fields read below are used later by
                    // evaluateChannelNamePrefix, so every room call made before start() runs sees
                    // null prefixes.
                    instanceId = (String) parameters.get("DSM_PARAM_PRESENCE_INSTANCE_ID_KEY");
                    channelNamePrefix = (String) parameters.get("ESOL_SIGNALING_CHANNEL_NAME_PREFIX");
                    ridChannelNamePrefix = (String) parameters.get("ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX");

                    Log.d(TAG, "********** Connecting to WebSync Signaling using instance_id=" + instanceId);

                    final String connectUrl = String.format("%s?access_token=%s&instance_id=%s", url, authenticationToken, instanceId);

                    // A new client is only built when the holder is empty. When a client survives
                    // from an earlier start(), this call's connectUrl, with its token and instance
                    // id, is not used.
                    if (client() == null) {
                        WebSyncClientHolder.setClient(new Client(connectUrl));
                    }

                    // start signaling only if not already connected
                    if (!client().getIsConnected()) {
                        // the connect url carries the access token, so only the base url is logged
                        Log.i(TAG, "start(): start to url=" + url);
                        // Connect is requested as synchronous. Its success callback does not
                        // notify directly but posts STARTED to the handler, so STARTED is queued
                        // behind any requests already posted.
                        client().connect(new ConnectArgs() {
                            {
                                setSynchronous(NullableBoolean.trueValue());
                                setOnSuccess(new SingleAction<ConnectSuccessArgs>() {
                                    @Override
                                    public void invoke(ConnectSuccessArgs args) {
                                        // Posting here, rather than notifying on the callback's
                                        // thread, keeps STARTED in order with the other handler
                                        // work.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.i(TAG, "start(): start successful:");
                                                notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
                                            }
                                        });
                                    }
                                });
                                setOnFailure(new SingleAction<ConnectFailureArgs>() {
                                    @Override
                                    public void invoke(ConnectFailureArgs args) {
                                        // Turning retry off makes one failed connect final for
                                        // this call. The failure is reported as STOPPING with the
                                        // library's error message, from the callback's own thread.
                                        // This callback neither sends STOPPED nor clears the
                                        // client in the holder.
                                        args.setRetry(false);
                                        try {
                                            Log.i(TAG, "start(): start failed:" + args.getErrorMessage());
                                            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPING, new IxsaRiaError(args.getErrorMessage())));
                                        } catch (Exception e) {
                                            Log.e(TAG, Log.getStackTraceString(e));
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // An existing connected client is reused as is. The parameters are still
                        // re-read above, so the prefixes can change, but the connection keeps its
                        // original URL and token.
                        notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
                    }
                } catch (Exception ex) {
                    Log.e(TAG, Log.getStackTraceString(ex));
                    // Any exception in the steps above ends start() with STOPPED and the error. A
                    // client already stored in the holder stays there.
                    notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, new IxsaRiaError(ex)));
                }
            }
        });
    }

    @Override
    public void enterRoom(final String roomId, final RoomType roomType) {
        // Sends ENTERING, then subscribes to three channels for the room in a fixed order: the
        // main room channel, then the listener channel, then the peer-info channel. Only the main
        // channel produces room notifications.
        handler.post(new Runnable() {
            public void run() {
                // ENTERING is sent before the client is touched. If there is no client,
                // subscribe() throws, and the catch below logs it and reports LEFT with the error
                // for this call.
                notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.ENTERING, null, null, null, null));

                // The prefix depends on roomType. leaveRoom must be called with the same roomType
                // to build the same channel name for this roomId.
                final String channelName = WebSyncClientHolder.buildChannelName(evaluateChannelNamePrefix(roomType), roomId);
                Log.i(TAG, "subscribe(): " + channelName);
                try {
                    // The success and failure callbacks below notify listeners directly on
                    // whatever thread the library invokes them. Received messages are posted to
                    // the handler instead.
                    client().subscribe(new SubscribeArgs(channelName) {
                        {
                            setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                                @Override
                                public void invoke(SubscribeSuccessArgs args) {
                                    Log.i(TAG, "enterRoom(): successful");
                                    // The second argument is false for statuses about this
                                    // client's own membership. Statuses built from received
                                    // messages further down pass true.
                                    notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.ENTERED, null, null, null, null));
                                }
                            });
                            setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                                @Override
                                public void invoke(SubscribeFailureArgs args) {
                                    // No retry. A failed subscribe is reported as LEFT carrying
                                    // the library's error message, so listeners see ENTERING
                                    // followed by LEFT.
                                    args.setRetry(false);
                                    try {
                                        Log.i(TAG, "enterRoom():  failed:" + args.getErrorMessage());
                                        notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, new IxsaRiaError(args.getErrorMessage())));
                                    } catch (Exception e) {
                                        Log.e(TAG, Log.getStackTraceString(e));
                                    }
                                }
                            });
                            setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                                @Override
                                public void invoke(final SubscribeReceiveArgs receiveArgs) {
                                    // Each message is handled on the handler thread, so received
                                    // presence updates are processed in arrival order alongside
                                    // other requests.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // ignore messages sent by this client
                                                if (!receiveArgs.getWasSentByMe()) {
                                                    Log.i(TAG, "OnReceive(): channelName:" + receiveArgs.getChannel() + " data: " + receiveArgs.getDataJson());
                                                    // A message with JSON data is parsed as a peer's
                                                    // presence and reported as ENTERED. A message
                                                    // without data is reported as LEFT. Both use the
                                                    // received-message flag true.
                                                    if (receiveArgs.getDataJson() != null) {
                                                        PresenceResponse response = PresenceResponse.fromString(receiveArgs.getDataJson());
                                                        // The map repeats the parsed fields under fixed
                                                        // keys; a getter returning null stores a null value,
                                                        // which HashMap permits. If getAnonymous() returns
                                                        // null, toString() throws, the catch below logs it,
                                                        // and no status is sent for that message.
                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("PRESENCE_INFO_SESSION_ID", response.getSessionId());
                                                        map.put("PRESENCE_INFO_FIRST_NAME", response.getFirstName());
                                                        map.put("PRESENCE_INFO_LAST_NAME", response.getLastName());
                                                        map.put("PRESENCE_INFO_IMAGE_URL", response.getImageUrl());
                                                        map.put("PRESENCE_INFO_IS_ANONYMOUS", response.getAnonymous().toString());
                                                        notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, true, PresenceRoomStatus.PresenceRoomState.ENTERED, null, response, map, null));
                                                    } else {
                                                        notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, true, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, null));
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                // Errors on this path are written through the
                                                // icelink logger rather than android.util.Log, and
                                                // listeners are not told.
                                                fm.icelink.Log.error("Error handling incoming text message.", ex);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                } catch (Exception ex) {
                    Log.e(TAG, Log.getStackTraceString(ex));
                    // The exception path also ends in LEFT with the error. Execution still
                    // continues to the two side subscriptions after this, and each of them catches
                    // its own exceptions.
                    notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, new IxsaRiaError(ex)));
                }
                // subscribe to the room event channel
                startListenToRoomEvents(roomId, evaluateChannelNamePrefix(roomType));
                // subscribe to the peer info channel
                startPeerInfoChannel(roomId, evaluateChannelNamePrefix(roomType));
            }
        });
    }

    @Override
    public void sendConnectionInfo(final ConnectionInfo connectionInfo, final String roomId, final RoomType roomType) {
        // The payload is connectionInfo.toString(), published to the room's peer-info channel.
        // That is the channel startPeerInfoChannel subscribes to, where this client's own messages
        // are skipped.
        handler.post(new Runnable() {
            public void run() {
                final String dataJson = connectionInfo.toString();
                Log.d(TAG, "sendConnectionInformation(): " + dataJson);
                try {
                    PublishArgs publishArgs = new PublishArgs(WebSyncClientHolder.buildPeerInfoChannelName(evaluateChannelNamePrefix(roomType), roomId),  dataJson) {
                        {
                            // publish asynchronously
                            setSynchronous(new NullableBoolean(false));
                            // Publish failures are only logged and not retried. Listeners get no
                            // notification of success or failure.
                            setOnFailure(new SingleAction<PublishFailureArgs>() {
                                @Override
                                public void invoke(PublishFailureArgs args) {
                                    Log.i(TAG, "sendConnectionInformation failed: " + dataJson + " ErrorMsg: " + args.getException());
                                    args.setRetry(false);
                                }
                            });
                            setOnSuccess(new SingleAction<PublishSuccessArgs>() {
                                @Override
                                public void invoke(PublishSuccessArgs args) {
                                    Log.i(TAG, "sendConnectionInformation successful: " + dataJson);
                                }
                            });
                        }
                    };
                    // With no client in the holder, this throws. The catch below logs the failure,
                    // and nothing is published.
                    client().publish(publishArgs);
                } catch (Exception e) {
                    Log.i(TAG, "sendConnectionInformation failed: " + dataJson + " ErrorMsg: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Subscribes to the listener channel of the room; received messages are only logged.
     * @param roomId
     * @param channelNamePrefix
     */
    private void startListenToRoomEvents(final String roomId, String channelNamePrefix){
        // Built from the same prefix and room id as the main channel, but through a different
        // builder, so it names a separate channel.
        final String channelName = WebSyncClientHolder.buildListenerChannelName(channelNamePrefix, roomId);
        Log.i(TAG, "subscribe(): " + channelName);
        try {
            // Outcomes of this subscription are only logged. Listeners receive no room status for
            // it, and a failure here does not affect the main channel's state.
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
                            args.setRetry(false);
                            try {
                                Log.i(TAG, "startListenToRoomEvents():  failed:" + args.getErrorMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(final SubscribeReceiveArgs receiveArgs) {
                            // Received messages are only logged. They are still posted to the
                            // handler, so the log stays ordered with other work.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // ignore messages sent by this client
                                        if (!receiveArgs.getWasSentByMe()) {
                                            Log.i(TAG, "OnReceive(): channelName:" + receiveArgs.getChannel() + " data: " + receiveArgs.getDataJson());
                                        }
                                    } catch (Exception ex) {
                                        fm.icelink.Log.error("Error handling incoming text message.", ex);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    private void startPeerInfoChannel(final String roomId, String channelNamePrefix){
        // Same channel name that sendConnectionInfo publishes to for this prefix and room.
        final String channelName = WebSyncClientHolder.buildPeerInfoChannelName(channelNamePrefix, roomId);
        Log.i(TAG, "subscribe(): " + channelName);
        try {
            // Follows the same pattern as the listener channel: no retry on failure, and messages
            // from other senders are logged but never forwarded to listeners.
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
                            args.setRetry(false);
                            try {
                                Log.i(TAG, "startPeerInfoChannel():  failed:" + args.getErrorMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(final SubscribeReceiveArgs receiveArgs) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // ignore messages sent by this client
                                        if (!receiveArgs.getWasSentByMe()) {
                                            Log.i(TAG, "OnReceive(): channelName:" + receiveArgs.getChannel() + " data: " + receiveArgs.getDataJson());
                                        }
                                    } catch (Exception ex) {
                                        fm.icelink.Log.error("Error handling incoming text message.", ex);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception ex) {
            // Reached when, for example, the holder has no client. The error is only logged.
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void leaveRoom(final String roomId, final RoomType roomType) {
        // Sends LEAVING first, then unsubscribes the listener and peer-info channels, then the
        // main channel. Each unsubscribe is requested as synchronous, so they are issued in that
        // order on this thread.
        handler.post(new Runnable() {
            public void run() {
                notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEAVING, null, null, null, null));

                // stop listening to room events
                stopListenToRoomEvents(roomId, evaluateChannelNamePrefix(roomType));
                //stop listening to peer info channel
                stopPeerInfoChannel(roomId, evaluateChannelNamePrefix(roomType));

                // nothing to unsubscribe without a client that has a client id
                if (client() == null || client().getClientId() == null) return;

                // Must match the name enterRoom built. The same roomId entered with a different
                // roomType resolves to a different prefix and so a different channel.
                final String channelName = WebSyncClientHolder.buildChannelName(evaluateChannelNamePrefix(roomType),roomId);
                Log.i(TAG, "unsubscribe(): " + channelName);
                try {
                    client().unsubscribe(new UnsubscribeArgs(channelName) {
                        {
                            // Both callbacks below report LEFT, with or without an error. So once
                            // the library answers, listeners always get LEFT after LEAVING.
                            setSynchronous(NullableBoolean.trueValue());
                            setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                                @Override
                                public void invoke(UnsubscribeSuccessArgs args) {
                                    Log.i(TAG, "leaveRoom(): successful");
                                    notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, null));
                                }
                            });
                            setOnFailure(new SingleAction<UnsubscribeFailureArgs>() {
                                @Override
                                public void invoke(UnsubscribeFailureArgs args) {
                                    args.setRetry(false);
                                    try {
                                        Log.i(TAG, "leaveRoom(): failed:" + args.getErrorMessage());
                                        // Unlike the success path, LEFT here carries the library's
                                        // error message.
                                        notifyPresenceRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, new IxsaRiaError(args.getErrorMessage())));
                                    } catch (Exception e) {
                                        Log.e(TAG, Log.getStackTraceString(e));
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception ex) {
                    // Exceptions thrown by unsubscribe() itself are only logged. In that case, and
                    // when the early return above is taken, listeners receive LEAVING without a
                    // following LEFT.
                    Log.e(TAG, Log.getStackTraceString(ex));
                }
            }
        });
    }

    /**
     * leaveRoom calls this before its own client check, so this guard is what keeps a missing
     * client or client id from reaching unsubscribe().
     */
    private void stopListenToRoomEvents(String roomId, String channelNamePrefix){
        // nothing to unsubscribe without a client that has a client id
        if (client() == null || client().getClientId() == null) return;

        final String channelName = WebSyncClientHolder.buildListenerChannelName(channelNamePrefix, roomId);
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
                            // No retry. The listener channel's unsubscribe result is only logged
                            // and does not change any status sent to listeners.
                            args.setRetry(false);
                            try {
                                Log.i(TAG, "stopListenToRoomEvents(): failed:" + args.getErrorMessage());
                            } catch (Exception ex) {
                                Log.e(TAG, Log.getStackTraceString(ex));
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * Same guard as in stopListenToRoomEvents, for the same reason.
     */
    private void stopPeerInfoChannel(String roomId, String channelNamePrefix){
        // nothing to unsubscribe without a client that has a client id
        if (client() == null || client().getClientId() == null) return;

        final String channelName = WebSyncClientHolder.buildPeerInfoChannelName(channelNamePrefix, roomId);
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
                            // Failure here is logged only. leaveRoom still goes on to unsubscribe
                            // the main channel.
                            args.setRetry(false);
                            try {
                                Log.i(TAG, "stopPeerInfoChannel(): failed:" + args.getErrorMessage());
                            } catch (Exception ex) {
                                Log.e(TAG, Log.getStackTraceString(ex));
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void stop() {
        // Sends STOPPING, disconnects and clears any client in the holder, then sends STOPPED.
        // With no client present, listeners get STOPPING and then STOPPED without an error.
        handler.post(new Runnable() {
            public void run() {
                Log.d(TAG, "stop()");

                notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPING, null));

                if (client() != null) {
                    try {
                        // Disconnect is requested as synchronous. Its completion callback only
                        // logs, so the status sent to listeners does not depend on it.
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

                        // The holder is cleared after disconnect(), so the next start() builds a new
                        // client from fresh parameters and token. If disconnect() throws, the catch
                        // clears it as well.
                        WebSyncClientHolder.setClient(null);

                    } catch (Exception ex) {
                        Log.e(TAG, Log.getStackTraceString(ex));
                        // Cleared on the error path too, so the next start() always builds a new
                        // client from fresh parameters and token.
                        WebSyncClientHolder.setClient(null);
                        // On this path listeners receive only STOPPED with the error.
                        notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, new IxsaRiaError(ex)));
                        // Returning skips the plain STOPPED below, so exactly one STOPPED is sent
                        // on each path.
                        return;
                    }
                }

                notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
            }
        });
    }

    /**
     * Called both on the handler thread and from library callbacks. Iteration runs over a snapshot
     * of the copy-on-write list, so a concurrent addListener does not disturb it. A listener that
     * throws stops delivery to the listeners after it and passes the exception to the caller.
     */
    private void notifyPresenceStatus(GeneralStatus generalStatus) {
        Log.d(TAG, "notifyPresenceStatus " + generalStatus.getState() + " ErrorMsg: " + generalStatus.getError());
        for(PresenceListener listener : listeners) {
            listener.didChangeState(generalStatus);
        }
    }

    /**
     * Same delivery rules as notifyPresenceStatus, applied to per-room statuses.
     */
    private void notifyPresenceRoomStatus(PresenceRoomStatus generalStatus) {
        Log.d(TAG, "notifyPresenceRoomStatus " + generalStatus.getPresenceRoomState() + " ErrorMsg: " + generalStatus.getError());
        for(PresenceListener listener : listeners) {
            listener.didChangeRoomState(generalStatus);
        }
    }

    /** Get WS client */
    private Client client() {
        // The holder is read on every call instead of being cached here. Each method therefore
        // uses the client that start() or stop() last stored.
        return WebSyncClientHolder.getClient();
    }

    private String evaluateChannelNamePrefix (RoomType roomType){
        // RoomType.SUBSCRIPTION selects channelNamePrefix. Every other value, including null (null
        // == SUBSCRIPTION is false), selects ridChannelNamePrefix. Both are null until start() has
        // run.
        return (roomType == RoomType.SUBSCRIPTION) ? channelNamePrefix : ridChannelNamePrefix;
    }
}
