/*
 * Implements FittingManager by owning one FittingClient and one FittingServer and running their
 * start, stop, send and disconnect work on a private background thread. The add*Listener methods
 * must run before the matching start, stop or send calls, because those post lambdas that use the
 * client or server field without a null check. Posted work runs one task at a time in posting
 * order, so a stop queued after a start sees the started session.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.remotesupport.manager.fitting.FittingClientListener;
import com.galvemex.remotesupport.manager.fitting.FittingManager;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class FittingManagerDS implements FittingManager
{
    private static final String TAG = "FittingManagerDS";
    private final Handler handler;
    private FittingServer fittingServer;
    private FittingClient fittingClient;

    public FittingManagerDS( )
    {
        // The thread is started and not quit here; its looper backs the handler for every posted
        // task.
        final HandlerThread handlerThread = new HandlerThread( TAG );
        handlerThread.start( );
        handler = new Handler( handlerThread.getLooper( ) );
    }

    @Override
    public void addClientListener( FittingClientListener fittingClientListener )
    {
        Log.d( TAG, "addClientListener()" );
        // Each call replaces the client with a new one bound to the given listener.
        fittingClient = new FittingClient( fittingClientListener );
    }

    @Override
    public void addServerListener( FittingServerListener fittingServerListener )
    {
        Log.d( TAG, "addServerListener()" );
        // One ToMobileAppService object serves all six server interfaces.
        final ToMobileAppService service = new ToMobileAppService( fittingServerListener );
        fittingServer = new FittingServer( fittingServerListener,
                service, service, service, service, service, service );
    }

    @Override
    public void startClient( Map<String, Object> configuration, String workerImplementationName, Object apiKey, String transporterImplementationName )
    {
        // apiKey is not passed on, and this method returns before the client has started.
        handler.post( ( ) -> {
            Log.d( TAG, "startClient()" );
            fittingClient.start( configuration, workerImplementationName, transporterImplementationName );
        } );
    }

    @Override
    public void startServer( Map<String, Object> configuration, String workerImplementationName, Object apiKey, String transporterImplementationName )
    {
        handler.post( ( ) -> {
            Log.d( TAG, "startServer()" );
            fittingServer.start( configuration, workerImplementationName, transporterImplementationName );
        } );
    }

    @Override
    public void stopClient( )
    {
        handler.post( ( ) -> {
            Log.d( TAG, "stopClient()" );
            fittingClient.stop( );
        } );
    }

    @Override
    public void stopServer( )
    {
        // FittingServer.stop blocks until its loop ends, so tasks posted after it on this handler
        // wait for that too.
        handler.post( ( ) -> {
            Log.d( TAG, "stopServer()" );
            fittingServer.stop( );
        } );
    }

    @Override
    public void didDisconnectDeviceHandle( int deviceHandle )
    {
        handler.post( ( ) -> {
            Log.d( TAG, "didDisconnectDeviceHandle()" );
            try
            {
                fittingClient.NotifyDeviceDisconnected( deviceHandle );
            }
            catch ( final TException e )
            {
                // Failures are only logged; the caller gets no signal.
                Log.e( TAG, Log.getStackTraceString( e ) );
            }
        } );
    }

    @Override
    public void sendData( int deviceHandle, byte[] data )
    {
        handler.post( ( ) -> {
            Log.d( TAG, "sendData() size=" + data.length );
            try
            {
                fittingClient.SendDataToFittingApp( deviceHandle, getByteBufferList( data ) );
            }
            catch ( final TException e )
            {
                Log.e( TAG, e.getMessage( ) );
            }
        } );
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so the caller must not change data
     * after sendData until the posted task has sent it.
     */
    private static List<ByteBuffer> getByteBufferList( byte[] data )
    {
        final List<ByteBuffer> byteBufferList = new ArrayList<>( );
        byteBufferList.add( ByteBuffer.wrap( data ) );
        return byteBufferList;
    }
}
