package com.galvemex.remotesupport.manager.liveswitch.fitting;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

import android.os.Handler;
import android.os.HandlerThread;

import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.manager.fitting.FittingClientListener;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fitting Manager without data channel: reports the client and server states directly.
 */
public class FittingManager implements com.galvemex.remotesupport.manager.fitting.FittingManager {
    private static final String TAG = "FittingManager";

    /** List of fitting client listeners*/
    private final List<FittingClientListener> clientListeners;
    /** List of fitting server listeners */
    private final List<FittingServerListener> serverListeners;

    /** Handler used for switching on this thread*/
    private final Handler handler;

    private final PrivacyLogger log;

    public FittingManager(final PrivacyLogger log) {
        this.log = log;
        // Every public method posts its work to this one thread, so the listener lists are only
        // read and changed here and need no locking. Listeners are called on this thread too.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.handler = new Handler(thread.getLooper());
        clientListeners = new ArrayList<>();
        serverListeners = new ArrayList<>();
    }

    @Override
    public void addClientListener(FittingClientListener listener) {
        // Adding is posted as well, so the handler runs it in posting order: a listener added
        // before startClient is already in the list when the STARTED status is sent.
        this.handler.post(() -> {
            log.info(TAG, toPublic("addClientListener()"));
            clientListeners.add(listener);
        });
    }

    @Override
    public void addServerListener(FittingServerListener listener) {
        this.handler.post(() -> {
            log.info(TAG, toPublic("addServerListener()"));
            serverListeners.add(listener);
        });
    }

    @Override
    public void startClient(Map<String, Object> parameters,
                            String authenticationToken,
                            Object presencePayload,
                            String roomId) {
        this.handler.post(() -> {
            log.info(TAG, toPublic("startClient() roomId:"), toPrivate(roomId));

            // In DataChannel implementation this is done in the Client channel
            // Here it is done directly
            // Assume start client is always OK
            notifyFittingClientStatus(new FittingStatus
                    (FittingStatus.FittingEntity.CLIENT_TRANSPORT,
                     GeneralStatus.GeneralState.STARTED, null));
        });
    }

    @Override
    public void startServer(Map<String, Object> parameters,
                            String authenticationToken,
                            Object presencePayload,
                            String roomId) {
        // SERVER_TRANSPORT STARTED always reaches listeners before SERVER_LOOP STARTED. The nested
        // post queues the loop state behind anything already waiting. For example, with stopServer
        // posted right after startServer, listeners see transport STARTED, transport STOPPED, loop
        // STARTED, loop STOPPED.
        this.handler.post(() -> {
            log.info(TAG, toPublic("startServer() roomId:"), toPrivate(roomId));
            // In DataChannel implementation this is done in the Server channel
            // Here it is done directly
            // Assume start server is always OK
            notifyFittingServerStatus(new FittingStatus
                    (FittingStatus.FittingEntity.SERVER_TRANSPORT,
                            GeneralStatus.GeneralState.STARTED, null));
            // Notify the loop state in a later message
            handler.post(() -> notifyFittingServerStatus(new FittingStatus
                    (FittingStatus.FittingEntity.SERVER_LOOP,
                            GeneralStatus.GeneralState.STARTED, null)));
        });
    }

    @Override
    public void stopClient() {
        this.handler.post(() -> {
            log.info(TAG, toPublic("stopClient()"));
            // In DataChannel implementation this is done in the Client channel
            // Here it is done directly
            // Assume stop client is always OK
            notifyFittingClientStatus(new FittingStatus
                    (FittingStatus.FittingEntity.CLIENT_TRANSPORT,
                            GeneralStatus.GeneralState.STOPPED, null));
        });
    }

    @Override
    public void stopServer() {
        this.handler.post(() -> {
            log.info(TAG, toPublic("stopServer()"));
            // In DataChannel implementation this is done in the Server channel
            // Here it is done directly
            // Assume stop server is always OK
            notifyFittingServerStatus(new FittingStatus
                    (FittingStatus.FittingEntity.SERVER_TRANSPORT,
                            GeneralStatus.GeneralState.STOPPED, null));
            // Notify the loop state in a later message
            handler.post(() -> notifyFittingServerStatus(new FittingStatus
                    (FittingStatus.FittingEntity.SERVER_LOOP,
                            GeneralStatus.GeneralState.STOPPED, null)));
        });
    }

    /**
     * There is no data channel here, so disconnects and outgoing data are dropped.
     */
    @Override
    public void didDisconnectDeviceHandle(int deviceHandle) {
        // Nothing to do
    }

    @Override
    public void sendData(int deviceHandle, byte[] data) {
        // Nothing to do
    }

    private void notifyFittingClientStatus(final FittingStatus fittingStatus) {
        log.info(TAG, toPublic("notifyFittingClientStatus() entity: " +
                fittingStatus.getFittingEntity() + "state: " + fittingStatus.getFittingEntityState() +
                ", error: " + fittingStatus.getError()));
        // This always runs on the handler thread. A listener that calls addClientListener from its
        // callback only posts the add, so the list is not changed while it is being iterated.
        for(FittingClientListener listener : clientListeners) {
            listener.didChangeState(fittingStatus);
        }
    }

    private void notifyFittingServerStatus(final FittingStatus fittingStatus) {
        log.info(TAG, toPublic("notifyFittingServerStatus() entity: " +
                fittingStatus.getFittingEntity() + "state: " + fittingStatus.getFittingEntityState() +
                ", error: " + fittingStatus.getError()));
        // Same single-thread rule as notifyFittingClientStatus.
        for(FittingServerListener listener : serverListeners) {
            listener.didChangeState(fittingStatus);
        }
    }

}
