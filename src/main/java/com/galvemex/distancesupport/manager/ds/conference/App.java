/*
 * Drives one conference session and its state. start() builds a signalling session whose join runs
 * connect, subscribe, then announce, and the join promise becomes STARTED or STOPPED for the
 * listeners. The signalling field holds the current session and is shared by start(), stop() and
 * the join failure handler.
 */
package com.galvemex.distancesupport.manager.ds.conference;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.Log;
import android.view.ViewGroup;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.conference.ConferenceListener;
import com.galvemex.distancesupport.manager.ds.shared.DataStreamProvider;
import com.galvemex.distancesupport.manager.ds.shared.WebSyncClientHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import fm.SingleAction;
import fm.icelink.Connection;
import fm.icelink.Promise;
import fm.icelink.websync4.PeerClient;
import fm.websync.Client;
import fm.websync.ConnectArgs;
import fm.websync.ConnectFailureArgs;
import fm.websync.ConnectSuccessArgs;
import fm.websync.PublishArgs;
import fm.websync.PublishFailureArgs;
import fm.websync.PublishSuccessArgs;
import fm.websync.SubscribeArgs;
import fm.websync.SubscribeFailureArgs;
import fm.websync.SubscribeReceiveArgs;
import fm.websync.SubscribeSuccessArgs;

/**
 * The conference session of the conference manager: joins the session's signalling channel on the
 * WebSync server that presence uses, announces this peer there and lays out the video views. A peer
 * that joins the channel offers its connection's id there; this peer answers with the id of its own
 * connection over the fitting data stream, and the two connect. Its state reaches the listeners as
 * STARTED, STOPPING and STOPPED; the manager sends STARTING.
 */
class App {
    private static final String TAG = App.class.getSimpleName();

    private final Context context;
    /**
     * Listeners are called in the order they were added; the list allows duplicates, so a listener
     * added twice hears each event twice.
     */
    private final List<ConferenceListener> listeners = new ArrayList<>();
    /**
     * Current session, or null before start(), after stop() and after a failed join.
     */
    private SessionSignalling signalling;
    /**
     * Created in start() only for a view group that has a display; stop() clears it, and while it
     * is null the mute setters return a null rect.
     */
    private LayoutManager layoutManager;
    private boolean audioMuted;
    private boolean remoteAudioMuted;
    private boolean videoMuted;
    private boolean localVideoPaused;

    App(Context context) {
        this.context = context;
    }

    void addListener(ConferenceListener listener) {
        listeners.add(listener);
    }

    void start(String sessionIdPrefix, Object presencePayload, String displayName, String roomId,
               RoomType roomType, ViewGroup viewGroup) {
        Client presenceClient = WebSyncClientHolder.getClient();
        // Without a presence client there is no server URL to use, so start() reports STOPPED with
        // an error and leaves signalling as it was.
        if (presenceClient == null) {
            notifyState(GeneralStatus.GeneralState.STOPPED, new IxsaRiaError("Presence is not connected"));
            return;
        }
        // getDisplay() is non-null only while the view is attached to a window, so the layout is
        // skipped for a detached view.
        if (viewGroup != null && viewGroup.getDisplay() != null) {
            layoutManager = new LayoutManager(viewGroup);
        }
        Log.i(TAG, "start() roomId=" + roomId + " roomType=" + roomType);
        // A new Client on the presence client's request URL gives the session its own connection
        // and subscriptions; a null payload stays null instead of becoming the string null.
        final SessionSignalling session = new SessionSignalling(sessionIdPrefix,
                new Client(presenceClient.getRequestUrl()), roomId, displayName,
                presencePayload == null ? null : presencePayload.toString());
        // Assigned before joining, so a stop() during the join still finds and leaves this
        // session.
        signalling = session;
        session.joinAsync().then(
                result -> notifyState(GeneralStatus.GeneralState.STARTED, null),
                exception -> {
                    // Clears only if no later start() or stop() has replaced it; e.g. start A,
                    // start B, A fails, and signalling must stay B.
                    if (signalling == session) {
                        signalling = null;
                    }
                    notifyState(GeneralStatus.GeneralState.STOPPED, new IxsaRiaError(exception));
                });
    }

    void stop() {
        // Fields are cleared before leaving, so a second stop() sees null and just reports STOPPED
        // instead of leaving twice.
        SessionSignalling session = signalling;
        signalling = null;
        layoutManager = null;
        if (session == null) {
            notifyState(GeneralStatus.GeneralState.STOPPED, null);
            return;
        }
        notifyState(GeneralStatus.GeneralState.STOPPING, null);
        // Listeners hear STOPPED whether leaving succeeds or fails; only the attached error
        // differs.
        session.leaveAsync().then(
                result -> notifyState(GeneralStatus.GeneralState.STOPPED, null),
                exception -> notifyState(GeneralStatus.GeneralState.STOPPED, new IxsaRiaError(exception)));
    }

    void useNextVideoDevice() {
        Log.i(TAG, "useNextVideoDevice()");
    }

    void pauseLocalVideo() {
        localVideoPaused = true;
    }

    void resumeLocalVideo() {
        localVideoPaused = false;
    }

    /**
     * @return where the local video shows on the window, or null without one
     */
    Rect setAudioMuted(boolean muted) {
        audioMuted = muted;
        return getLocalVideoViewRect();
    }

    Rect setVideoMuted(boolean muted) {
        videoMuted = muted;
        return getLocalVideoViewRect();
    }

    void setRemoteAudioMuted(boolean muted) {
        remoteAudioMuted = muted;
    }

    void setSpeakerAsOutput() {
        // getSystemService may return null, which skips the speakerphone switch; the listeners are
        // told to use the speaker either way.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(true);
        }
        for (ConferenceListener listener : listeners) {
            listener.setSpeakerAsOutput();
        }
    }

    private Rect getLocalVideoViewRect() {
        return layoutManager == null ? null : layoutManager.getLocalVideoViewRectOnWindow();
    }

    private void notifyState(GeneralStatus.GeneralState state, IxsaRiaError error) {
        for (ConferenceListener listener : listeners) {
            listener.didChangeState(new GeneralStatus(state, error));
        }
    }

    /**
     * Joins the session channel and announces this peer there with the presence payload.
     */
    private static class SessionSignalling extends Signalling {
        private static final String CONNECTION_ID = "connectionId";
        private final String presencePayload;

        SessionSignalling(String sessionIdPrefix, Client client, String sessionId, String userName,
                          String presencePayload) {
            // The connection factory ignores the peer and opens each new connection on the stream
            // from DataStreamProvider.
            super(sessionIdPrefix, client, sessionId, userName,
                    peer -> new Connection(DataStreamProvider.GetStream()), null);
            this.presencePayload = presencePayload;
        }

        @Override
        protected void defineChannels() {
            // Example: prefix "conf-" and session id "42" give the channel "/conf-42"; peers meet
            // only if they build the same name.
            sessionChannel = "/" + signallingSessionIdPrefix + sessionId;
        }

        @Override
        protected void doJoinAsync(final Promise<Object> promise) {
            serverUrl = client.getRequestUrl();
            // The join runs as a chain: connect, then subscribe on success, then announce; the
            // promise resolves only after the announce publish succeeds.
            client.connect(new ConnectArgs() {
                {
                    setOnSuccess(new SingleAction<ConnectSuccessArgs>() {
                        @Override
                        public void invoke(ConnectSuccessArgs args) {
                            subscribe(promise);
                        }
                    });
                    setOnFailure(new SingleAction<ConnectFailureArgs>() {
                        @Override
                        public void invoke(ConnectFailureArgs args) {
                            // Retry is turned off, so a failed connect ends the join at once and
                            // rejects the promise instead of the client trying again.
                            args.setRetry(false);
                            promise.reject(args.getException());
                        }
                    });
                }
            });
        }

        private void subscribe(final Promise<Object> promise) {
            client.subscribe(new SubscribeArgs(sessionChannel) {
                {
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(SubscribeReceiveArgs args) {
                            // Own publishes, the announce and each answer, come back on the same
                            // channel; skipping them stops this peer from answering itself.
                            if (!args.getWasSentByMe()) {
                                answer(args.getDataJson());
                            }
                        }
                    });
                    setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                        @Override
                        public void invoke(SubscribeSuccessArgs args) {
                            // Announcing only after the subscription succeeds means this peer is
                            // already listening when others react to its announce.
                            announce(promise);
                        }
                    });
                    setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                        @Override
                        public void invoke(SubscribeFailureArgs args) {
                            args.setRetry(false);
                            promise.reject(args.getException());
                        }
                    });
                }
            });
        }

        /**
         * Answers a peer's offer, which names its connection, with a connection to that peer.
         */
        private void answer(String dataJson) {
            String remoteId;
            try {
                // Malformed JSON, a null body or a message without connectionId is ignored;
                // optString returns the null fallback when the key is absent.
                remoteId = dataJson == null ? null : new JSONObject(dataJson).optString(CONNECTION_ID, null);
            } catch (JSONException e) {
                return;
            }
            if (remoteId == null) {
                return;
            }
            Log.i(TAG, "answer() remote connection " + remoteId);
            Connection connection = createConnection.invoke(new PeerClient(remoteId));
            // Added to the inherited connections list before replying, so the session tracks the
            // connection from its creation onward.
            connections.add(connection);
            try {
                // The reply names this peer's new connection id; no success or failure handler is
                // set, and a JSONException is only logged before connecting.
                client.publish(new PublishArgs(sessionChannel, new JSONObject().put(CONNECTION_ID, connection.getId()).toString()));
            } catch (JSONException e) {
                Log.e(TAG, "answer()", e);
            }
            // The connect to the offered id follows the reply; e.g. offer {"connectionId":"r1"}
            // yields a reply carrying the local id, then connect("r1").
            connection.connect(remoteId);
        }

        private void announce(final Promise<Object> promise) {
            // Publishes the presence payload as is, possibly null; the join promise resolves on
            // success and rejects, without retry, on failure.
            client.publish(new PublishArgs(sessionChannel, presencePayload) {
                {
                    setOnSuccess(new SingleAction<PublishSuccessArgs>() {
                        @Override
                        public void invoke(PublishSuccessArgs args) {
                            promise.resolve(null);
                        }
                    });
                    setOnFailure(new SingleAction<PublishFailureArgs>() {
                        @Override
                        public void invoke(PublishFailureArgs args) {
                            args.setRetry(false);
                            promise.reject(args.getException());
                        }
                    });
                }
            });
        }
    }
}
