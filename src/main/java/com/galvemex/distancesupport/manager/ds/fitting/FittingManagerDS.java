/*
 * Implements FittingManager by handing work to one FittingClient and one FittingServer, with
 * start, stop, send and disconnect work all posted to a single dedicated HandlerThread. Because
 * that thread's looper runs tasks one at a time in posting order, a sendData posted after
 * startClient runs after the client transport has been opened. addClientListener and
 * addServerListener must be called first, since the posted tasks dereference fittingClient and
 * fittingServer. stopServer's task waits inside FittingServer.stop until the server loop ends, so
 * tasks posted after it wait as well.
 */
package com.galvemex.distancesupport.manager.ds.fitting;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.distancesupport.manager.fitting.FittingClientListener;
import com.galvemex.distancesupport.manager.fitting.FittingManager;
import com.galvemex.distancesupport.manager.fitting.FittingServerListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * A class that handles the fitting.
 *
 */
public class FittingManagerDS implements FittingManager {

    private static final String TAG = FittingManagerDS.class.getSimpleName();

    private HandlerThread thread;
    private Handler handler;

    private FittingClient fittingClient;
    private FittingServer fittingServer;

    public FittingManagerDS() {
        // The thread is named after TAG and started here, so its looper exists before the Handler
        // below asks for it.
        thread = new HandlerThread(TAG);
        thread.start();
        // Binding the Handler to this thread's looper moves every posted Runnable off the caller's
        // thread.
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void addClientListener(FittingClientListener fittingClientListener) {
        Log.d(TAG, "addClientListener()");
        // Only builds the client and its transport stack; no channel is looked up until
        // startClient runs.
        fittingClient = new FittingClient(fittingClientListener);
    }


    @Override
    public void addServerListener(FittingServerListener fittingServerListener) {
        Log.d(TAG, "addServerListener()");
        // One ToMobileAppService object implements all six service interfaces, so it is passed for
        // every slot.
        ToMobileAppService toMbaService = new ToMobileAppService(fittingServerListener);
        fittingServer = new FittingServer(fittingServerListener,
                                       toMbaService,
                                       toMbaService,
                                       toMbaService,
                                       toMbaService,
                                       toMbaService,
                                       toMbaService);
    }

    @Override
    public void startClient(final Map<String, Object> parameters, final String authenticationToken, Object userData, final String roomId) {
        // userData is not forwarded; the other arguments are final so the anonymous Runnable can
        // capture them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "startClient()");
                fittingClient.start(parameters, authenticationToken, roomId);
            }
        });
    }

    @Override
    public void startServer(final Map<String, Object> parameters, final String authenticationToken, Object userData, final String roomId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "startServer()");
                // Runs on the handler thread; FittingServer.start then creates its own thread for
                // the request loop.
                fittingServer.start(parameters, authenticationToken, roomId);
            }
        });
    }

    @Override
    public void stopClient() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "stopClient()");
                fittingClient.stop();
            }
        });
    }

    @Override
    public void stopServer() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "stopServer()");
                // Blocks this handler thread until the server loop has exited and notified.
                fittingServer.stop();
            }
        });
    }

    @Override
    public void didDisconnectDeviceHandle(final int deviceHandle) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "didDisconnectDeviceHandle()");
                try {
                    // NotifyDeviceDisconnected catches every exception itself, so this catch only
                    // satisfies the declared throws clause.
                    fittingClient.NotifyDeviceDisconnected(deviceHandle);
                } catch (TException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public void sendData(final int deviceHandle, final byte[] data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "sendData() size="+data.length);
                try {
                    // Wrapped into a one-element buffer list; example: a 12-byte array is logged
                    // by the client as "data.size=1 (12)".
                    fittingClient.SendDataToFittingApp(deviceHandle, getByteBufferList(data));
                } catch (TException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * ByteBuffer.wrap shares the caller's array instead of copying it, so the buffer's capacity
     * equals data.length.
     */
    private static List<ByteBuffer> getByteBufferList(byte[] data) {
        List<ByteBuffer> result = new ArrayList<>();

        result.add(ByteBuffer.wrap(data));

        return result;
    }
}
