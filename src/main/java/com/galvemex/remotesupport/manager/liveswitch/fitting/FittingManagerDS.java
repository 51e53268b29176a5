/*
 * Implements the fitting manager by running one FittingClient and one FittingServer over two
 * LiveSwitch data channels of a shared FittingApp. Adding a client or server listener builds that
 * side's transport and Thrift object on the caller's thread, replacing any earlier one. Start,
 * stop, send and disconnect calls are instead posted to a private handler thread, so they run one
 * at a time, in the order posted, and never on the caller's thread. The matching add method must
 * have run before any of these tasks executes, because each task uses the client or server field
 * directly.
 */
package com.galvemex.remotesupport.manager.liveswitch.fitting;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

import android.os.Handler;
import android.os.HandlerThread;

import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.manager.fitting.FittingClientListener;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fitting Manager using the LiveSwitch data channels of the FittingApp.
 */
public class FittingManagerDS implements com.galvemex.remotesupport.manager.fitting.FittingManager {
    private static final String TAG = "FittingManagerDS";

    /** Handler used for switching on this thread*/
    private final Handler handler;
    /** Logger */
    private final PrivacyLogger log;

    /** Fitting server - just one*/
    private FittingServer fittingServer;
    /** Fitting client - just one*/
    private FittingClient fittingClient;
    /** Fitting app - shared by the client and server transports*/
    private final FittingApp fittingApp;

    /**
     * Constructors
     */
    public FittingManagerDS(final FittingApp fittingApp,
                            final PrivacyLogger log) {
        this.log = log;
        this.fittingApp = fittingApp;
        // Data streaming is switched on for the shared app before either transport is created.
        fittingApp.setDataStreamEnabled(true);
        // A dedicated looper thread runs every posted task in order.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public void addClientListener(FittingClientListener listener) {
        log.debug(TAG, toPublic("addClientListener()"));
        // The client side uses the "ToFittingAppDataChannel" channel with the boolean flag false;
        // the server side below uses "ToMobileAppDataChannel" with true.
        LiveSwitchTransport transport = new LiveSwitchTransport
                ("ToFittingAppDataChannel",
                 fittingApp, false, log);
        // Overwrites any previous client, so a later call replaces both the listener and the
        // transport.
        this.fittingClient = new FittingClient(listener, transport, log);
    }

    @Override
    public void addServerListener(FittingServerListener listener) {
        log.debug(TAG, toPublic("addServerListener()"));
        LiveSwitchTransport transport = new LiveSwitchTransport
                ("ToMobileAppDataChannel",
                 fittingApp, true, log);
        this.fittingServer = new FittingServer(listener, transport, log);
    }

    @Override
    public void startClient(Map<String, Object> parameters,
                            String authenticationToken,
                            Object presencePayload,
                            String roomId) {
        handler.post(() -> {
            // Arguments are logged marked private; the client itself receives only the parameters,
            // token and room id, not the presence payload.
            log.info(TAG, toPublic("startClient() roomId:"), toPrivate(roomId),
                    toPublic("authenticationToken:"), toPrivate(authenticationToken),
                    toPublic("presencePayload:"), toPrivate(String.valueOf(presencePayload)),
                    toPublic("parameters:"), toPrivate(parameters));
            this.fittingClient.start(parameters, authenticationToken, roomId);
        });
    }

    @Override
    public void startServer(Map<String, Object> parameters,
                            String authenticationToken,
                            Object presencePayload,
                            String roomId) {
        handler.post(() -> {
            log.info(TAG, toPublic("startServer() roomId:"), toPrivate(roomId),
                    toPublic("authenticationToken:"), toPrivate(authenticationToken),
                    toPublic("presencePayload:"), toPrivate(String.valueOf(presencePayload)),
                    toPublic("parameters:"), toPrivate(parameters));
            // FittingServer.start ignores repeated calls while it is already started.
            this.fittingServer.start(parameters, authenticationToken, roomId);
        });
    }

    @Override
    public void stopClient() {
        handler.post(() -> {
            log.info(TAG, toPublic("stopClient()"));
            this.fittingClient.stop();
        });
    }

    @Override
    public void stopServer() {
        handler.post(() -> {
            log.info(TAG, toPublic("stopServer()"));
            // FittingServer.stop blocks until the server loop has ended, so this handler thread,
            // and every task queued after this one, waits for it.
            this.fittingServer.stop();
        });
    }

    @Override
    public void didDisconnectDeviceHandle(int deviceHandle) {
        handler.post(() -> {
            log.info(TAG, toPublic("didDisconnectDeviceHandle() deviceHandle: " + deviceHandle));
            // The disconnect goes to the peer as a one-way notification; the client only logs
            // failures.
            this.fittingClient.NotifyDeviceDisconnected(deviceHandle);
        });
    }

    @Override
    public void sendData(int deviceHandle, byte[] data) {
        handler.post(() -> {
            log.debug(TAG, toPublic("sendData() deviceHandle: " + deviceHandle +
                    ", length: " + data.length));
            // The byte array is wrapped, not copied, so the caller must not change it until this
            // task has run.
            fittingClient.SendDataToFittingApp(deviceHandle, getByteBufferList(data));
        });
    }

    /**
     * Convert byte[] to List<ByteBuffer>.
     * @param data is the data to be converted
     * @return the converted list.
     */
    private static List<ByteBuffer> getByteBufferList(byte[] data) {
        // Builds a one-element list: a 10-byte array gives one buffer with position 0 and limit
        // 10, backed by that same array.
        List<ByteBuffer> result = new ArrayList<ByteBuffer>();
        result.add(ByteBuffer.wrap(data));
        return result;
    }

}
