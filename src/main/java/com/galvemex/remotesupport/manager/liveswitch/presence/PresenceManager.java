/*
 * Implements presence by running every request on one dedicated HandlerThread, so the stored
 * settings and the listener list are touched only from that thread. start records the signaling
 * URL, API key, user agent and token from its parameters. enterRoom checks them, reports a local
 * ENTERED, then fetches configuration and reports either a remote ENTERED carrying it or LEFT with
 * an error. Because posted tasks run in order, start must be posted before enterRoom, or the room
 * is reported LEFT for missing settings. leaveRoom and stop only notify listeners, and
 * sendConnectionInfo forwards text through FittingApp.
 */
package com.galvemex.remotesupport.manager.liveswitch.presence;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.HandlerThread;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.liveswitch.configuration.ClientIdGenerator;
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationManager;
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationResponse;
import com.galvemex.remotesupport.manager.liveswitch.configuration.Result;
import com.galvemex.remotesupport.manager.liveswitch.fitting.FittingApp;
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReporter;
import com.galvemex.remotesupport.manager.presence.PresenceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PresenceManager implements com.galvemex.remotesupport.manager.presence.PresenceManager {

    private static final String TAG = PresenceManager.class.getSimpleName();

    private final PrivacyLogger log;
    private final FittingSessionReporter fittingSessionReporter;

    /**
     * Bound to the worker thread's looper. Every public method posts its work here instead of
     * running on the caller's thread.
     */
    private final Handler handler;

    /**
     * A plain ArrayList with no locking; additions and iterations both happen inside tasks posted
     * to the worker thread.
     */
    private final List<PresenceListener> listeners;

    /**
     * Set by start and read by enterRoom. These stay null until start's task runs and keep their
     * values after stop.
     */
    private String url;
    private String apiKey;
    private String authenticationToken;
    private String userAgent;

    private final FittingApp fittingApp;
    private final ConfigurationManager configurationManager;
    private final ContentResolver contentResolver;

    public PresenceManager(PrivacyLogger log, FittingSessionReporter fittingSessionReporter, FittingApp fittingApp, ConfigurationManager configurationManager, ContentResolver contentResolver) {
        this.log = log;
        this.fittingSessionReporter = fittingSessionReporter;

        final HandlerThread workerThread = new HandlerThread(TAG);
        workerThread.start();
        handler = new Handler(workerThread.getLooper());

        listeners = new ArrayList<>();
        this.fittingApp = fittingApp;
        this.configurationManager = configurationManager;
        this.contentResolver = contentResolver;
    }

    @Override
    public void addListener(PresenceListener listener) {
        // Posted rather than added directly, so a listener added after start is queued behind it
        // and misses the STARTED notification.
        handler.post(() -> listeners.add(listener));
    }

    @Override
    public void start(Map<String, Object> parameters, String authenticationToken) {
        handler.post(() -> {
            // The token and the parameter map go through toPrivate, apart from the public text in
            // the log.
            log.debug(TAG, ExtensionsKt.toPublic("start() authenticationToken:"), ExtensionsKt.toPrivate(authenticationToken), ExtensionsKt.toPublic("parameters:"), ExtensionsKt.toPrivate(parameters));

            // A missing key yields null, which enterRoom reports as missing configuration for the
            // API key or URL.
            url = (String) parameters.get("ESOL_SIGNALING_URL");
            apiKey = (String) parameters.get("BACKEND_API_KEY");
            userAgent = (String) parameters.get("USER_AGENT");
            this.authenticationToken = authenticationToken;
            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
        });
    }

    @Override
    public void enterRoom(final String roomId) {
        handler.post(() -> {
            // Checks run in the order API key, URL, token. Only the first missing one is reported,
            // as LEFT with an error and no configuration.
            if (apiKey == null) {
                RemoteSupportError error = new RemoteSupportError("apiKey missing from configuration");
                notifyRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, error));
                log.error(TAG, ExtensionsKt.toPublic("enterRoom() apiKey: " + "null" + ", roomId:"), ExtensionsKt.toPrivate(roomId));
                return;
            }

            if (url == null) {
                RemoteSupportError error = new RemoteSupportError("base url missing from configuration");
                notifyRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, error));
                log.error(TAG, ExtensionsKt.toPublic("enterRoom() url: " + "null" + ", roomId:"), ExtensionsKt.toPrivate(roomId));
                return;
            }

            if (authenticationToken == null) {
                RemoteSupportError error = new RemoteSupportError("authenticationToken is missing");
                log.error(TAG, ExtensionsKt.toPublic("enterRoom() authenticationToken: " + "null" + ", roomId:"), ExtensionsKt.toPrivate(roomId));
                notifyRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, error));
                return;
            }

            log.info(TAG, ExtensionsKt.toPublic("enterRoom() roomId: "), ExtensionsKt.toPrivate(roomId));

            // This first ENTERED has remote false and no configuration and is sent before any
            // fetch; the later ENTERED carries the configuration.
            notifyRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.ENTERED, null, null, null, null));

            // The reporter gets the room ID, and inject receives this room's settings and client
            // ID, before fetchConfiguration is called with only the callback.
            fittingSessionReporter.setRid(roomId);
            String clientId = ClientIdGenerator.Companion.getClientId(contentResolver);
            configurationManager.inject(apiKey, url, authenticationToken, roomId, clientId, userAgent);
            configurationManager.fetchConfiguration(result -> {
                // Reposting moves handling of the result onto the worker thread, where the
                // listeners are accessed.
                handler.post(() -> {
                    if (result instanceof Result.Success) {
                        ConfigurationResponse configuration = (ConfigurationResponse) ((Result.Success) result).getValue();
                        notifyRoomStatus(new PresenceRoomStatus(roomId, true, PresenceRoomStatus.PresenceRoomState.ENTERED, null, configuration, null, null));
                    } else {
                        log.error(TAG, ExtensionsKt.toPublic("enterRoom() roomId:"), ExtensionsKt.toPrivate(roomId), ExtensionsKt.toPublic("result:"), ExtensionsKt.toPrivate(String.valueOf(result)));
                        RemoteSupportError error;
                        if (result instanceof Result.GenericError) {
                            Result.GenericError genericError = (Result.GenericError) result;
                            // A null code or error becomes "?". For example, code 401 with a null
                            // error gives a message ending in "code: 401, message: ?". The room ID
                            // is passed through getPlaceholder rather than inserted as is.
                            String code = genericError.getCode() != null ? genericError.getCode().toString() : "?";
                            String message = genericError.getError() != null ? genericError.getError().getMessage() : "?";
                            error = new RemoteSupportError("roomId: " + ExtensionsKt.getPlaceholder(roomId) + ", code: " + code + ", message: " + message);
                        } else {
                            // Other non-success results carry only the placeholder for the room
                            // ID.
                            error = new RemoteSupportError("roomId: " + ExtensionsKt.getPlaceholder(roomId));
                        }

                        notifyRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, error));
                    }
                });
                // The callback type requires a return value, so null is returned.
                return null;
            });
        });
    }

    @Override
    public void leaveRoom(String roomId) {
        // Only tells listeners LEFT with no error; the stored settings and the fitting channel are
        // not touched.
        handler.post(() -> {
            log.info(TAG, ExtensionsKt.toPublic("leaveRoom() roomId:"), ExtensionsKt.toPrivate(roomId));
            notifyRoomStatus(new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT, null, null, null, null));
        });
    }

    @Override
    public void stop() {
        // Only reports STOPPED. The stored URL, key and token stay set, so a later enterRoom still
        // passes its checks.
        handler.post(() -> {
            log.info(TAG, ExtensionsKt.toPublic("stop()"));
            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
        });
    }

    @Override
    public void sendConnectionInfo(ConnectionInfo connectionInfo, String roomId) {
        // toString runs on the caller's thread, so the text reflects the object at call time
        // rather than when the task runs.
        String connectionInfoString = connectionInfo.toString();
        handler.post(() -> {
            log.info(TAG, ExtensionsKt.toPublic("sendConnectionInfo(): info: " + connectionInfoString + ", roomId:"), ExtensionsKt.toPrivate(roomId));
            fittingApp.sendMessage(connectionInfoString);
        });
    }

    /**
     * Called only from posted tasks; listeners run synchronously in the order they were added.
     */
    private void notifyPresenceStatus(GeneralStatus status) {
        log.info(TAG, ExtensionsKt.toPublic("notifyPresenceStatus() state: " + status.getState() + ", error: " + status.getError()));
        for (PresenceListener l : listeners) {
            l.didChangeState(status);
        }
    }

    /**
     * Delivered the same way as notifyPresenceStatus. The room ID is logged through toPrivate,
     * while the remote flag, state and error are logged as public text.
     */
    private void notifyRoomStatus(PresenceRoomStatus status) {
        log.info(TAG, ExtensionsKt.toPublic("notifyRoomStatus() roomId: "), ExtensionsKt.toPrivate(status.getRoomId()), ExtensionsKt.toPublic(", remote: " + status.isRemote() + ", state: " + status.getPresenceRoomState() + ", error: " + status.getError()));
        for (PresenceListener l : listeners) {
            l.didChangeRoomState(status);
        }
    }
}
