/*
 * Runs one conference session on Android as a process-wide singleton. It builds local camera and
 * audio media, registers a client with the gateway for one channel, offers a peer connection to
 * each remote client already in the channel, and answers each offer that arrives later.
 * startLocalMedia has to run before joinAsync, because the connection builders read
 * localMediaAudio, localMediaVideo, aecContext and layoutManager. createConnectionObject records
 * every connection in peerConnections and remoteMediaMaps, which the toggle methods read and the
 * state handlers prune on Closing or Failing. Chat text, peer join and leave events and
 * connection-state summaries go to textListener, and view changes are posted to the main looper
 * through handler. stopLocalMedia tears down the media, the layout, the channel and the client.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.content.Context;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.View;

import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.manager.liveswitch.fitting.FittingApp;

import fm.liveswitch.AudioStream;
import fm.liveswitch.Channel;
import fm.liveswitch.ChannelClaim;
import fm.liveswitch.Client;
import fm.liveswitch.ClientInfo;
import fm.liveswitch.ClientState;
import fm.liveswitch.ConnectionConfig;
import fm.liveswitch.ConnectionState;
import fm.liveswitch.DataChannel;
import fm.liveswitch.DataChannelReceiveArgs;
import fm.liveswitch.DataChannelState;
import fm.liveswitch.DataStream;
import fm.liveswitch.Future;
import fm.liveswitch.Guid;
import fm.liveswitch.IAction0;
import fm.liveswitch.IAction2;
import fm.liveswitch.IceServer;
import fm.liveswitch.Log;
import fm.liveswitch.LogLevel;
import fm.liveswitch.ManagedConnection;
import fm.liveswitch.ManagedThread;
import fm.liveswitch.ManagedTimer;
import fm.liveswitch.MediaSourceState;
import fm.liveswitch.PeerConnection;
import fm.liveswitch.PeerConnectionOffer;
import fm.liveswitch.Promise;
import fm.liveswitch.StreamDirection;
import fm.liveswitch.VideoEncodingConfig;
import fm.liveswitch.VideoLayout;
import fm.liveswitch.VideoStream;
import fm.liveswitch.android.Camera2Source;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields are written by runnables posted to the main looper and also by connection and channel
 * callbacks, which is why peerConnections is touched only under its own lock.
 */
public class App {
    /**
     * The single instance, created lazily by getInstance and never cleared in this class.
     */
    private static App app;
    private PrivacyLogger logger;
    private MediaProjection mediaProjection;
    private OnReceivedTextListener textListener;

    /**
     * Cap in milliseconds that the growth check compares against. A doubling that starts below the
     * cap can still pass it.
     */
    private final int maxRegisterBackoff = 5 * 1000;
    /**
     * Delay in milliseconds before an automatic re-register. It doubles after each attempt while
     * below the cap (200, 400, 800, 1600, 3200, then 6400, where it stops growing) and goes back
     * to 200 after a successful re-register.
     */
    private int reRegisterBackoff = 200;

    public String gatewayUrl = "https://demo.liveswitch.fm:8443/sync";
    public String applicationId = "my-app-id";
    /**
     * Random GUID with the dashes removed, fixed for the life of the instance. userId below is
     * generated the same way but is public, so callers can replace it before joining.
     */
    private final String deviceId = Guid.newGuid().toString().replaceAll("-", "");
    public String userId = Guid.newGuid().toString().replaceAll("-", "");
    /**
     * Value that generateToken hands to client.register. It must hold a usable token before
     * joinAsync.
     */
    public String token = "";
    /**
     * An empty array makes setupIceServers let the library choose ICE servers automatically.
     */
    public IceServer[] iceServers = {};
    public String clientId = "";
    String pinCode;
    /**
     * Set by leaveAsync before unregistering, so that the Unregistered state handler does not
     * start a re-register. joinAsync resets it.
     */
    private boolean unRegistering;
    private String userName;
    private String channelId;
    public Channel channel;
    private Client client = null;

    private final Context context;
    private boolean audioOnly;

    private boolean usingFrontVideoDevice = true;
    private LocalMedia localMediaVideo;
    private LocalMedia localMediaAudio;
    private AecContext aecContext;
    private LayoutManager layoutManager;
    private VideoLayout videoLayout;
    /**
     * Context-menu toggle state. Keys are "MuteAudio", "MuteVideo", "DisableAudio",
     * "DisableVideo", or a remote view tag followed by "DisableAudio" or "DisableVideo". Only the
     * last connection processed in each toggle decides the stored value.
     */
    public HashMap<String, Boolean> contextMenuItemFlag = new HashMap<>();
    /**
     * Maps a RemoteMedia id to its connection. Entries are added in createConnectionObject and
     * removed on Closing or Failing. Remote toggles find entries by stripping "remoteView_" from a
     * view tag.
     */
    public HashMap<String, ManagedConnection> remoteMediaMaps = new HashMap<>();
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread.
     */
    private final Handler handler;
    boolean enableH264 = false;
    public FittingApp fittingApp;
    public VideoChatFragment videoChatFragmentLayout = null;

    private static final String VERIFICATION_CONFIRMATION_MESSAGE = "PinConfirmed";
    /**
     * A remote client with exactly this tag gets a connection without RemoteMedia, audio or video
     * streams, or a remote view.
     */
    private static final String DATA_ONLY_CONNECTION_TAG = "DataOnly";

    /**
     * Connection id to connection. Every access synchronizes on the map itself; the toggles
     * iterate a copy from peerConnectionsSnapshot.
     */
    private final HashMap<String, PeerConnection> peerConnections = new HashMap<>();
    /**
     * Guards dataChannels, so the timer action can copy the list while other threads change it.
     */
    private final Object dataChannelLock = new Object();
    ArrayList<DataChannel> dataChannels = new ArrayList<>();
    /**
     * Becomes true after the first message arrives on a data channel, so the "established" notice
     * is shown once. leaveAsync clears it after unregistering.
     */
    private boolean dataChannelConnected;
    /**
     * Created at most once, on the first data channel that reaches Connected.
     */
    ManagedTimer dataChannelsMessageTimer = null;
    /**
     * Connection id to the user-message listener registered for it. The presence of a key marks
     * the connection as current for pin verification.
     */
    private HashMap<String, IAction2> connectionUserMessagesListeners = new HashMap<>();

    /**
     * Synchronized, so concurrent first calls cannot create two instances. The context argument is
     * only used on the first call.
     */
    public static synchronized App getInstance(Context context) {
        if (null == app) {
            app = new App(context);
        }

        return app;
    }

    private App(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.handler = new Handler(context.getMainLooper());
        audioOnly = false;

    }

    public void setLogger(PrivacyLogger logger) {
        this.logger = logger;
        // Removes every registered log provider before installing the facade, so library logging
        // at Info and above goes through the PrivacyLogger alone.
        Log.unregisterProviders();
        Log.setProvider(new LiveSwitchLoggerFacade(LogLevel.Info, logger, "LiveSwitchApp"));
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public void setTextListener(OnReceivedTextListener textListener) {
        this.textListener = textListener;
    }

    private void addRemoteViewOnUiThread(RemoteMedia remoteMedia) {
        // Returns without doing anything before startLocalMedia or after stopLocalMedia has nulled
        // the layout manager.
        if (layoutManager == null)
            return;
        Runnable runnable = () -> {
            if (remoteMedia.getView() != null) {
                remoteMedia.getView().setContentDescription("remoteView_" + remoteMedia.getId());
            }
            layoutManager.addRemoteView(remoteMedia.getId(), remoteMedia.getView());
        };
        // Adding a view must happen on the UI thread, so the work is posted instead of run inline.
        handler.post(runnable);
    }

    private void removeRemoteViewOnUiThread(RemoteMedia remoteMedia) {
        // Read once: stopLocalMedia may clear the field on another thread before the runnable runs.
        LayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null)
            return;
        // Menu flags for this remote view are cleared at once. The posted runnable detaches the
        // view before destroying the RemoteMedia, so the layout never holds a view whose media has
        // been freed.
        clearContextMenuItemFlag(remoteMedia.getId());
        Runnable runnable = () -> {
            layoutManager.removeRemoteView(remoteMedia.getId());
            remoteMedia.destroy();
        };
        handler.post(runnable);
    }

    private void layoutOnUiThread() {
        if (layoutManager == null)
            return;
        Runnable runnable = () -> layoutManager.layout();
        handler.post(runnable);
    }

    /**
     * The work runs on the fragment's activity UI thread, and the returned future resolves with
     * null once the local view is placed. It never rejects from here. Two CameraLocalMedia objects
     * share one AecContext: localMediaVideo later feeds VideoStreams and localMediaAudio feeds
     * AudioStreams.
     */
    public Future<fm.liveswitch.LocalMedia> startLocalMedia(VideoChatFragment videoChatFragment) {
        Promise<fm.liveswitch.LocalMedia> promise = new Promise<>();
        videoChatFragment.getActivity().runOnUiThread(() -> {
            // A new layout manager per session, built on the fragment's container. The add, remove
            // and layout helpers check it for null.
            layoutManager = new LayoutManager(videoChatFragment.getContainer(), logger);
            boolean useLowPower = false;
            if (audioOnly)
                useLowPower = true;
            aecContext = new AecContext();
            localMediaVideo = new CameraLocalMedia(context, enableH264, true, false, aecContext, false);
            localMediaVideo.initialize();
            localMediaAudio = new CameraLocalMedia(context, enableH264, false, true, aecContext, false);
            localMediaAudio.initialize();

            View localView = (View) localMediaVideo.getView();
            if (localView != null) {
                localView.setContentDescription("localView");
                VideoEncodingConfig[] sendingEncoding = localMediaVideo.getVideoEncodings();
                // Needs videoChatFragmentLayout to be set already whenever a local view exists,
                // because the send encodings are handed to the local context menu.
                videoChatFragmentLayout.registerLocalContextMenu(localView, sendingEncoding);
            }
            layoutManager.setLocalView(localView);
            promise.resolve(null);
        });
        return promise;
    }

    public Future<fm.liveswitch.LocalMedia> stopLocalMedia() {
        Promise<fm.liveswitch.LocalMedia> promise = new Promise<>();
        // Drops the fragment reference first, so state callbacks that run from now on skip their
        // fragment notification.
        videoChatFragmentLayout = null;
        clearContextMenuItemFlag("localView");
        // When both media are already gone, the method resolves at once and returns before closing
        // the channel or the client.
        if (localMediaAudio == null && localMediaVideo == null) {
            promise.resolve(null);
            return promise;
        }
        // Both futures start out resolved, so Promise.all below waits only for the media that
        // actually need stopping.
        Future<fm.liveswitch.LocalMedia> audioStopped = Promise.resolveNow();
        Future<fm.liveswitch.LocalMedia> videoStopped = Promise.resolveNow();
        if (localMediaAudio != null) {
            // The audio media is destroyed only after its stop completes. A stop failure rejects
            // the returned promise.
            audioStopped = localMediaAudio.stop().then(_sources -> {
                if (localMediaAudio != null) {
                    localMediaAudio.destroy();
                    localMediaAudio = null;
                }
            }, promise::reject);
        }
        if (localMediaVideo != null) {
            // The layout is torn down in the video branch: remote views are removed, the local
            // view is unset and layoutManager is nulled, so later UI helpers return early.
            videoStopped = localMediaVideo.stop().then(_sources -> {
                if (layoutManager != null) {
                    layoutManager.removeRemoteViews();
                    layoutManager.unsetLocalView();
                    layoutManager = null;
                }
                if (localMediaVideo != null) {
                    localMediaVideo.destroy();
                    localMediaVideo = null;
                }
            }, promise::reject);
        }
        // The channel and client are closed right away, without waiting for the media stops to
        // finish.
        if(channel != null) {
            channel.closeAll();
            channel = null;
        }
        if(client != null) {
            client.closeAll();
            client = null;
        }
        // Resolves with null once both stops succeed. The first rejection rejects it instead.
        Promise.all(audioStopped, videoStopped).then(_sources -> promise.resolve(null), promise::reject);
        return promise;
    }

    private String generateToken(ChannelClaim[] claims) {
        // Returns the stored token field as it is.
        return token;
    }



    /**
     * Makes the text fragment the event listener and creates a new Client from the gateway,
     * application, user and device ids. It then registers with a single claim for channelId. A
     * registration error is only logged in the failure handler.
     */
    public Future<Channel[]> joinAsync(TextChatFragment textChatFragment) {
        this.textListener = textChatFragment;
        this.unRegistering = false;
        this.client = new Client(gatewayUrl, applicationId, userId, deviceId);
        ChannelClaim[] claims = {new ChannelClaim(channelId)};
        // This client always announces the tag "Peer", so peers never treat it as data-only.
        client.setTag("Peer");
        client.setUserAlias(userName);

        // When the client reaches Unregistered without leaveAsync having been called, the handler
        // waits out the backoff and then asks the fragment for a token. If that succeeds it
        // registers again and runs onClientRegistered on the new channels, which wires handlers
        // and offers connections again.
        client.addOnStateChange(client -> {
            if (client.getState() == ClientState.Registering)
                Log.debug("client is registering");
            else if (client.getState() == fm.liveswitch.ClientState.Registered)
                Log.debug("client is registered");
            else if (client.getState() == fm.liveswitch.ClientState.Unregistering)
                Log.debug("client is unregistering");
            else if (client.getState() == fm.liveswitch.ClientState.Unregistered) {
                Log.debug("client is unregistered");
                if (!unRegistering) {
                    // Blocks the state-change callback thread for the whole backoff, for example
                    // 200 ms on the first retry.
                    ManagedThread.sleep(reRegisterBackoff);
                    if(reRegisterBackoff<maxRegisterBackoff)
                        reRegisterBackoff+=reRegisterBackoff;
                    // Needs videoChatFragmentLayout to be non-null, because the token refresh goes
                    // through the fragment.
                    videoChatFragmentLayout.fetchToken(client.getUserId(), success -> {
                        if (success) {
                            client.register(generateToken(claims)).then(channels -> {
                                reRegisterBackoff = 200;
                                onClientRegistered(channels);
                            }, error -> Log.error("Failed to reregister with Gateway.", error));
                        }
                    });
                }
            }
        });

        return client.register(generateToken(claims)).then(this::onClientRegistered, error -> Log.error("Failed to register with Gateway.", error));
    }

    /**
     * Only the first returned channel is used, which matches the single claim. Clients already in
     * the channel get offers at the end. Clients that join later are connected only through their
     * own offers, which reach the peer-offer handler.
     */
    private void onClientRegistered(Channel[] channels) {

        // Set the internal channel
        this.channel = channels[0];

        // Handle when a remote client joins the channel
        this.channel.addOnRemoteClientJoin((remoteClientInfo) -> {
            Log.info(String.format("Remote client joined the channel (client ID: %s, device ID: %s, user ID: %s, tag: %s).", remoteClientInfo.getId(), remoteClientInfo.getDeviceId(), remoteClientInfo.getUserId(), remoteClientInfo.getTag()));
            // Falls back to the user id when the remote client has no alias.
            String remoteClientName = remoteClientInfo.getUserAlias() != null ? remoteClientInfo.getUserAlias() : remoteClientInfo.getUserId();
            textListener.onPeerJoined(remoteClientName);
        });

        // Handle when a remote client leaves the channel
        this.channel.addOnRemoteClientLeave((remoteClientInfo) -> {
            String remoteClientName = remoteClientInfo.getUserAlias() != null ? remoteClientInfo.getUserAlias() : remoteClientInfo.getUserId();
            textListener.onPeerLeft(remoteClientName);
            Log.info(String.format("Remote client left the channel (client ID: %s, device ID: %s, user ID: %s, tag: %s).", remoteClientInfo.getId(), remoteClientInfo.getDeviceId(), remoteClientInfo.getUserId(), remoteClientInfo.getTag()));
        });

        // Handle when a remote client closes an upstream connection
        this.channel.addOnRemoteUpstreamConnectionClose((remoteUpstreamConnectionInfo) -> {
            Log.info(String.format("Remote client closed upstream connection (connection ID: %s, client ID: %s, device ID: %s, user ID: %s, tag: %s).", remoteUpstreamConnectionInfo.getId(), remoteUpstreamConnectionInfo.getClientId(), remoteUpstreamConnectionInfo.getDeviceId(), remoteUpstreamConnectionInfo.getUserId(), remoteUpstreamConnectionInfo.getTag()));
        });

        // Handle when a remote client opens a peer offer connection (answer it with a peer answer connection)
        this.channel.addOnPeerConnectionOffer((peerOffer) -> openPeerAnswerConnection(peerOffer, null));

        // Handle when a message is received
        this.channel.addOnMessage((clientInfo, message) -> {
            String remoteClientName = clientInfo.getUserAlias() != null ? clientInfo.getUserAlias() : clientInfo.getUserId();
            textListener.onReceivedText(remoteClientName, message);
        });

        // Each remote client already present gets an offer tagged "Peer". The listener hears about
        // registration only after those offers are opened.
        if(this.channel != null && this.channel.getRemoteClientInfos() != null) {
            for(ClientInfo clientInfo: this.channel.getRemoteClientInfos()) {
                openPeerOfferConnection(clientInfo, "Peer");
            }
        }
        textListener.onClientRegistered();
    }

    /**
     * unRegistering is set before unregister starts, so the Unregistered state does not trigger a
     * re-register. With no client the method returns null instead of a future, so callers must
     * check. On success the listener is told and the data-channel flag is cleared; on failure the
     * error is only logged.
     */
    public Future<Object> leaveAsync() {
        if (client != null) {
            unRegistering = true;
            return client.unregister().then(result -> {
                textListener.onClientUnregistered();
                dataChannelConnected = false;
            }).fail(unreregisterError -> {
                Log.error("Failed to Unregister Client", unreregisterError);
            });
        }

        return null;
    }

    /**
     * Offers a connection to one remote client. A data-only peer gets just a data stream.
     * Otherwise an audio stream is always created and a video stream is added unless audioOnly is
     * set. The remote view stays hidden until the connection reaches Connected.
     */
    public PeerConnection openPeerOfferConnection(ClientInfo remoteClientInfo, String connectionTag) {

        Boolean dataOnly = false;
        if (remoteClientInfo.getTag() != null && remoteClientInfo.getTag().equals(DATA_ONLY_CONNECTION_TAG)) {
           dataOnly = true;
        }
        RemoteMedia remoteMedia = null;
        AudioStream audioStream = null;
        VideoStream videoStream = null;
        View remoteView = null;
        if (!dataOnly) {
            remoteMedia = new RemoteMedia(context, enableH264, false, audioOnly, aecContext);
            audioStream = new AudioStream(localMediaAudio, remoteMedia);
            audioStream.setLocalMuted(false);
            if (!audioOnly) {
                videoStream = new VideoStream(localMediaVideo, remoteMedia);
                videoStream.setLocalMuted(false);
            }
            // The view add is posted to the UI thread, while the hide, description and
            // context-menu calls run right away on the calling thread. layoutManager and
            // videoChatFragmentLayout must both be set here.
            addRemoteViewOnUiThread(remoteMedia);
            remoteView = remoteMedia.getView();
            if (remoteView != null) {
                layoutManager.changeRemoteViewVisibility(remoteView, false);
                remoteView.setContentDescription("remoteView_" + remoteMedia.getId());
                videoChatFragmentLayout.registerRemoteContextMenu(remoteView, null);
            }
        }

        // createConnectionObject also registers the connection in peerConnections and
        // remoteMediaMaps before any state callback can fire.
        PeerConnection peerConnection = createConnectionObject(new ConnectionType.RemoteOffer(remoteClientInfo), audioStream, videoStream, fittingApp.createOfferDataStream(), remoteMedia);
        if (connectionTag != null)
            peerConnection.setTag(connectionTag);
        // Effectively-final copies so the state lambda can capture them.
        RemoteMedia finalRemoteMedia = remoteMedia;
        View finalRemoteView = remoteView;
        Boolean finalDataOnly = dataOnly;
        peerConnection.addOnStateChange((pc) -> {
            Log.info(pc.getId() + ": Peer Offer connection state is " + pc.getState().toString() + ".");

            // On Closing or Failing the remote view, the remoteMediaMaps entry, the
            // peerConnections entry and the user-message listener are all removed. After that,
            // toggles and pin messages no longer reach this connection.
            if (pc.getState() == ConnectionState.Closing || pc.getState() == ConnectionState.Failing) {
                if (pc.getRemoteRejected())
                    Log.info(pc.getId() + ": Remote peer rejected the offer.");
                else if (pc.getRemoteClosed())
                    Log.info(pc.getId() + ": Remote peer closed the connection.");

                if (finalRemoteMedia != null) {
                    removeRemoteViewOnUiThread(finalRemoteMedia);
                    remoteMediaMaps.remove(finalRemoteMedia.getId());
                }

                synchronized (peerConnections) {
                    peerConnections.remove(pc.getId());
                }
                removeConnectionUserMessagesListener(connectionUserMessagesListeners.get(pc.getId()), peerConnection);

                logConnectionState(pc, "Peer");
            } else if (pc.getState() == ConnectionState.Failed) {
                // Failed opens a fresh offer to the same client with the same tag. Cleanup of the
                // old connection belongs to the Closing/Failing branch, not to this one.
                openPeerOfferConnection(remoteClientInfo, connectionTag);
                logConnectionState(pc, "Peer");
            } else if (pc.getState() == ConnectionState.Connected) {
                logConnectionState(pc, "Peer");
                // when remote client has connected, show its view.
                layoutManager.changeRemoteViewVisibility(finalRemoteView, true);
                // there could be messages pending because connection was still negotiating
                fittingApp.sendPendingConnectionInfoMessage(remoteClientInfo.getUserId());
            }
            // The literal text "null" is passed when there is no error description.
            String message = "null";
            if (pc.getError() != null && pc.getError().getDescription() != null) {
                message = pc.getError().getDescription();
            }

            // Read once, because stopLocalMedia can null the field from another thread between the
            // check and the call.
            VideoChatFragment fragment = videoChatFragmentLayout;
            if (fragment != null)
                fragment.onDidChangePeerConnection(pc.getState(), pc.getId(), pc.getRemoteClosed(), message, finalDataOnly, DataOnlyCallState.VERIFY_PIN);
        });
        // The pin listener is registered before open, but it ignores messages until this
        // connection is Connected.
        addPinVerificationListener(remoteClientInfo.getUserId(), peerConnection, dataOnly);
        peerConnection.open();

        return peerConnection;
    }

    /**
     * Answers an incoming offer. Unlike the offer side, streams follow what the offer carries:
     * audio only if it has audio, video only if it has video. For example, with audioOnly true and
     * an offer that has video, the RemoteMedia is built with video and a video stream is created.
     */
    private PeerConnection openPeerAnswerConnection(PeerConnectionOffer peerOffer, String connectionTag) {
        Boolean dataOnly = false;
        if (peerOffer.getRemoteClientInfo().getTag() != null && peerOffer.getRemoteClientInfo().getTag().equals(DATA_ONLY_CONNECTION_TAG)) {
            dataOnly = true;
        }

        // create a new remote media to use for the call and add it to the layout
        RemoteMedia remoteMedia = null;
        // Starts from the local setting but is forced to false whenever the offer has video, so
        // the remote media can render the peer's video.
        boolean remoteMediaAudioOnly = audioOnly;
        if (peerOffer.getHasVideo())
            remoteMediaAudioOnly = false;

        AudioStream audioStream = null;
        VideoStream videoStream = null;
        View remoteView = null;
        if (!dataOnly) {
            remoteMedia = new RemoteMedia(context, enableH264, false, remoteMediaAudioOnly, aecContext);
            addRemoteViewOnUiThread(remoteMedia);
            remoteView = remoteMedia.getView();
            if (remoteView != null) {
                layoutManager.changeRemoteViewVisibility(remoteView, false);
                remoteView.setContentDescription("remoteView_" + remoteMedia.getId());
                videoChatFragmentLayout.registerRemoteContextMenu(remoteView, null);
            }

            if (peerOffer.getHasAudio()) {
                audioStream = new AudioStream(localMediaAudio, remoteMedia);
                audioStream.setLocalMuted(false);
            }
            if (peerOffer.getHasVideo()) {
                videoStream = new VideoStream(localMediaVideo, remoteMedia);
                videoStream.setLocalMuted(false);

                // Keeps the video stream in the answer but sets its local direction to Inactive
                // while this side is audio-only.
                if (audioOnly)
                    videoStream.setLocalDirection(StreamDirection.Inactive);
            }
        }

        // For answers, createConnectionObject attaches fittingApp.createAnswerDataStream() in
        // place of the data stream passed in here.
        PeerConnection peerConnection = createConnectionObject(new ConnectionType.RemoteAnswer(peerOffer), audioStream, videoStream, fittingApp.createOfferDataStream(), remoteMedia);
        if (connectionTag != null)
            peerConnection.setTag(connectionTag);

        RemoteMedia finalRemoteMedia = remoteMedia;
        View finalRemoteView = remoteView;
        Boolean finalDataOnly = dataOnly;
        peerConnection.addOnStateChange((pc) -> {
            Log.info(pc.getId() + ": Peer Answer connection state is " + pc.getState().toString() + ".");

            if (pc.getState() == ConnectionState.Closing || pc.getState() == ConnectionState.Failing) {
                if (pc.getRemoteClosed())
                    Log.info(pc.getId() + ": Remote peer closed the connection.");

                if (finalRemoteMedia != null) {
                    removeRemoteViewOnUiThread(finalRemoteMedia);
                    remoteMediaMaps.remove(finalRemoteMedia.getId());
                }

                synchronized (peerConnections) {
                    peerConnections.remove(pc.getId());
                }
                removeConnectionUserMessagesListener(connectionUserMessagesListeners.get(pc.getId()), peerConnection);
                logConnectionState(pc, "Peer");
            } else if (pc.getState() == ConnectionState.Failed) {
                logConnectionState(pc, "Peer");
            } else if (pc.getState() == ConnectionState.Connected) {
                logConnectionState(pc, "Peer");
                // when remote client has connected, show its view.
                layoutManager.changeRemoteViewVisibility(finalRemoteView, true);
                // there could be messages pending because connection was still negotiating
                fittingApp.sendPendingConnectionInfoMessage(peerOffer.getRemoteClientInfo().getUserId());
            }
            String message = "null";
            if (pc.getError() != null && pc.getError().getDescription() != null)
                message = pc.getError().getDescription();

            VideoChatFragment fragment = videoChatFragmentLayout;
            if (fragment != null)
                fragment.onDidChangePeerConnection(pc.getState(), pc.getId(), pc.getRemoteClosed(), message, finalDataOnly, DataOnlyCallState.VERIFY_PIN);
        });
        addPinVerificationListener(peerOffer.getRemoteClientInfo().getUserId(), peerConnection, dataOnly);
        peerConnection.open();

        return peerConnection;
    }

    /**
     * usingFrontVideoDevice starts as true, so the first call switches to the back input and each
     * later call alternates. The cast requires the video source to be a Camera2Source.
     */
    public void useNextVideoDevice() {
        if (localMediaVideo != null && localMediaVideo.getVideoSource() != null) {
            // use next video input
            localMediaVideo.changeVideoSourceInput(usingFrontVideoDevice ? ((Camera2Source) localMediaVideo.getVideoSource()).getBackInput() : ((Camera2Source) localMediaVideo.getVideoSource()).getFrontInput());
            usingFrontVideoDevice = !usingFrontVideoDevice;
        }
    }

    /**
     * Stops the video source only when it is Started. In every other case it returns an already
     * resolved future.
     */
    public Future<Object> pauseLocalVideo() {
        if (localMediaVideo != null && localMediaVideo.getVideoSource() != null) {
            if (localMediaVideo.getVideoSource().getState() == MediaSourceState.Started) {
                return localMediaVideo.getVideoSource().stop();
            }
        }

        return Promise.resolveNow();
    }

    /**
     * Starts the video source only when it is Stopped. In every other case it returns an already
     * resolved future.
     */
    public Future<Object> resumeLocalVideo() {
        if (localMediaVideo != null && localMediaVideo.getVideoSource() != null) {
            if (localMediaVideo.getVideoSource().getState() == MediaSourceState.Stopped) {
                return localMediaVideo.getVideoSource().start();
            }
        }

        return Promise.resolveNow();
    }

    /**
     * Sends a channel text message. Before registration, and after stopLocalMedia, this does
     * nothing.
     */
    public void writeLine(String value) {
        if(channel != null) {
            channel.sendMessage(value);
        }
    }

    /**
     * Builds a summary in the order audio, data, video, joined by "/". For example, all three
     * streams give "Peer connection connected with audio/data/video streams.", and only a data
     * stream gives "data stream.". States other than the five handled produce no message.
     */
    private void logConnectionState(ManagedConnection sender, String connectionTag) {
        String message = "";
        int streamCount = 0;

        if (sender.getAudioStream() != null) {
            message += "audio";
            streamCount++;
        }

        if (sender.getDataStream() != null) {
            if (message.length() > 0)
                message += "/";
            message += "data";
            streamCount++;
        }

        if (sender.getVideoStream() != null) {
            if (message.length() > 0)
                message += "/";
            message += "video";
            streamCount++;
        }

        if (streamCount > 1)
            message += " streams.";
        else
            message += " stream.";

        if (sender.getState() == ConnectionState.Connected) {
            message = connectionTag + " connection connected with " + message;
            textListener.onReceivedText("System", message);
        } else if (sender.getState() == ConnectionState.Closing) {
            message = connectionTag + " connection closing for " + message;
            textListener.onReceivedText("System", message);
        } else if (sender.getState() == ConnectionState.Failing) {
            message = connectionTag + " connection failing for " + message;

            if (sender.getError() != null)
                message += sender.getError().getDescription();

            textListener.onReceivedText("System", message);
        } else if (sender.getState() == ConnectionState.Closed) {
            message = connectionTag + " connection closed for " + message;
            textListener.onReceivedText("System", message);
        } else if (sender.getState() == ConnectionState.Failed) {
            message = connectionTag + " connection failed for " + message;
            textListener.onReceivedText("System", message);
        }
    }

    /**
     * The list is copied under the lock, so the string sends run outside it and cannot block
     * threads that change the list.
     */
    private IAction0 sendMessageInDataChannels() {
        return () -> {
            DataChannel[] datachannels;

            synchronized (dataChannelLock) {
                datachannels = dataChannels.toArray(new DataChannel[0]);
            }

            for (DataChannel datachannel : datachannels) {
                datachannel.sendDataString("Hello world!");
            }
        };
    }

    /**
     * The receive handler reports the first incoming message once and then sets
     * dataChannelConnected. The state handler starts a single shared 1000 ms timer that sends to
     * every data channel in the list.
     */
    private DataChannel prepareDataChannel() {
        DataChannel dataChannel = new DataChannel("data");

        // handle when the data channel receives a message
        dataChannel.setOnReceive((DataChannelReceiveArgs dcrArgs) -> {
            if (!dataChannelConnected) {
                if (dcrArgs.getDataString() != null) {
                    textListener.onReceivedText("System", "Data channel connection established. Received test message from" +
                            "server: " + dcrArgs.getDataString());
                }
                dataChannelConnected = true;
            }
        });

        // handle when the channel's state changes
        dataChannel.addOnStateChange((datachannel) -> {
            if (datachannel.getState() == DataChannelState.Connected) {
                if (dataChannelsMessageTimer == null) {
                    dataChannelsMessageTimer = new ManagedTimer(1000, sendMessageInDataChannels());
                    dataChannelsMessageTimer.start();
                }
            }
        });
        return dataChannel;
    }

    /**
     * Flips the deactivated flag of one send encoding and reapplies the whole array. encodingIndex
     * must be within the array bounds; for example, 1 with three encodings toggles the second one.
     */
    public void changeSendEncodings(int encodingIndex) {
        if (localMediaVideo == null) {
            return;
        }

        VideoEncodingConfig[] videoEncodingConfigs = localMediaVideo.getVideoEncodings();
        videoEncodingConfigs[encodingIndex].setDeactivated(!videoEncodingConfigs[encodingIndex].getDeactivated());
        localMediaVideo.setVideoEncodings(videoEncodingConfigs);
    }

    /**
     * Stops or starts the local audio media, then sets the muted flag on each connection's config.
     * The "MuteAudio" flag is taken from the last config processed and stays unchanged when there
     * are no connections. videoChatFragmentLayout must be non-null for the final call.
     */
    public void toggleMuteAudio(boolean muted) {
        if (localMediaAudio != null) {
            if (muted) {
                localMediaAudio.stop();
            } else {
                localMediaAudio.start();
            }
        }

        ConnectionConfig cc = null;
        for (PeerConnection peerConnection: peerConnectionsSnapshot()) {
            cc = peerConnection.getConfig();
            cc.setLocalAudioMuted(muted);
            peerConnection.update(cc);
        }

        if (cc != null) {
            contextMenuItemFlag.put("MuteAudio", cc.getLocalAudioMuted());
        }

        videoChatFragmentLayout.localMuteAudio(muted);
    }

    /**
     * The fragment is updated only after the local video finishes stopping or starting. A failed
     * start is retried once, 500 ms later through handler, and then given up. Connection configs
     * are updated right away, without waiting for the media.
     */
    public void toggleMuteVideo(boolean muted, boolean canBroadCast) {
        if (localMediaVideo != null) {
            if (muted) {
                localMediaVideo.stop().then(lm -> {
                    videoChatFragmentLayout.localMuteVideo(true, layoutManager.getLocalView(), canBroadCast);
                });
            } else {
                localMediaVideo.start().then(localMedia -> {
                    videoChatFragmentLayout.localMuteVideo(false, layoutManager.getLocalView(), canBroadCast);
                }).fail(result -> {
                    Log.error("Could not start video source (retry after 500 ms)");
                    handler.postDelayed(() -> {
                        localMediaVideo.start().then(localMedia -> {
                            videoChatFragmentLayout.localMuteVideo(false, layoutManager.getLocalView(), canBroadCast);
                        }).fail(result1 -> {
                            Log.error("Could not start video source (give up)");
                        });
                    }, 500);
                });
            }
        }

        ConnectionConfig cc = null;
        for (PeerConnection peerConnection: peerConnectionsSnapshot()) {
            cc = peerConnection.getConfig();
            cc.setLocalVideoMuted(muted);
            peerConnection.update(cc);
        }

        if (cc != null) {
            contextMenuItemFlag.put("MuteVideo", cc.getLocalVideoMuted());
        }
    }

    /**
     * Applies the disabled state to every open connection. The "DisableAudio" flag is recorded
     * only when at least one connection exists.
     */
    public void toggleLocalDisableAudio(boolean disabled) {
        ConnectionConfig cc = null;
        for (PeerConnection peerConnection: peerConnectionsSnapshot()) {
            cc = peerConnection.getConfig();
            cc.setLocalAudioDisabled(disabled);
            peerConnection.update(cc);
        }

        if (cc != null) {
            contextMenuItemFlag.put("DisableAudio", cc.getLocalAudioDisabled());
        }
    }

    /**
     * The tag has the form "remoteView_" followed by the RemoteMedia id. A connection must exist
     * for that id, because the sender is not checked for null. The new state is stored under the
     * tag followed by "DisableAudio".
     */
    public void toggleRemoteDisableAudio(String tag) {
        String remoteMediaId = tag.replace("remoteView_", "");
        ManagedConnection sender = remoteMediaMaps.get(remoteMediaId);
        ConnectionConfig cc = sender.getConfig();
        cc.setRemoteAudioDisabled(!cc.getRemoteAudioDisabled());
        contextMenuItemFlag.put(tag + "DisableAudio", cc.getRemoteAudioDisabled());
        sender.update(cc);
    }

    public void toggleLocalDisableVideo(boolean disabled) {
        ConnectionConfig cc = null;
        for (PeerConnection peerConnection: peerConnectionsSnapshot()) {
            cc = peerConnection.getConfig();
            cc.setLocalVideoDisabled(disabled);
            peerConnection.update(cc);
        }

        if (cc != null) {
            contextMenuItemFlag.put("DisableVideo", cc.getLocalVideoDisabled());
        }
    }

    /**
     * Same as the audio toggle, except that a missing connection or config makes it return
     * quietly.
     */
    public void toggleRemoteDisableVideo(String tag) {
        String remoteMediaId = tag.replace("remoteView_", "");
        ManagedConnection sender = remoteMediaMaps.get(remoteMediaId);
        ConnectionConfig cc = sender != null ? sender.getConfig() : null;
        if (cc != null) {
            cc.setRemoteVideoDisabled(!cc.getRemoteVideoDisabled());
            contextMenuItemFlag.put(tag + "DisableVideo", cc.getRemoteVideoDisabled());
            sender.update(cc);
        }
    }

    /**
     * Removes every key containing the substring. For example, "remoteView_ab" removes
     * "remoteView_abDisableAudio" and also any key for "remoteView_abc".
     */
    public void clearContextMenuItemFlag(String contains) {
        contextMenuItemFlag.keySet().removeIf(key -> key.contains(contains));
    }

    /**
     * Sends a tagged user message on the channel. Before registration it does nothing.
     */
    public void sendChannelUserMessage(String tag, String message) {
        if(channel != null) {
            channel.sendUserMessage(tag, message);
        }
    }

    /**
     * Receives chat text, peer join and leave events, and registration changes. Connection status
     * lines arrive through onReceivedText under the name "System".
     */
    public interface OnReceivedTextListener {
        void onReceivedText(String name, String text);

        void onPeerJoined(String clientName);

        void onClientRegistered();

        void onPeerLeft(String clientName);

        void onClientUnregistered();
    }

    public void setSpeakerAsOutput() {
        // Switches the audio manager to communication mode and routes output to the speakerphone.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Returns false when no connection or config exists for the view, or when remote audio is
     * already in the requested state. Otherwise it toggles and returns true. For example,
     * muted=true while remote audio is enabled leads to a toggle and a return of true.
     */
    public boolean muteRemoteAudio(String remoteViewId, boolean muted) {
        String remoteMediaId = remoteViewId.replace("remoteView_", "");
        ConnectionConfig cc = null;
        ManagedConnection sender = remoteMediaMaps.get(remoteMediaId);
        if (sender == null)
            return false;

        cc = sender.getConfig();
        if (cc == null)
            return false;

        if (cc.getRemoteAudioDisabled() == muted)
            return false;

        toggleRemoteDisableAudio(remoteViewId);
        return true;
    }

    /**
     * Works like muteRemoteAudio, but for remote video, through toggleRemoteDisableVideo.
     */
    public boolean muteRemoteVideo(String remoteViewId, boolean muted) {
        String remoteMediaId = remoteViewId.replace("remoteView_", "");
        ConnectionConfig cc = null;
        ManagedConnection sender = remoteMediaMaps.get(remoteMediaId);
        if (sender == null)
            return false;

        cc = sender.getConfig();
        if (cc == null)
            return false;

        if (cc.getRemoteVideoDisabled() == muted)
            return false;

        toggleRemoteDisableVideo(remoteViewId);
        return true;
    }

    /**
     * Selects which createPeerConnection overload createConnectionObject calls: a client to offer
     * to, or an offer to answer.
     */
    public interface ConnectionType {
        class RemoteOffer implements ConnectionType {
            private final ClientInfo clientInfo;

            public RemoteOffer(ClientInfo clientInfo) {
                this.clientInfo = clientInfo;
            }

            public ClientInfo getClientInfo() {
                return this.clientInfo;
            }
        }

        class RemoteAnswer implements ConnectionType {
            private final PeerConnectionOffer peerOffer;

            public RemoteAnswer(PeerConnectionOffer peerOffer) {
                this.peerOffer = peerOffer;
            }

            public PeerConnectionOffer getPeerOffer() {
                return this.peerOffer;
            }
        }
    }

    /**
     * With no configured servers, automatic ICE servers stay enabled. Otherwise only the
     * configured list is used and automatic servers are turned off.
     */
    private void setupIceServers(PeerConnection peerConnection) {
        if (iceServers.length == 0) {
            peerConnection.setDisableAutomaticIceServers(false);
        } else {
            peerConnection.setIceServers(iceServers);
            peerConnection.setDisableAutomaticIceServers(true);
        }
    }

    /**
     * Registers one channel user-message listener for this connection. It ignores messages from
     * other users, non-string payloads, stale connections and connections that are not Connected.
     * A DataOnlyPinVerificationPassed message on a data-only connection reports
     * VERIFICATION_COMPLETED to the fragment. A request to turn off local video mutes video on
     * every connection, unless this connection's video is already muted.
     */
    private void addPinVerificationListener(String userId, PeerConnection blockedConnection, Boolean finalDataOnly) {
        IAction2 messageReceived = (userInfo, verificationPin) -> {
            ClientInfo clientInfo = (ClientInfo) userInfo;
            if (clientInfo == null) {
                Log.error("Client info: " + userInfo + " cast to FMLiveSwitchClientInfo failed");
                return;
            }
            if (!userId.equals(clientInfo.getUserId())) {
                Log.info("Add pin verification blocked called on unknown user id: " + clientInfo.getUserId());
                return;
            }

            if (!(verificationPin instanceof  String)) {
                Log.error("Verification Message comparison failed " + verificationPin);
                return;
            }
            if (blockedConnection == null) {
                Log.info("Verification pin blocked called on a nil connection.");
                return;
            }
            // The key is removed on Closing or Failing, so a listener that is still attached for a
            // closed connection does nothing.
            if (!connectionUserMessagesListeners.containsKey(blockedConnection.getId())) {
                Log.info("Verification pin blocked called on a stale connection");
                return;
            }
            if (blockedConnection.getState() != ConnectionState.Connected) {
                Log.info("Verification pin blocked called on a not connected connection id: " + blockedConnection.getId() + " connection.");
                return;
            }
            MessageId messageId = MessageId.parse(verificationPin.toString());
            if (messageId instanceof MessageId.DataOnlyPinVerificationPassed) {
                if (!finalDataOnly) {
                    return;
                }

                String message = "null";
                if (blockedConnection.getError() != null && blockedConnection.getError().getDescription() != null)
                    message = blockedConnection.getError().getDescription();

                // Uses the field directly, so it needs a non-null fragment at the time the message
                // arrives.
                videoChatFragmentLayout.onDidChangePeerConnection(blockedConnection.getState(), blockedConnection.getId(), blockedConnection.getRemoteClosed(), message, true, DataOnlyCallState.VERIFICATION_COMPLETED);
            } else if (messageId instanceof MessageId.RemoteRequestsToTurnOffLocalVideo) {
                if (!blockedConnection.getConfig().getLocalVideoMuted()) {
                    toggleMuteVideo(true, true);
                }
            }
        };
        // The map entry is stored before the channel listener is attached, so the stale check
        // passes from the first message. With no channel, only the map entry is recorded.
        connectionUserMessagesListeners.put(blockedConnection.getId(), messageReceived);
        if (channel != null)
            channel.addOnUserMessage(messageReceived);
    }

    /**
     * Detaches the listener from the channel and drops the map entry for the connection.
     */
    private void removeConnectionUserMessagesListener(IAction2 userMessageListener, PeerConnection connection) {
        if (channel != null)
            channel.removeOnUserMessage(userMessageListener);
        connectionUserMessagesListeners.remove(connection.getId());
    }

    /**
     * Returns a copy made under the lock, so callers can iterate and call update without holding
     * it while connections are removed concurrently.
     */
    private ArrayList<PeerConnection> peerConnectionsSnapshot() {
        synchronized (peerConnections) {
            return new ArrayList<>(peerConnections.values());
        }
    }

    /**
     * Calls the createPeerConnection overload that matches the type. Answers always get
     * fittingApp's answer data stream. When no connection is created, local video is stopped and
     * the fragment is told on success, the error text is logged only if that stop fails, and null
     * is returned.
     */
    private PeerConnection createConnectionObject(ConnectionType type, AudioStream audioStream, VideoStream videoStream, DataStream dataStream, RemoteMedia remoteMedia) {

        PeerConnection peerConnection = null;
        if (type instanceof ConnectionType.RemoteOffer) {
            peerConnection = channel
                            .createPeerConnection(((ConnectionType.RemoteOffer) type).getClientInfo(), audioStream, videoStream, dataStream);
        } else if (type instanceof ConnectionType.RemoteAnswer) {
            peerConnection = channel
                            .createPeerConnection(((ConnectionType.RemoteAnswer) type).getPeerOffer(), audioStream, videoStream, fittingApp.createAnswerDataStream());
        }

        if (peerConnection == null) {
            String errorMessage = "Can't create a Peer Offer Connection, due to unknown reasons.";
            if (type instanceof ConnectionType.RemoteAnswer) {
                errorMessage = "Can't create a Peer Answer Connection, due to unknown reasons.";
            }
            String finalErrorMessage = errorMessage;;
            localMediaVideo.stop().then(mediaSources -> {
                videoChatFragmentLayout.localMuteVideo(true, layoutManager.getLocalView(), false);
            }).fail((result) -> {
                Log.error(finalErrorMessage);
            });
            return null;
        }

        // ICE servers are set before the connection is recorded, and the caller opens it only
        // after that.
        setupIceServers(peerConnection);

        synchronized (peerConnections) {
            peerConnections.put(peerConnection.getId(), peerConnection);
        }
        // Data-only connections have no RemoteMedia, so they are kept in peerConnections but not
        // in remoteMediaMaps.
        if (remoteMedia != null) {
            remoteMediaMaps.put(remoteMedia.getId(), peerConnection);
        }

        return peerConnection;
    }
}
